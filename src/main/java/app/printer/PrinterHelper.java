package app.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.PrinterAlignment;
import printer.PrinterBridge;

/**
 * A Bluetooth receipt printer: the paired devices and discovery of the phone's adapter, and one
 * RFCOMM (serial port) connection to a printer. Connecting and printing run in order on one
 * worker thread, so lines printed right after connect() go out once the connection stands;
 * lines printed while no printer is connected are dropped. Connection events go to the bridge.
 */
public class PrinterHelper {
    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    /** Characters on one line of a 58 mm receipt. */
    private static final int LINE_WIDTH = 32;

    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter adapter;
    private final PrinterBridge bridge;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile int state = STATE_NONE;
    private BluetoothSocket socket;
    private OutputStream output;
    private String connectedAddress;

    public PrinterHelper(Context context, PrinterBridge bridge) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = manager == null ? null : manager.getAdapter();
        this.bridge = bridge == null ? new PrinterBridge(null) : bridge;
    }

    public boolean isBluetoothSupported() {
        return adapter != null;
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /** 0 when not connected, 2 while connecting, 3 when connected. */
    public int getState() {
        return state;
    }

    public BluetoothDevice getDevByMac(String mac) {
        return adapter.getRemoteDevice(mac);
    }

    public Set<BluetoothDevice> getBondedDevices() {
        return adapter.getBondedDevices();
    }

    public boolean isDiscovering() {
        return adapter.isDiscovering();
    }

    public void cancelDiscovery() {
        adapter.cancelDiscovery();
    }

    public void startDiscovery() {
        adapter.startDiscovery();
    }

    public void connect(String mac) {
        connect(getDevByMac(mac));
    }

    /** Connects to the device unless it is the one already connected. */
    public void connect(BluetoothDevice device) {
        worker.execute(() -> open(device));
    }

    public void setAlignment(PrinterAlignment alignment) {
        send(new byte[]{0x1B, 0x61, (byte) alignment.ordinal()});
    }

    /** Prints left and right on one line, right pushed to the line's end when both fit. */
    public void printLine(String left, String right) {
        int spaces = right.isEmpty() ? 0 : Math.max(1, LINE_WIDTH - left.length() - right.length());
        StringBuilder line = new StringBuilder(left);
        for (int i = 0; i < spaces; i++) {
            line.append(' ');
        }
        line.append(right).append('\n');
        send(line.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void open(BluetoothDevice device) {
        if (state == STATE_CONNECTED && device.getAddress().equals(connectedAddress)) {
            return;
        }
        close();
        state = STATE_CONNECTING;
        bridge.connecting();
        try {
            adapter.cancelDiscovery();
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
            socket.connect();
            output = socket.getOutputStream();
            connectedAddress = device.getAddress();
            state = STATE_CONNECTED;
            bridge.connected();
        } catch (IOException | SecurityException e) {
            close();
            bridge.connectionFailed();
        }
    }

    private void send(byte[] bytes) {
        worker.execute(() -> {
            if (state != STATE_CONNECTED) {
                return;
            }
            try {
                output.write(bytes);
                output.flush();
            } catch (IOException e) {
                close();
                bridge.disconnected();
            }
        });
    }

    private void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
        output = null;
        connectedAddress = null;
        state = STATE_NONE;
    }
}
