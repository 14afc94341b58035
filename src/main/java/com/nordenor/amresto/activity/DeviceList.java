/*
 * Lists paired and discovered Bluetooth devices and opens an RFCOMM socket to the one whose
 * address matches the device saved in the session under "device". onCreate calls startScan, which
 * resets the shared static state, asks the system to enable Bluetooth and returns.
 * onActivityResult then lists the bonded devices and starts discovery, and discoveryReceiver
 * appends each newly found device. deviceAdapter holds the devices and listAdapter their display
 * rows, filled together so that row i is device i. connectToDevice connects on a background thread
 * and finishes the activity either way, leaving the socket in a static field where getActiveSocket
 * can read it after the activity is gone.
 */
package com.nordenor.amresto.activity;

import android.app.Activity;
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
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.nordenor.amresto.R;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;

import app.model.NamedAddress;
import app.session.SessionManager;

public class DeviceList extends ListActivity {
    /**
     * These fields are static, so every instance shares them and they outlive the activity;
     * startScan resets them through closeConnections.
     */
    private static BluetoothAdapter bluetoothAdapter;
    private static ArrayAdapter<String> listAdapter;
    private static ArrayAdapter<BluetoothDevice> deviceAdapter;
    /**
     * Service UUID used when the chosen device has no UUIDs cached.
     */
    private static final UUID fallbackUuid = UUID.fromString("8ce255c0-200a-11e0-ac64-0800200c9a66");
    /**
     * Assigned in connectToDevice and setSocket, and set back to null after a failed connect or by
     * closeConnections at each new scan.
     */
    private static BluetoothSocket socket = null;
    /**
     * Metode mengakses {@link DeviceList#selectedPosition}
     *
     * @warisan selectedPosition
     * @return Nilai integer untuk mengetahui posisi data item terpilih
     */
    static int getSelectedPosition(DeviceList instance) {
        return instance.selectedPosition;
    }

    /**
     * Getter untuk mendapatkan Runnable serta Task bernama {@link DeviceList#connectFailedTask}
     *
     * @warisan connectFailedTask
     * @return Runnable
     */
    static Runnable getConnectFailedTask(DeviceList instance) {
        return instance.connectFailedTask;
    }

    /**
     * Metode mengakses {@link DeviceList#prefs}
     *
     * @warisan prefs
     * @return Objek {@link SessionManager}
     */
    static SessionManager getPrefs(DeviceList instance) {
        return instance.prefs;
    }

    /**
     * Metode untuk menetapkan nilai {@link DeviceList#selectedPosition}
     *
     * @param newPosition {@link DeviceList#selectedPosition}
     * @warisan selectedPosition
     */
    static void setSelectedPosition(DeviceList instance, int newPosition) {
        instance.selectedPosition = newPosition;
    }

    /**
     * Getter untuk menjadi adapter bernama {@link DeviceList#deviceAdapter}
     *
     * @warisan deviceAdapter
     * @return ArrayAdapter
     */
    @SuppressWarnings("rawtypes")
    static ArrayAdapter getDeviceAdapter() {
        return deviceAdapter;
    }

    /**
     * Getter untuk menjadi adapter bernama {@link DeviceList#listAdapter}
     *
     * @warisan listAdapter
     * @return ArrayAdapter
     */
    @SuppressWarnings("rawtypes")
    static ArrayAdapter getNameListAdapter() {
        return listAdapter;
    }

