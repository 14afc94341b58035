/*
 * Edits the signed-in user's store. onCreate shows a wait dialog, and loadShop fetches the store
 * by the store id held in the session user. A status 1 reply fills the four fields and sets
 * hasShop to "1". onSaveClicked uses that flag to pick a path. updateShop edits the store by that
 * id and refreshes the "toko_login" session copy; createShop registers a new store for the session
 * user's id. Both send "1" as the last argument and close the screen on a status "1" reply.
 */
package com.nordenor.amresto.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.model.InsertResponse;
import app.model.Store;
import app.model.User;
import app.network.ApiClient;
import app.network.ApiService;
import app.response.DispajData;
import app.session.SessionManager;

import com.nordenor.amresto.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokoActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText nameInput;
    EditText ownerNameInput;
    EditText phoneInput;
    EditText locationInput;
    Button saveButton;
    // "1" once the store data has been loaded, so saving updates instead of creating
    String hasShop = "0";
    private ProgressDialog progressDialog;
    private SessionManager session;

    /**
     * The toolbar's up arrow acts as the back key, and returning true marks the navigation as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The dialog opens before either request, and every callback in both paths closes it.
     */
    private void onSaveClicked(View v) {
        progressDialog.show();

        // hasShop stays "0" while the load is still running or if it failed, so a save in that
        // state goes to createShop.
        if (hasShop.equals("1")) {
            updateShop();
        } else {
            createShop();
        }
    }

    public void loadShop() {
        // The store id comes from the session user, not from any field.
        String id_toko = this.session.get("user_login", User.class).getIdToko();
        ApiService apiService = ApiClient.createService(ApiService.class);
        apiService.getToko(id_toko).enqueue(new Callback<DispajData>() {
            @Override
            public void onResponse(Call<DispajData> call, Response<DispajData> response) {
                if (response.body() == null) {
                    // An HTTP error says nothing of the store: the load failed.
                    Toast.makeText(TokoActivity.this, getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatusCode() == 1) {
                    // Status 1 means a store exists, and the first record fills the form.
                    nameInput.setText(response.body().getData().get(0).getNama());
                    ownerNameInput.setText(response.body().getData().get(0).getNamaPemilik());
                    locationInput.setText(response.body().getData().get(0).getLokasi());
                    phoneInput.setText(response.body().getData().get(0).getTelephone());
                    hasShop = "1";
                } else {
                    // Any other status means there is no store yet, so the next save creates one.
                    hasShop = "0";
                    Toast.makeText(TokoActivity.this, getString(R.string.belum_mengisi_data_toko), Toast.LENGTH_SHORT).show();
                }
                // The dialog opened in onCreate is closed in every branch.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DispajData> call, Throwable t) {
                // Any failure, a timeout or no network, closes the dialog.
                progressDialog.dismiss();
                Toast.makeText(TokoActivity.this, getString(R.string.harap_periksa_koneksi_internet),  Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void createShop() {
        String shop_name = nameInput.getText().toString();
        // The user id is stored as text and parsed here because registerToko takes an int; a
        // non-numeric id throws NumberFormatException.
        String user_id = this.session.get("user_login", User.class).getId();
        int userId = Integer.parseInt(user_id);
        String shop_telpon = phoneInput.getText().toString();
        String shop_owner_name = ownerNameInput.getText().toString();
        String shop_location = locationInput.getText().toString();
        ApiService apiService = ApiClient.createService(ApiService.class);
        // Arguments follow the same order as in RegisterTokoActivity: name, user id, phone, owner,
        // location, "1".
        final Call<InsertResponse> createCall = apiService.registerToko(
                shop_name, userId, shop_telpon, shop_owner_name, shop_location, "1");
        createCall.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                // The status code is the string "1"; a reply with no body counts as failure.
                if (response.body() != null && response.body().getStatusCode().equals("1")) {
                    Toast.makeText(TokoActivity.this, getString(R.string.pembaruan_berhasil), Toast.LENGTH_SHORT).show();
                    finish();
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(TokoActivity.this, getString(R.string.pembaruan_gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(TokoActivity.this, getString(R.string.harap_periksa_koneksi_internet),  Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updateShop() {
        // The update targets the store id held in the session user.
        String id_toko = this.session.get("user_login", User.class).getIdToko();
        String shop_name = nameInput.getText().toString();
        String shop_telpon = phoneInput.getText().toString();
        String shop_owner_name = ownerNameInput.getText().toString();
        String shop_location = locationInput.getText().toString();
        ApiService apiService = ApiClient.createService(ApiService.class);
        // Arguments: store id, name, phone, owner, location, then "1".
        final Call<InsertResponse> updateCall = apiService.updateToko(
                id_toko, shop_name, shop_telpon, shop_owner_name, shop_location, "1");
        updateCall.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                if (response.body() != null && response.body().getStatusCode().equals("1")) {
                    progressDialog.dismiss();
                    Toast.makeText(TokoActivity.this, getString(R.string.pembaruan_berhasil), Toast.LENGTH_SHORT).show();
                    // The session copy under "toko_login" is updated from the fields so that it
                    // matches what was saved.
                    Store shop = session.get("toko_login", Store.class);
                    shop.setNama(nameInput.getText().toString());
                    shop.setTelephone(phoneInput.getText().toString());
                    shop.setNamaPemilik(ownerNameInput.getText().toString());
                    shop.setLokasi(locationInput.getText().toString());
                    session.put("toko_login", shop);
                    loadShop();
                    finish();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(TokoActivity.this, getString(R.string.pembaruan_gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(TokoActivity.this, getString(R.string.harap_periksa_koneksi_internet),  Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toko);
        session = new SessionManager(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.harap_tunggu));
        // Shown before the load; loadShop's callbacks close it in every outcome.
        progressDialog.show();
        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.edit_profile_toko));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        nameInput = findViewById(R.id.edt_nama_toko);
        ownerNameInput = findViewById(R.id.edt_namap_toko);
        phoneInput = findViewById(R.id.edt_telpon_toko);
        locationInput = findViewById(R.id.edt_lokasi_toko);
        saveButton = findViewById(R.id.btn_simpan_toko);
        saveButton.setOnClickListener(this::onSaveClicked);
        // Called last, after every field is bound, because the reply writes into those fields.
        loadShop();
    }
}
