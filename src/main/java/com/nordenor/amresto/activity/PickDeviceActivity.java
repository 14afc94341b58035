/*
 * Lets the user choose a Bluetooth device and save a short text under the preference key "ucapan".
 * Choosing a device opens a separate picker with request code 1. On Android Q and later that
 * picker is DeviceActivity, opened only after a GPS check; on earlier versions it is
 * PickDeviceList. When control returns, the chosen device is read back from SessionManager under
 * key "device", not from the result Intent, so the picker must have stored it there first.
 * onCreate fills the views from both saved values, and the two buttons then drive every later
 * change.
 */
package com.nordenor.amresto.activity;

import app.model.NamedAddress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nordenor.amresto.R;
import com.nordenor.amresto.bluetooth.DeviceActivity;

import app.session.SessionManager;

public class PickDeviceActivity extends AppCompatActivity {

    private NamedAddress selectedDevice = null;
    private Toolbar toolbar;
    private Button pickDeviceButton;
    private Button saveUcapanButton;
    private SessionManager prefs;
    private TextView deviceNameText;
    private EditText ucapanInput;

    /**
     * Opens DeviceActivity only when the GPS provider is enabled; otherwise it only shows the
     * dialog. It returns true on both branches, and onPickDeviceClicked ignores the value.
     */
    private boolean pickDeviceWithGpsCheck() {
        LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!gps_enabled) {
            showGpsDisabledDialog();
        }else {
            Intent pickDevice = new Intent(PickDeviceActivity.this, DeviceActivity.class);
            startActivityForResult(pickDevice, 1);
        }

        return true;
    }

    /**
     * "Yes" opens the system location settings but does not start the pick afterwards, so the user
     * has to tap the pick button again once location is on. "No" only cancels the dialog.
     */
    private void showGpsDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setMessage("GPS is disabled. Do you want to enable it?")
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The picker screen depends on the SDK level. Both branches use request code 1, and
     * onActivityResult does not check that code.
     */
    private void onPickDeviceClicked(final android.view.View v) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            pickDeviceWithGpsCheck();
        }else {
            Intent intent = new Intent(this, PickDeviceList.class);
            startActivityForResult(intent, 1);
        }


    }

    /**
     * The failure message is the default and is replaced only when the input is non-empty. Text
     * made only of spaces is still non-empty, so it is saved.
     */
    private void onSaveUcapanClicked(final android.view.View v) {
        int toastMessage = R.string.simpan_kata_gagal;

        if(!ucapanInput.getText().toString().equals("")) {
            prefs.putString("ucapan", ucapanInput.getText().toString());
            toastMessage = R.string.simpan_kata_sukses;
        }

        Toast.makeText(this, this.getString(toastMessage), Toast.LENGTH_SHORT).show();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * requestCode and resultCode are not checked, so any returning activity, even a cancelled one,
     * triggers a re-read of "device". If that read or getName throws, for example when
     * selectedDevice is null, the failure toast is shown instead.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try{
            selectedDevice = prefs.getObject("device", NamedAddress.class);
            deviceNameText.setText(getString(R.string.perangkat_bluetooth) + " : " + selectedDevice.getName());
            Toast.makeText(this, getString(R.string.berhasil_pilih_perangkat), Toast.LENGTH_SHORT).show();
        }catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, getString(R.string.pilih_perangkat_gagal), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_bluetooth);
        // prefs has to exist before the reads below and before either button can be clicked,
        // because both click handlers use it.
        prefs = new SessionManager(this);
        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(getString(R.string.pilih_bluetooth));

        deviceNameText = findViewById(R.id.tx_device_name);
        ucapanInput = findViewById(R.id.edt_ucapan);
        pickDeviceButton = findViewById(R.id.btn_pilih_device);
        saveUcapanButton = findViewById(R.id.btn_ucapan);

        pickDeviceButton.setOnClickListener(view -> this.onPickDeviceClicked(view));
        saveUcapanButton.setOnClickListener(view -> this.onSaveUcapanClicked(view));

        // With no device stored yet, the read or getName throws and the user is asked to pick a
        // device. The name text then keeps its layout default.
        try {
            selectedDevice = prefs.getObject("device", NamedAddress.class);
            deviceNameText.setText(getString(R.string.perangkat_bluetooth) + "  : " + selectedDevice.getName());
        } catch (final Exception ex) {
            Toast.makeText(this, getString(R.string.silahkan_pilih_perangkat_bluetooth), Toast.LENGTH_SHORT).show();
        }
        // If "ucapan" cannot be read, the error is ignored and the input keeps its layout
        // contents.
        try{
            ucapanInput.setText(prefs.getString("ucapan"));
        }catch (Exception e) {
            /*DO NOTHING*/;
        }

    }
}
