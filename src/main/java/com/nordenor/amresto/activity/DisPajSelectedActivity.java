/*
 * Loads the store's tax and discount from the server into two fields and saves whichever of them
 * the user changed. onCreate shows the progress dialog and calls loadSavedValues, whose callbacks
 * dismiss it. The save button runs onSaveClicked, which compares the fields with savedTax and
 * savedDiscount. When both fields changed, saveTax runs first and sends the discount only after
 * the tax save succeeds. Each successful save also writes the new value into the session's cached
 * store under "toko_login".
 */
package com.nordenor.amresto.activity;

import app.model.InsertResponse;
import app.model.Store;
import app.model.User;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.response.DispajData;

import app.network.ApiClient;
import app.network.ApiService;

import com.nordenor.amresto.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.session.SessionManager;

/**
 * Edits the store's tax and discount. The values loaded from the server, then those last saved, are
 * kept in savedTax and savedDiscount, so a save sends only the fields that changed.
 */
public class DisPajSelectedActivity extends AppCompatActivity {
    Toolbar toolbar;
    private ProgressDialog progressDialog;
    SessionManager prefs;
    private EditText taxField, discountField;
    private Button saveButton;
    // Empty until the load succeeds, so after a failed load the values typed in are all sent.
    private String savedTax = "", savedDiscount = "";

    /**
     * Example: with savedTax "10" and savedDiscount "5", typing "12" and "7" calls saveTax("1"),
     * which chains saveDiscount; "12" and "5" calls saveTax("0"); "10" and "7" calls only
     * saveDiscount; "10" and "5" sends nothing.
     */
    private void onSaveClicked(View v) {
        // If either field is empty, the save stops with a message and the server never receives a
        // blank value.
        if(taxField.getText().toString().equals("") || discountField.getText().toString().equals("")){
            Toast.makeText(this, getString(R.string.kolom_pajak_atau_diskon_tidak_boleh_kosong), Toast.LENGTH_SHORT).show();
        }else {
            String discountChanged;
            // The flag passed to saveTax is the string "1" when the discount must be sent after
            // the tax, and "0" otherwise.
            if (!savedTax.equals(taxField.getText().toString()) && !savedDiscount.equals(discountField.getText().toString())) {
                discountChanged = "1";
            } else {
                if (savedTax.equals(taxField.getText().toString())) {
                    if (!savedDiscount.equals(discountField.getText().toString())) {
                        saveDiscount();
                    }
                    // When the tax is unchanged, returning here keeps saveTax from being reached,
                    // whether or not the discount was sent.
                    return;
                }
                discountChanged = "0";
            }
            saveTax(discountChanged);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * These static accessors take the instance explicitly, and the Retrofit callbacks below reach
     * the private fields through them.
     */
    static EditText getTaxField(DisPajSelectedActivity instance) {
        return instance.taxField;
    }

    static EditText getDiscountField(DisPajSelectedActivity instance) {
        return instance.discountField;
    }

    static void setSavedTax(DisPajSelectedActivity instance, String savedTax) {
        instance.savedTax = savedTax;
    }

    static void setSavedDiscount(DisPajSelectedActivity instance, String savedDiscount) {
        instance.savedDiscount = savedDiscount;
    }

    static ProgressDialog getProgressDialog(DisPajSelectedActivity instance) {
        return instance.progressDialog;
    }

    public void loadSavedValues() {
        // The store id comes from the logged-in user cached in the session under "user_login".
        String id_toko = prefs.get("user_login", User.class).getIdToko();
        ApiClient.createService(ApiService.class).getToko(id_toko).enqueue(new Callback<DispajData>() {
            @Override
            public void onResponse(Call<DispajData> call, Response<DispajData> response) {
                // A load counts as successful only when there is a body with status code 1, and
                // only the first element of data is used.
                if (response.body() != null && response.body().getStatusCode() == 1) {
                    getTaxField(DisPajSelectedActivity.this).setText(response.body().getData().get(0).getPajak());
                    getDiscountField(DisPajSelectedActivity.this).setText(response.body().getData().get(0).getDiskon());
                    // The saved values are read back from the fields after setText, so they equal
                    // exactly what the fields show and an untouched field compares as unchanged.
                    setSavedTax(DisPajSelectedActivity.this, getTaxField(DisPajSelectedActivity.this).getText().toString());
                    setSavedDiscount(DisPajSelectedActivity.this, getDiscountField(DisPajSelectedActivity.this).getText().toString());
                    getProgressDialog(DisPajSelectedActivity.this).dismiss();
                } else {
                    getProgressDialog(DisPajSelectedActivity.this).dismiss();
                    Toast.makeText(DisPajSelectedActivity.this, getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DispajData> call, Throwable throwable) {
                getProgressDialog(DisPajSelectedActivity.this).dismiss();
                Toast.makeText(DisPajSelectedActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispaj_selected);
        prefs = new SessionManager(this);
        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.diskon_dan_pajak));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.harap_tunggu));
        progressDialog.show();
        taxField = findViewById(R.id.edt_pajak);
        discountField = findViewById(R.id.edt_diskon);
        saveButton = findViewById(R.id.btn_simpan_dispaj);
        saveButton.setOnClickListener((View v) -> onSaveClicked(v));
        loadSavedValues();
    }

    public void saveDiscount(){
        String id_toko = prefs.get("user_login", User.class).getIdToko();
        // The discount is captured when the request is built, so edits made while it is in flight
        // do not change what the callback records.
        String discount = discountField.getText().toString();
        ApiClient.createService(ApiService.class).setDiskon(id_toko,discount).enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                // Saves compare the status code as the string "1", unlike the integer check in
                // loadSavedValues.
                if(response.body() != null && response.body().getStatusCode().equals("1")){
                    // The cached store is updated and written back so the session matches the
                    // server; savedDiscount then moves to the new value, so saving again without
                    // edits sends nothing.
                    Store shop = prefs.get("toko_login", Store.class);
                    shop.setDiskon(discount);
                    prefs.put("toko_login", shop);
                    setSavedDiscount(DisPajSelectedActivity.this, discount);
                    Toast.makeText(DisPajSelectedActivity.this, getString(R.string.berhasil), Toast.LENGTH_SHORT).show();
                }else {
                    // A failure leaves savedDiscount as it was, so the next click sends this field
                    // again.
                    getProgressDialog(DisPajSelectedActivity.this).dismiss();
                    Toast.makeText(DisPajSelectedActivity.this, getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable throwable) {
                getProgressDialog(DisPajSelectedActivity.this).dismiss();
                Toast.makeText(DisPajSelectedActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void saveTax(String discountChanged){
        String id_toko = prefs.get("user_login", User.class).getIdToko();
        String pajak = taxField.getText().toString();
        ApiClient.createService(ApiService.class).setPajak(id_toko,pajak).enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                if(response.body() != null && response.body().getStatusCode().equals("1")){
                    Store shop = prefs.get("toko_login", Store.class);
                    shop.setPajak(pajak);
                    prefs.put("toko_login", shop);
                    setSavedTax(DisPajSelectedActivity.this, pajak);
                    // The discount is sent only after the tax save succeeds, so the two requests
                    // never overlap and a failed tax save sends neither value.
                    if(discountChanged.equals("1")){
                        saveDiscount();
                    }else {
                        Toast.makeText(DisPajSelectedActivity.this, getString(R.string.berhasil), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    getProgressDialog(DisPajSelectedActivity.this).dismiss();
                    Toast.makeText(DisPajSelectedActivity.this, getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable throwable) {
                getProgressDialog(DisPajSelectedActivity.this).dismiss();
                Toast.makeText(DisPajSelectedActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
