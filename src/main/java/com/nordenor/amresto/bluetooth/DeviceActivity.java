/*
 * Lets the user pick a Bluetooth device and returns it to the calling activity. onCreate lists the
 * bonded devices as "name\nMAC" strings, registers discoveryReceiver for found devices and for the
 * end of discovery, and creates the PrinterHelper that every later Bluetooth call goes through.
 * The scan button runs startDiscovery, and its results fill the second list as they arrive. A tap
 * on an entry in either list saves the device in SessionManager under "device" and finishes with
 * RESULT_OK. onDestroy cancels discovery and unregisters the receiver.
 */
package com.nordenor.amresto.bluetooth;

import app.model.NamedAddress;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.printer.PrinterHelper;

import com.nordenor.amresto.R;

import java.util.Iterator;
import java.util.Set;

import app.session.SessionManager;

public class DeviceActivity extends androidx.appcompat.app.AppCompatActivity {

    ListView pairedListView;
    ListView newDevicesListView;
    TextView newDevicesTitle;
    TextView pairedDevicesTitle;
    Button scanButton;
    SessionManager sessionManager;
    private ArrayAdapter<String> newDevicesAdapter;
    private PrinterHelper printerHelper = null;
    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices are left out because the paired list already shows them.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    newDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Restores the title that startDiscovery changed, and adds a placeholder entry
                // when the scan found nothing, so the list is never left blank.
                setTitle(getString(R.string.pilih_perangkat));
                if (newDevicesAdapter.getCount() == 0) {
                    newDevicesAdapter.add("Perangkat tidak ditemukan");
                }
            }
        }
    };
    /**
     * Static, so it outlives this activity. It is created only when null, and every onCreate
     * fills it anew with the bonded devices.
     */
    public static ArrayAdapter<BluetoothDevice> bondedDevicesAdapter;
    private AdapterView.OnItemClickListener deviceClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
            // Discovery is stopped before the tap is handled, whatever its outcome.
            getPrinterHelper(DeviceActivity.this).cancelDiscovery();

            // the MAC address is the last 17 characters of the list entry
            String entry = ((TextView) v).getText().toString();
            // Example: "Printer\nAA:BB:CC:DD:EE:FF" is 25 characters long, so the address starts
            // at index 8.
            String address = entry.substring(entry.length() - 17);
            // A placeholder entry (no device found) holds no MAC: tapping it picks nothing.
            if (!BluetoothAdapter.checkBluetoothAddress(address)) {
                return;
            }
            // The tapped entry, in either list, is the device saved; its name precedes the MAC.
            String name = entry.substring(0, entry.length() - 18);
            // For the example, the length minus 18 is 7, so the name is "Printer" and the newline
            // is dropped.
            sessionManager.put("device", new NamedAddress(address, name));

            Intent intent = new Intent();
            intent.putExtra("device_address", address);
            intent.putExtra("device_name", name);
            // The caller receives the same address and name as extras along with RESULT_OK.
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * These static helpers give the anonymous listeners access to the instance's fields and to
     * startDiscovery.
     */
    static PrinterHelper getPrinterHelper(DeviceActivity deviceActivity) {
        return deviceActivity.printerHelper;
    }

    static ArrayAdapter getNewDevicesAdapter(DeviceActivity deviceActivity) {
        return deviceActivity.newDevicesAdapter;
    }

    static void runDiscovery(DeviceActivity deviceActivity) {
        deviceActivity.startDiscovery();
    }

    private void startDiscovery() {
        setTitle(getString(R.string.mencari_perangkat));
        this.newDevicesTitle.setVisibility(View.VISIBLE);
        // Any discovery already running is cancelled before a new one is started.
        if (this.printerHelper.isDiscovering()) {
            this.printerHelper.cancelDiscovery();
        }
        this.printerHelper.startDiscovery();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_device);
        setTitle(getString(R.string.perangkat_bluetooth));


        sessionManager = new SessionManager(DeviceActivity.this);
        pairedListView = findViewById(R.id.paired_devices);
        newDevicesListView = findViewById(R.id.new_devices);
        newDevicesTitle = findViewById(R.id.title_new_devices);
        pairedDevicesTitle = findViewById(R.id.title_paired_devices);
        scanButton = findViewById(R.id.button_scan);

        // Local adapter: the paired list is filled once here and never changes afterwards.
        ArrayAdapter<String> pairedDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
        pairedListView.setAdapter(pairedDevicesAdapter);
        pairedListView.setOnItemClickListener(this.deviceClickListener);
        newDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
        newDevicesListView.setAdapter(this.newDevicesAdapter);
        // Both lists share one click listener, so a tap on either list is handled the same way.
        newDevicesListView.setOnItemClickListener(this.deviceClickListener);

        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // One receiver is registered for both actions, each with its own filter.
        registerReceiver(this.discoveryReceiver, intentFilter);
        intentFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(this.discoveryReceiver, intentFilter);
        // Created before the bonded list is read and before the scan button can use it.
        printerHelper = new PrinterHelper(this, null);
        if (bondedDevicesAdapter == null) {
            bondedDevicesAdapter = new ArrayAdapter<BluetoothDevice>(getApplicationContext(), R.layout.layout_list);

        }
        bondedDevicesAdapter.clear();
        Set<BluetoothDevice> bondedDevices = printerHelper.getBondedDevices();
        if (bondedDevices.size() > 0) {
            this.pairedDevicesTitle.setVisibility(View.VISIBLE);
            Iterator it;
            for (it = bondedDevices.iterator(); it.hasNext(); ) {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) it.next();
                pairedDevicesAdapter.add(bluetoothDevice.getName() + "\n" + bluetoothDevice.getAddress());
                bondedDevicesAdapter.add(bluetoothDevice);
            }
        } else {
            // Placeholder entry; its last 17 characters are not a MAC, so the click listener
            // ignores taps on it.
            pairedDevicesAdapter.add("Tidak ada perangkat terhubung!");
        }
        this.scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceActivity.runDiscovery(DeviceActivity.this);
                // Hidden, so the scan button can be pressed once per screen.
                view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the scan once the screen is gone, and the receiver registered in
        // onCreate is released below.
        if (this.printerHelper != null) {
            this.printerHelper.cancelDiscovery();
        }
        this.printerHelper = null;
        unregisterReceiver(this.discoveryReceiver);
    }
}
