/*
 * Lists bonded and newly discovered Bluetooth devices, saves the one the user taps into
 * SessionManager as "device", tries an RFCOMM connection to it on a background thread, and then
 * closes. The flow runs in order: onCreate calls initBluetooth, which resets the state and asks
 * for Bluetooth to be enabled with request code 0. onActivityResult then adds the bonded devices
 * and starts discovery, the pre-Q receiver adds found devices, and a tap connects. The adapters,
 * the BluetoothAdapter and the socket are static, so they outlive one instance until
 * releaseResources clears them, and other code in this package reads them through the static
 * accessors.
 */
package com.nordenor.amresto.activity;

import app.model.NamedAddress;

import android.Manifest;
import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.nordenor.amresto.R;
import com.nordenor.amresto.service.BluetoothReceiver;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;

import app.session.SessionManager;

public class PickDeviceList extends ListActivity {

    /**
     * Used as the RFCOMM service UUID when the tapped device reports no cached UUIDs.
     */
    private static final UUID fallbackUuid = UUID.fromString("8ce255c0-200a-11e0-ac64-0800200c9a66");
    /**
     * Kept parallel to deviceAdapter: each add puts a device and its label at the same index. This
     * lets a tapped list position index straight into deviceAdapter.
     */
    public static ArrayAdapter<String> deviceNameAdapter;
    /**
     * Holds the device objects behind the visible labels. It is created lazily by whichever of the
     * receiver or onActivityResult adds a device first.
     */
    public static ArrayAdapter<BluetoothDevice> deviceAdapter;
    private static BluetoothAdapter bluetoothAdapter;
    /**
     * Set by the connect thread before connect() so the failure path can close it, and closed and
     * nulled by releaseResources.
     */
    private static BluetoothSocket bluetoothSocket = null;
    SessionManager prefs;
    BluetoothReceiver bluetoothReceiver;
    /**
     * Registered only below Android Q. Of the actions in its filter it handles only ACTION_FOUND,
     * and getPosition skips a device already in the list, so each device appears once.
     */
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                try {
                    if (deviceAdapter == null)
                        deviceAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_list);
                    if (deviceAdapter.getPosition(device) < 0) {
                        deviceAdapter.add(device);
                        // Discovered entries end with an extra newline, which bonded entries added
                        // in onActivityResult do not have.
                        deviceNameAdapter.add(device.getName() + "\n" + device.getAddress() + "\n");
                        deviceNameAdapter.notifyDataSetInvalidated();
                    }

                } catch (final Exception ex) {
                    ex.printStackTrace();
                    ex.fillInStackTrace();
                }
            }
        }
    };

    /**
     * Posted to the UI thread after a failed connect. It shows a toast and restarts discovery, but
     * the screen still finishes afterwards through the thread's finally block.
     */
    private final Runnable connectionFailedTask = new Runnable() {

        @Override
        public void run() {
            Toast.makeText(getApplicationContext(), getString(R.string.tidak_dapat_membuat_koneksi), Toast.LENGTH_SHORT).show();
            getBluetoothAdapter().startDiscovery();
        }

    };

    public PickDeviceList() {
        super();
    }

    /**
     * Lets the anonymous connect thread reach this instance's Runnable through a static call.
     */
    static Runnable getConnectionFailedTask(final PickDeviceList list) {
        return list.connectionFailedTask;
    }

    static BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    static BluetoothSocket getBluetoothSocket() {
        return bluetoothSocket;
    }

    static void setBluetoothSocket(final BluetoothSocket bluetoothSocket) {
        PickDeviceList.bluetoothSocket = bluetoothSocket;
    }

    /**
     * All steps share one try, so an exception from closing the socket skips cancelling discovery
     * and clearing the adapters. Every Throwable is only logged.
     */
    private void releaseResources() {
        try {

            if (bluetoothSocket != null) {
                bluetoothSocket.close();
                bluetoothSocket = null;
            }
            if (bluetoothAdapter != null) {
                bluetoothAdapter.cancelDiscovery();
            }

            if (deviceAdapter != null) {
                deviceAdapter.clear();
                deviceAdapter = null;
            }

            if (deviceNameAdapter != null) {
                deviceNameAdapter.clear();
                deviceNameAdapter.notifyDataSetChanged();
                deviceNameAdapter.notifyDataSetInvalidated();
                deviceNameAdapter = null;
            }

            finalize();

        } catch (final Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * @return 0 - init berhasil, -1 - bluetooth tidak support, -2 - init gagal
     */
    private int initBluetooth() {
        // Releasing first means the refresh menu item starts from empty lists and no socket.
        // onCreate closes the screen on -1 or -2, while the refresh path ignores the return value.
        releaseResources();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.bluetooth_tidak_didukung), Toast.LENGTH_LONG).show();
            return -1;
        } else {
            if (bluetoothAdapter.isDiscovering())
                bluetoothAdapter.cancelDiscovery();
            // A fresh label adapter is bound to the ListView before any device is added, so labels
            // appear as the receiver and onActivityResult add them.
            deviceNameAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_list);
            setListAdapter(deviceNameAdapter);
            // The answer comes back in onActivityResult with request code 0, which is where bonded
            // devices get listed and discovery starts.
            final Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            try {
                startActivityForResult(intent, 0);
            } catch (final Exception e) {
                e.printStackTrace();
                return -2;
            }
            Toast.makeText(getApplicationContext(), getString(R.string.mendapatkan_semua_perangkat_bluetooth_yang_tersedia), Toast.LENGTH_SHORT).show();
        }
        return 0;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Bonded devices are listed only for request 0 with RESULT_OK, but the discovery call
        // below runs for every result, including a refused enable request.
        if ((requestCode == 0) && (resultCode == RESULT_OK)) {
            final Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            try {
                if (deviceAdapter == null)
                    deviceAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_list);
                if (pairedDevices.size() > 0) {

                    for (final BluetoothDevice device : pairedDevices) {
                        if (deviceAdapter.getPosition(device) < 0) {
                            deviceAdapter.add(device);
                            deviceNameAdapter.add(device.getName() + "\n" + device.getAddress());
                            deviceNameAdapter.notifyDataSetInvalidated();
                        }
                    }
                }
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }
        bluetoothAdapter.startDiscovery();

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new SessionManager(this);
        bluetoothReceiver = new BluetoothReceiver();

        setTitle(getString(R.string.perangkat_bluetooth));
        try {
            // Any non-zero result, or an exception during setup, closes the screen before a
            // receiver is registered.
            if (initBluetooth() != 0) {
                finish();
                return;
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
            finish();
            return;
        }
        final IntentFilter filter = new IntentFilter();

        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        // On Q and later, found devices go to BluetoothReceiver instead of discoveryReceiver.
        // onDestroy makes the same choice. discoveryReceiver acts only on ACTION_FOUND, even though
        // the ACL actions are also in the filter.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            registerReceiver(bluetoothReceiver, filter);
        } else {
            registerReceiver(discoveryReceiver, filter);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 is the id that onOptionsItemSelected treats as a rescan.
        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.refresh_pemindaian));
        return true;
    }

    /**
     * position comes from the label list and is used to index deviceAdapter, which relies on the
     * two adapters staying in step. The device is saved as "device" before any connection attempt,
     * so PickDeviceActivity finds it even if the connection fails.
     */
    @Override
    protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
        super.onListItemClick(l, v, position, id);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN);
        }
        if (bluetoothAdapter == null) {
            return;
        }
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        Toast.makeText(getApplicationContext(), "Connecting to " + deviceAdapter.getItem(position).getName() + "," + deviceAdapter.getItem(position).getAddress(), Toast.LENGTH_SHORT).show();

        prefs.putObject("device", new NamedAddress(deviceAdapter.getItem(position).getAddress(), deviceAdapter.getItem(position).getName()));

        // The blocking connect() runs off the UI thread, and every UI work from it is posted back
        // with runOnUiThread.
        final Thread connectThread = new Thread(new Runnable() {

            @Override
            public void run() {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_SCAN);
                }
                UUID uuid = null;
                try {
                    deviceAdapter.getItem(position).fetchUuidsWithSdp();
                    ParcelUuid[] uuids = deviceAdapter.getItem(position).getUuids();
                    // Uses the first UUID from getUuids(). fetchUuidsWithSdp is asynchronous, so
                    // this reads the cached list; with none cached yet, fallbackUuid is used.
                    uuid = uuids == null || uuids.length == 0 ? fallbackUuid : uuids[0].getUuid();

                    // The socket is stored statically before connecting so the catch block and
                    // releaseResources can close it.
                    setBluetoothSocket(deviceAdapter.getItem(position).createRfcommSocketToServiceRecord(uuid));
                    getBluetoothSocket().connect();
                } catch (final IOException e1) {
                    e1.printStackTrace();
                    runOnUiThread(getConnectionFailedTask(PickDeviceList.this));
                    try {
                        if (getBluetoothSocket() != null)
                            getBluetoothSocket().close();
                    } catch (final IOException e2) {
                        e2.printStackTrace();
                    }

                    setBluetoothSocket(null);
                } finally {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            finish();
                        }

                    });

                }

            }

        });
        connectThread.start();

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        super.onOptionsItemSelected(item);

        final int id = item.getItemId();
        // Menu item 1 rebuilds the lists and requests enabling again. The return value of
        // initBluetooth is not checked here.
        if(id == 1) {
            initBluetooth();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Only the receiver registered in onCreate for this SDK level is unregistered
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                unregisterReceiver(bluetoothReceiver);
            } else {
                unregisterReceiver(discoveryReceiver);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