    /**
     * Getter untuk menjadi adapter bernama {@link DeviceList#bluetoothAdapter}
     *
     * @warisan bluetoothAdapter
     * @return BluetoothAdapter perangkat ini
     */
    @SuppressWarnings("rawtypes")
    static BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * Metode mengakses {@link DeviceList#socket}
     *
     * @warisan socket
     * @return Socket Bluetooth
     */
    static BluetoothSocket getSocket() {
        return socket;
    }

    /**
     * Metode untuk menetapkan adapter {@link DeviceList#deviceAdapter}
     *
     * @param deviceAdapter {@link DeviceList#deviceAdapter}
     * @warisan deviceAdapter
     */
    static void setDeviceAdapter(ArrayAdapter deviceAdapter) {
        DeviceList.deviceAdapter = deviceAdapter;
    }

    /**
     * Metode untuk menetapkan socket Bluetooth yang dipilih
     *
     * @param socket {@link DeviceList#socket}
     * @warisan socket
     */
    static void setSocket(BluetoothSocket socket) {
        DeviceList.socket = socket;
    }

    /**
     * Resets state before a new scan: it closes the socket, stops discovery, and empties and nulls
     * both adapters, so the receiver and onActivityResult must rebuild deviceAdapter. Any
     * Throwable ends the method quietly, and the remaining steps are then not run.
     */
    private void closeConnections() {
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
            if (bluetoothAdapter != null) {
                bluetoothAdapter.cancelDiscovery();
            }
            if (deviceAdapter != null) {
                deviceAdapter.clear();
                deviceAdapter = null;
            }
            if (listAdapter != null) {
                listAdapter.clear();
                listAdapter.notifyDataSetChanged();
                listAdapter.notifyDataSetInvalidated();
                listAdapter = null;
            }

            this.finalize();
        } catch (Throwable ignore) {
        }
    }

    /**
     * Akses objek socket yang dipilih jika ada
     *
     * @return objek socket
     */
    public static BluetoothSocket getActiveSocket() {
        return socket;
    }

