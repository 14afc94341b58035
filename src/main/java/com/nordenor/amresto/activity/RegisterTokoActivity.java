/*
 * Second step of sign-up: collects a store's name, owner, location and phone and registers the
 * store for the user id passed in by RegisterAkunActivity. onCreate reads the extras and parses
 * "id_user" into userId. onRegisterClicked requires all four fields to be non-blank before
 * registerShop sends them with the fixed value "1" as the last argument. A status "1" reply opens
 * LoginActivity and closes this screen.
 */
package com.nordenor.amresto.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.model.InsertResponse;
import app.model.Store;
import app.model.User;
import app.network.ApiClient;
import app.network.ApiService;
import app.session.SessionManager;

import com.nordenor.amresto.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterTokoActivity extends AppCompatActivity {

    private final List<User> users = new ArrayList<>();
    private final List<Store> shops = new ArrayList<>();
    /**
     * Set only from the "id_user" extra; it stays 0 when the screen starts without that extra.
     */
    private int userId;
    private Button registerButton;
    private EditText shopNameInput;
    private EditText ownerNameInput;
    private EditText locationInput;
    private EditText phoneInput;
    private ProgressDialog progressDialog;
    private SessionManager session;

    /**
     * These are copied from the extras, and registerShop reads none of them.
     */
    private String name;
    private String email;
    private String telpon;
    private String alamat;
    private String password;

    /**
     * Trims before measuring, so fields holding only spaces count as empty.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }

    private void onRegisterClicked(View v) {
        if (isEmpty(shopNameInput)
                || isEmpty(ownerNameInput)
                || isEmpty(locationInput)
                || isEmpty(phoneInput)) {
            Toast.makeText(this, getString(R.string.harap_isi_semua_kolom), Toast.LENGTH_SHORT).show();
            return;
        } else {
            registerShop();
        }
    }

    /**
     * Sends the four fields together with userId and the constant "1", and on success sends the
     * user to sign in.
     */
    public void registerShop() {
        // Any error from show is caught, so the request below still goes out.
        try {
            progressDialog.show();
        } catch (Throwable e) {
        }
        String shop_name = shopNameInput.getText().toString();
        String shop_telpon = phoneInput.getText().toString();
        String shop_owner_name = ownerNameInput.getText().toString();
        String shop_location = locationInput.getText().toString();
        ApiService apiService = ApiClient.createService(ApiService.class);
        // Argument order: name, user id, phone, owner, location, then "1".
        final Call<InsertResponse> registerCall = apiService.registerToko(
                shop_name, userId, shop_telpon, shop_owner_name, shop_location, "1");
        registerCall.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                if (response.body() != null && response.body().getStatusCode().equals("1")) {
                    // After a successful registration the user goes to the login screen, and
                    // finish drops this form from the back stack.
                    Intent loginIntent = new Intent(RegisterTokoActivity.this, LoginActivity.class);
                    Toast.makeText(RegisterTokoActivity.this, getString(R.string.mendaftar_berhasil), Toast.LENGTH_SHORT).show();
                    try {
                        progressDialog.dismiss();
                    } catch (Throwable ignored) {
                    }
                    startActivity(loginIntent);
                    finish();
                } else {
                    // A reply with no body, from an HTTP error, takes this branch as well.
                    progressDialog.dismiss();
                    Toast.makeText(RegisterTokoActivity.this, getString(R.string.gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable e) {
                progressDialog.dismiss();
                Toast.makeText(RegisterTokoActivity.this, getString(R.string.harap_periksa_koneksi_internet),  Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_toko);
        session = new SessionManager(RegisterTokoActivity.this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.harap_tunggu));

        // The "nama" extra marks a full hand-off from the account step, so all five strings and
        // the id are read.
        if (getIntent().hasExtra("nama")) {
            this.name = getIntent().getStringExtra("nama");
            this.email = getIntent().getStringExtra("email");
            this.telpon = getIntent().getStringExtra("telpon");
            this.alamat = getIntent().getStringExtra("alamat");
            this.password = getIntent().getStringExtra("password");
            // Integer.parseInt throws NumberFormatException when the extra is missing or not a
            // number; for example "42" becomes 42.
            this.userId = Integer.parseInt(getIntent().getStringExtra("id_user"));
        }

        // Reads the id again on its own, so a start that carries only "id_user" still sets userId.
        if (this.getIntent().hasExtra("id_user")) {
            this.userId = Integer.parseInt(getIntent().getStringExtra("id_user"));
        }

        registerButton = findViewById(R.id.btn_regist);
        shopNameInput = findViewById(R.id.edt_namat_regis);
        ownerNameInput = findViewById(R.id.edt_namapt_regis);
        locationInput = findViewById(R.id.edt_lokasit_regis);
        phoneInput = findViewById(R.id.edt_telpont_regis);

        registerButton.setOnClickListener(this::onRegisterClicked);
    }
}
