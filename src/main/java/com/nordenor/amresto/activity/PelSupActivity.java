/*
 * Entry screen that opens the shared customer and supplier list in one of two modes. Both buttons
 * start ListPelSupActivity and differ only in the "tipe" extra they pass: "0" for customers and
 * "1" for suppliers.
 */
package com.nordenor.amresto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.nordenor.amresto.R;

public class PelSupActivity extends androidx.appcompat.app.AppCompatActivity {

    Toolbar toolbar;
    Button toCustomerButton, toSupplierButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelsup);
        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.pelanggan_dan_suplier));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toCustomerButton = findViewById(R.id.btn_topelanggan);
        toSupplierButton = findViewById(R.id.btn_tosuplier);
        toCustomerButton.setOnClickListener(this::onCustomerClick);
        toSupplierButton.setOnClickListener(this::onSupplierClick);
    }

    private void onCustomerClick(View view) {
        Intent intent = new Intent(this, ListPelSupActivity.class);
        // "0" is the customer type, the same value PelSupSelectedActivity treats as a customer
        // when choosing its messages.
        intent.putExtra("tipe","0");
        startActivity(intent);
    }

    private void onSupplierClick(View view) {
        Intent intent = new Intent(this, ListPelSupActivity.class);
        // "1" is the supplier type.
        intent.putExtra("tipe","1");
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Up navigation acts like the back button, and returning true marks the event as handled.
        return true;
    }
}
