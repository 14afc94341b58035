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

/**
 * Lists paired Bluetooth devices and discovers new ones. A tapped device is saved in the session
 * and returned to the caller as its address and name.
 */
public class DeviceActivity extends androidx.appcompat.app.AppCompatActivity {

    ListView pairedListView;
    ListView newDevicesListView;
    TextView newDevicesTitle;
    TextView pairedDevicesTitle;
    Button scanButton;
    SessionManager sessionManager;
    private ArrayAdapter<String> newDevicesAdapter;
    private PrinterHelper printerHelper = null;
    /**
     * ACTION_FOUND adds only unbonded devices, since bonded ones already fill the paired list.
     * Each entry is "name\naddress".
     */
    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    newDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                setTitle(getString(R.string.pilih_perangkat));
                if (newDevicesAdapter.getCount() == 0) {
                    // The placeholder entry sits in the same clickable list as real devices.
                    newDevicesAdapter.add("Perangkat tidak ditemukan");
                }
            }
        }
    };
    /**
     * Static, so it outlives this activity. It is created only when null, and every onCreate
     * fills it anew with the bonded devices.
     */
    public static ArrayAdapter<BluetoothDevice> discoveredDevicesAdapter;
    private AdapterView.OnItemClickListener deviceClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, final View v, int i, long l) {
            // Discovery is stopped before the selection is used.
            getBluetoothManager(DeviceActivity.this).cancelDiscovery();

            // the MAC address is the last 17 characters of the list entry
            String mac = ((TextView) v).getText().toString();
            // Example: "Printer\n00:11:22:33:AA:BB" yields "00:11:22:33:AA:BB", six two-digit hex
            // pairs plus five colons, which is 17 characters. A shorter entry makes substring
            // throw.
            String address = mac.substring(mac.length() - 17);
            // A placeholder entry (no device found) holds no MAC: tapping it picks nothing.
            if (!BluetoothAdapter.checkBluetoothAddress(address)) {
                return;
            }
            // The tapped entry, in either list, is the device saved; its name precedes the MAC.
            String name = mac.substring(0, mac.length() - 18);
            sessionManager.put("device", new NamedAddress(address, name));

            Intent intent = new Intent();
            intent.putExtra("device_address", address);
            intent.putExtra("device_name", name);
            // -1 equals Activity.RESULT_OK.
            setResult(-1, intent);
            finish();
        }
    };

    /**
     * Static accessors let the anonymous listeners reach this instance's fields.
     */
    static PrinterHelper getBluetoothManager(DeviceActivity dEeviceActivity) {
        return dEeviceActivity.printerHelper;
    }

    static ArrayAdapter getNewDevicesAdapter(DeviceActivity dEeviceActivity) {
        return dEeviceActivity.newDevicesAdapter;
    }

    static void runDiscovery(DeviceActivity deviceActivity) {
        deviceActivity.startDiscovery();
    }

    private void startDiscovery() {
        setTitle(getString(R.string.mencari_perangkat));
        this.newDevicesTitle.setVisibility(View.VISIBLE);
        // A scan already running is cancelled so that startDiscovery begins a fresh one.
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
        pairedListView = (ListView) findViewById(R.id.paired_devices);
        newDevicesListView = (ListView) findViewById(R.id.new_devices);
        newDevicesTitle = (TextView) findViewById(R.id.title_new_devices);
        pairedDevicesTitle = (TextView) findViewById(R.id.title_paired_devices);
        scanButton = (Button) findViewById(R.id.button_scan);

        ArrayAdapter<String> pairedDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
        pairedListView.setAdapter(pairedDevicesAdapter);
        pairedListView.setOnItemClickListener(this.deviceClickListener);
        newDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
        newDevicesListView.setAdapter(this.newDevicesAdapter);
        newDevicesListView.setOnItemClickListener(this.deviceClickListener);

        // One receiver is registered under two filters. The single unregisterReceiver call in
        // onDestroy removes both registrations.
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(this.discoveryReceiver, intentFilter);
        intentFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(this.discoveryReceiver, intentFilter);
        printerHelper = new PrinterHelper(this, null);
        if (discoveredDevicesAdapter == null) {
            discoveredDevicesAdapter = new ArrayAdapter<BluetoothDevice>(getApplicationContext(), R.layout.layout_list);

        }
        discoveredDevicesAdapter.clear();
        Set<BluetoothDevice> bondedDevices = printerHelper.getBondedDevices();
        if (bondedDevices.size() > 0) {
            // 0 is View.VISIBLE.
            this.pairedDevicesTitle.setVisibility(0);
            Iterator it;
            for (it = bondedDevices.iterator(); it.hasNext(); ) {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) it.next();
                pairedDevicesAdapter.add(bluetoothDevice.getName() + "\n" + bluetoothDevice.getAddress());
                discoveredDevicesAdapter.add(bluetoothDevice);
            }
        } else {
            pairedDevicesAdapter.add("Tidak ada perangkat terhubung!");
        }
        this.scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceActivity.runDiscovery(DeviceActivity.this);
                // 8 is View.GONE, so the scan button can be pressed once per screen.
                view.setVisibility(8);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery is cancelled before the helper is dropped, so scanning does not continue after
        // the screen closes.
        if (this.printerHelper != null) {
            this.printerHelper.cancelDiscovery();
        }
        this.printerHelper = null;
        unregisterReceiver(this.discoveryReceiver);
    }
}