    SessionManager prefs;
    private int selectedPosition = 0;
    /**
     * Returns 0 once the enable request is launched, -1 when the device has no Bluetooth adapter,
     * and -2 when the request activity cannot start; onCreate finishes on anything but 0, while
     * the refresh menu item ignores the result.
     */
    private int startScan() {
        closeConnections();

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.bluetooth_tidak_didukung), Toast.LENGTH_LONG).show();
            return -1;
        }
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }

        // A fresh row adapter is bound on each scan because closeConnections has just nulled the
        // old one.
        listAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_list);
        this.setListAdapter(listAdapter);

        // onActivityResult checks request code 0, and discovery starts only once that callback
        // runs, whatever the user answered.
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        try {
            startActivityForResult(enableIntent, 0);
        } catch (Exception e) {
            return -2;
        }
        Toast.makeText(getApplicationContext(), getString(R.string.mendapatkan_semua_perangkat_bluetooth_yang_tersedia), Toast.LENGTH_SHORT).show();
        return 0;
    }

    /**
     * Broadcast Receiver yang menemukan perangkat baru
     */
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                try {
                    // deviceAdapter is null after closeConnections until this receiver or
                    // onActivityResult, whichever runs first, creates it.
                    if (deviceAdapter == null) {
                        deviceAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_list);
                    }
                    // getPosition relies on BluetoothDevice equality, which compares addresses, so
                    // a device already listed as paired or found earlier is skipped.
                    if (deviceAdapter.getPosition(device) < 0) {
                        deviceAdapter.add(device);
                        // The row is added right after the device so both adapters keep the same
                        // order.
                        listAdapter.add(device.getName() + "\n" + device.getAddress() + "\n");
                        listAdapter.notifyDataSetInvalidated();
                        // A found device whose address equals the saved one is connected at once;
                        // any exception in this block ends handling of this device silently.
                        if (prefs.get("device", NamedAddress.class).getAddress().equals(device.getAddress())) {
                            setSelectedPosition(DeviceList.this, deviceAdapter.getPosition(device));
                            connectToDevice(selectedPosition);
                        }
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }
    };

    /**
     * Mulai sambungkan dengan perangkat yang dipilih, atau batalkan proses
     *
     * @param position posisi perangkat yang ada dalam daftar
     */
    public void connectToDevice(final int position) {
        // Returns without doing anything when startScan found no adapter; position indexes
        // deviceAdapter, which lines up with the displayed rows.
        if (bluetoothAdapter == null) {
            return;
        }
        // Discovery is stopped before connecting, because an ongoing inquiry slows down the RFCOMM
        // connection setup.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        Toast.makeText(getApplicationContext(), getString(R.string.menghubungkan_ke) + deviceAdapter.getItem(position).getName()
                + "," + deviceAdapter.getItem(position).getAddress(), Toast.LENGTH_SHORT).show();
        // The blocking connect runs off the UI thread, and its results reach the UI only through
        // runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    deviceAdapter.getItem(position).fetchUuidsWithSdp();
                    BluetoothDevice selectedDevice = deviceAdapter.getItem(position);
                    ParcelUuid[] uuids = selectedDevice.getUuids();
                    // fetchUuidsWithSdp answers later: with none cached yet, fallbackUuid is used.
                    UUID uuid = uuids == null || uuids.length == 0 ? fallbackUuid : uuids[0].getUuid();
                    // The socket goes into the static field before connect, so the catch below can
                    // close it on failure.
                    socket = selectedDevice.createRfcommSocketToServiceRecord(uuid);
                    socket.connect();
                } catch (IOException e) {
                    // On failure, the error toast and a restart of discovery are posted first, and
                    // the finish posted in finally runs after them, so the activity closes whether
                    // or not a connection was made.
                    runOnUiThread(connectFailedTask);
                    try {
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (IOException e2) {
                    }
                    socket = null;
                } finally {
                    runOnUiThread(() -> finishActivity());
                }
            }

            private void finishActivity() {
                finish();
            }
        }).start();
    }

    /**
     * Task untuk kegagalan koneksi perangkat Bluetooth
     */
    private final Runnable connectFailedTask = new Runnable() {
        // Runs on the UI thread, posted from connectToDevice; restarting discovery lets the
        // receiver list devices again.
        public void run() {
            Toast.makeText(getApplicationContext(), getString(R.string.tidak_dapat_membuat_koneksi), Toast.LENGTH_SHORT).show();
            bluetoothAdapter.startDiscovery();
        }
    };

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // Bonded rows carry no trailing line break, unlike the rows that discoveryReceiver
                // adds.
                Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                try {
                    if (deviceAdapter == null) {
                        deviceAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_list);
                    }
                    // Read once: with no printer saved yet, every paired one is still listed.
                    NamedAddress saved = prefs.get("device", NamedAddress.class);
                    if (pairedDevices.size() > 0) {
                        for (BluetoothDevice device : pairedDevices) {
                            if (deviceAdapter.getPosition(device) < 0) {
                                deviceAdapter.add(device);
                                listAdapter.add(device.getName() + "\n" + device.getAddress());
                                listAdapter.notifyDataSetInvalidated();
                                // The saved address is checked against each paired device, and a
                                // match is connected directly without waiting for discovery.
                                if (saved != null && saved.getAddress().equals(device.getAddress())) {
                                    selectedPosition = deviceAdapter.getPosition(device);
                                    connectToDevice(selectedPosition);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        // Runs for any result code, including a refused enable request, and also after listing the
        // paired devices threw.
        bluetoothAdapter.startDiscovery();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(getString(R.string.perangkat_bluetooth));
        // prefs must be set before startScan, because the receiver and onActivityResult read the
        // saved device from it.
        prefs = new SessionManager(DeviceList.this);
        try {
            // A nonzero result or an exception closes the activity before the receiver is
            // registered, so onDestroy's catch absorbs the failing unregister.
            if (startScan() != 0) {
                finish();
                return;
            }
        } catch (Exception e) {
            finish();
            return;
        }
        // register discoveryReceiver for found devices
        IntentFilter discoveryFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(discoveryReceiver, discoveryFilter);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.refresh_pemindaian));
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == 1) {
            // A rescan closes the current socket and rebuilds both lists from scratch.
            startScan();
        }
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(discoveryReceiver);
        } catch (Exception e) {
        }
    }
}
