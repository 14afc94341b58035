/*
 * Checks what happens when the Bluetooth connection to a printer cannot be made: the listener
 * hears only connecting then failed, the helper's state ends at 0, and a line printed meanwhile
 * writes no bytes to the socket.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.ApiTest.waitUntil;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.printer.PrinterHelper;
import printer.PrinterBridge;

@RunWith(RobolectricTestRunner.class)
public class PrinterHelperTest {
    private static final String MAC = "00:11:22:33:44:55";
    private final List<String> events = new ArrayList<>();

    private final PrinterBridge.PrinterListener listener = new PrinterBridge.PrinterListener() {
        public void onConnected() { events.add("connected"); }
        public void onConnecting() { events.add("connecting"); }
        public void onDisconnected() { events.add("disconnected"); }
        public void onConnectionFailed() { events.add("failed"); }
    };

    @Test
    public void aFailedConnectionIsReportedAndNothingIsSent() throws Exception {
        BluetoothSocket unreachable = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // The socket for the printer's address is closed before the helper connects, and the test
        // relies on that to make the connection fail; its output sink is read at the end.
        unreachable.close();
        PrinterHelper printer = new PrinterHelper(RuntimeEnvironment.getApplication(), new PrinterBridge(listener));

        printer.connect(MAC);
        // Printing right after connect, before the failure is reported, must not put anything on
        // the socket.
        printer.printLine("Total", "");
        // The listener callbacks arrive asynchronously, so the test waits for the failure before
        // it asserts anything.
        waitUntil(() -> events.contains("failed"));

        assertEquals(List.of("connecting", "failed"), events);
        assertEquals(0, printer.getState());
        assertEquals(0, shadowOf(unreachable).getOutputStreamSink().available());
    }
}
