/*
 * Builds a purchase list one item at a time. The floating button opens DBarangActivity with extra
 * "tipe" set to "1" and request code 1. An OK result carries the chosen item's fields into a
 * dialog that asks for quantity and price, and each confirmed entry is appended to items. The
 * adapter displays that same list, and the toolbar checkout button passes it to
 * BayarPembelianActivity. onCreate must run first, since it builds the adapter and the buttons
 * that the other methods rely on.
 */
package com.nordenor.amresto.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.adapter.PembelianAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.model.Product;
import app.util.AmountTextWatcher;

public class PembelianActivity extends AppCompatActivity {
    /**
     * Set to the running instance in onCreate so that other classes can reach this screen
     * statically.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity currentActivity;
    RecyclerView recyclerView;
    PembelianAdapter adapter;
    FloatingActionButton fab;
    Toolbar toolbar;
    ImageButton checkoutButton;

    /**
     * The same list object is given to the adapter and put in the payment intent, so an append
     * followed by notifyDataSetChanged is enough to refresh the view.
     */
    final ArrayList<Product> items = new ArrayList<>();

    private void openItemPicker(View v) {
        Intent intent = new Intent(this, DBarangActivity.class);
        intent.putExtra("tipe", "1");
        // Request code 1 must match the check in onActivityResult, or the picked item is ignored.
        startActivityForResult(intent, 1);
    }

    private void openPaymentPage(View v) {
        Intent intent = new Intent(this, BayarPembelianActivity.class);
        Bundle extras = new Bundle();
        // Sends the list as it is when the button is pressed; an empty list is sent if nothing was
        // added.
        extras.putParcelableArrayList("list", items);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act exactly like the back button.
        onBackPressed();
        return true;
    }

    @SuppressLint("SetTextI18n")
    public void showPriceDialog(String id, String nama, String kode, String harga) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_pembelian, null);
        builder.setView(dialoglayout);
        TextView title = dialoglayout.findViewById(R.id.tx_pay_title);
        TextView namaItem = dialoglayout.findViewById(R.id.tx_namadb);
        TextView kodeItem = dialoglayout.findViewById(R.id.tx_kodedb);
        TextView tx_hargaSblm = dialoglayout.findViewById(R.id.tx_hargadb);
        EditText edt_qty = dialoglayout.findViewById(R.id.edt_jumlah);
        EditText edt_harga = dialoglayout.findViewById(R.id.edt_harga);
        // Commas are stripped again on confirm, so an entry such as "12,500" is stored as "12500".
        edt_harga.addTextChangedListener(new AmountTextWatcher(edt_harga));
        namaItem.setText(nama);
        kodeItem.setText(kode);
        tx_hargaSblm.setText(getString(R.string.rp) + ". " + harga);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onClick(DialogInterface dialog, int which) {
                String harga = edt_harga.getText().toString().replace(",", "");
                String qty = edt_qty.getText().toString();
                // Either field left blank shows a toast and adds nothing; the dialog still closes.
                if (edt_qty.getText().toString().equals("") || edt_harga.getText().toString().equals("")) {
                    Toast.makeText(PembelianActivity.this, getString(R.string.harga_dan_jumlah_harap_diisi), Toast.LENGTH_SHORT).show();
                } else {
                    // The item code is shown but not stored. Picking the same item twice adds two
                    // separate entries.
                    items.add(new Product(id, harga, qty, nama));
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The cancel listener is empty, so cancelling just closes the dialog without changing
        // items.
        builder.setNegativeButton(getString(R.string.batalkan), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 1: an item was picked in DBarangActivity
        if (1 == requestCode && resultCode == RESULT_OK) {
            // result is used only in the toast; the other extras feed the price dialog.
            String result = data.getStringExtra("result");
            String id = data.getStringExtra("id_barang");
            String nama = data.getStringExtra("nama");
            String kode = data.getStringExtra("kode");
            String harga = data.getStringExtra("harga");
            Toast.makeText(this, getString(R.string.barang) + " " + result, Toast.LENGTH_SHORT).show();
            showPriceDialog(id, nama, kode, harga);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pembelian);
        currentActivity = this;
        toolbar = findViewById(R.id.toolbar_pembelian);
        setSupportActionBar(toolbar);
        // A single space replaces the default activity label on the toolbar.
        setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The checkout button is looked up inside the toolbar's own layout, not the content view.
        checkoutButton = toolbar.findViewById(R.id.btn_lanjut_beli);

        recyclerView = findViewById(R.id.recyclerBeliBarang);
        adapter = new PembelianAdapter(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        fab = findViewById(R.id.fab_belibarang);
        // The item picker and the payment page are both opened from button clicks here, and
        // nowhere else in this class.
        fab.setOnClickListener(v -> openItemPicker(v));
        checkoutButton.setOnClickListener(v->openPaymentPage(v));
    }
}
