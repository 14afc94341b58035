/*
 * Shows a menu screen whose two buttons each open ListHutPitActivity with a string extra "jenis"
 * set to "1" or "0". The "1" button is hidden right after its listener is attached, so only the
 * "0" path can be reached from here. The toolbar's up arrow behaves like the back button.
 */
package com.nordenor.amresto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nordenor.amresto.R;

public class HutPitActivity extends AppCompatActivity {
    Toolbar toolbar;
    Button btnhut, btnpit;

    private void openDebts(View v) {
        Intent intent = new Intent(HutPitActivity.this, ListHutPitActivity.class);
        // putExtra with a String stores a String value, so the receiving screen gets the text "1",
        // not an integer.
        intent.putExtra("jenis","1");
        startActivity(intent);
    }

    private void openReceivables(View v) {
        Intent intent = new Intent(HutPitActivity.this, ListHutPitActivity.class);
        intent.putExtra("jenis","0");
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp (){
        HutPitActivity.this.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hutang_piutang);
        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.hutang_dan_piutang));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        btnhut = findViewById(R.id.btn_tohutang);
        btnpit = findViewById(R.id.btn_topiutang);

        btnhut.setOnClickListener(this::openDebts);
        // The listener stays attached, but a GONE view takes no space and cannot be clicked, so
        // openDebts is unreachable while this line stays.
        btnhut.setVisibility(View.GONE);
        btnpit.setOnClickListener(this::openReceivables);
    }
}
