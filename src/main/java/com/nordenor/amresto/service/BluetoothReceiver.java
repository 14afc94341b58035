/*
 * Reacts to Bluetooth broadcasts by adding devices that are found or newly connected to
 * PickDeviceList's static adapters, and shows a Toast on each connect and disconnect.
 * deviceAdapter holds the BluetoothDevice objects and deviceNameAdapter holds their display text,
 * and both are appended to in the same step.
 */
package com.nordenor.amresto.service;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.PickDeviceList;

public class BluetoothReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            try {
                // Created here if PickDeviceList has not made it yet, using the receiver's
                // context.
                if (PickDeviceList.deviceAdapter == null) {
                    PickDeviceList.deviceAdapter = new ArrayAdapter<BluetoothDevice>(context, R.layout.layout_list);
                }
                // getPosition is -1 for a device not yet listed, so repeated broadcasts for the
                // same device add it only once.
                if (PickDeviceList.deviceAdapter.getPosition(device) < 0) {
                    PickDeviceList.deviceAdapter.add(device);
                    // deviceNameAdapter is not created here; if it is null, the exception is
                    // caught below and only deviceAdapter gains the device.
                    PickDeviceList.deviceNameAdapter.add(device.getName() + "\n" + device.getAddress() + "\n");
                    PickDeviceList.deviceNameAdapter.notifyDataSetInvalidated();
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.fillInStackTrace();
            }


        }
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            // A newly connected device goes into the lists the same way as a found one.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            try {
                if (PickDeviceList.deviceAdapter == null) {
                    PickDeviceList.deviceAdapter = new ArrayAdapter<BluetoothDevice>(context, R.layout.layout_list);
                }
                if (PickDeviceList.deviceAdapter.getPosition(device) < 0) {
                    PickDeviceList.deviceAdapter.add(device);
                    PickDeviceList.deviceNameAdapter.add(device.getName() + "\n" + device.getAddress() + "\n");
                    PickDeviceList.deviceNameAdapter.notifyDataSetInvalidated();
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.fillInStackTrace();
            }
            // The Toast is outside the try, so it shows even when adding to the lists failed.
            Toast.makeText(context
                    , "terhubung"
                    , Toast.LENGTH_SHORT).show();
        }
        // A disconnect only shows a Toast; the device stays in both lists.
        if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            Toast.makeText(context
                    , "Tidak Terhubung"
                    , Toast.LENGTH_SHORT).show();
        }
    }
}
