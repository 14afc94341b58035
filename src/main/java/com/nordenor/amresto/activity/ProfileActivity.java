/*
 * Shows and edits the signed-in user's profile. onCreate opens a wait dialog, sets up the toolbar
 * and fields, then calls loadProfile. loadProfile fetches the user by the id stored in the session
 * under "user_login" and fills the four fields from the first record. The save button calls
 * saveProfile, which sends the fields to the server. On success it writes them back into the
 * session user and closes the screen.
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
import app.model.User;
import app.network.ApiClient;
import app.network.ApiService;
import app.response.UserResponse;
import app.session.SessionManager;

import com.nordenor.amresto.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    Toolbar toolbar;
    private EditText nameInput;
    private EditText addressInput;
    private EditText emailInput;
    private EditText phoneInput;
    private Button saveButton;
    private ProgressDialog progressDialog;
    private SessionManager session;
    /**
     * Holds the id of the last loaded record; saveProfile reads the session id into a local of the
     * same name instead.
     */
    private String userId;

    /**
     * The toolbar's up arrow acts as the back key, and returning true marks the navigation as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        session = new SessionManager(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.harap_tunggu));
        // Shown before the load starts; each outcome in loadProfile's callbacks closes it.
        progressDialog.show();

        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.ubah_profile));
        // The action bar exists here because setSupportActionBar has just installed the toolbar as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        nameInput = findViewById(R.id.edt_nama_profile);
        addressInput = findViewById(R.id.edt_alamat_profile);
        emailInput = findViewById(R.id.edt_email_profile);
        phoneInput = findViewById(R.id.edt_telpon_profile);

        saveButton = findViewById(R.id.btn_simpan_profile);
        saveButton.setOnClickListener(this::onSaveClicked);

        // Called last, after every field is bound, because the reply writes into those fields.
        loadProfile();
    }

    private void onSaveClicked(View v) {
        saveProfile();
    }

    /**
     * Asks the server for the session user's record and copies the first element of the returned
     * data into the fields. Retrofit delivers enqueued callbacks on the Android main thread, so
     * they can set views directly.
     */
    public void loadProfile() {
        // The id comes from the session copy, not from anything shown on screen.
        String user_id = this.session.get("user_login", User.class).getId();
        ApiService apiService = ApiClient.createService(ApiService.class);
        apiService.getUser(user_id).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // Any other status, or an HTTP error (no body), closes the dialog with the failure
                // message.
                if (response.body() != null && response.body().getStatus() == 1) {
                    // Status 1 is taken as success with at least one record, and index 0 is read
                    // for each field.
                    nameInput.setText(response.body().getData().get(0).getNama());
                    addressInput.setText(response.body().getData().get(0).getAlamat());
                    emailInput.setText(response.body().getData().get(0).getEmail());
                    phoneInput.setText(response.body().getData().get(0).getTelephone());
                    // Kept in the field; the save path takes the session id instead of this one.
                    userId = response.body().getData().get(0).getId();
                    progressDialog.dismiss();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(ProfileActivity.this, getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // Any failure, a timeout or no network, closes the dialog and shows the connection
                // message.
                progressDialog.dismiss();
                Toast.makeText(ProfileActivity.this, getString(R.string.harap_periksa_koneksi_internet),  Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the edited fields under the session user's id, with an empty password, which keeps
     * the old one.
     */
    public void saveProfile() {
        // This local shadows the userId field and takes the id from the session.
        String userId = this.session.get("user_login", User.class).getId();
        String name = nameInput.getText().toString();
        String email = emailInput.getText().toString();
        String phoneNumber = phoneInput.getText().toString();
        String address = addressInput.getText().toString();
        String password = "";
        ApiService apiService = ApiClient.createService(ApiService.class);
        // Arguments follow updateUser's order: id, name, email, phone, address, password.
        apiService.updateUser(userId, name, email,phoneNumber, address, password).enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                // The status code here is the string "1", not the numeric status used by
                // UserResponse.
                if (response.body() != null && response.body().getStatusCode().equals("1")) {
                    progressDialog.dismiss();
                    Toast.makeText(ProfileActivity.this, getString(R.string.pembaruan_berhasil), Toast.LENGTH_SHORT).show();
                    // The session copy is updated from the fields so that other screens reading
                    // "user_login" see the new values without a reload.
                    User user = session.get("user_login", User.class);
                    user.setNama(nameInput.getText().toString());
                    user.setEmail(emailInput.getText().toString());
                    user.setTelephone(phoneInput.getText().toString());
                    user.setAlamat(addressInput.getText().toString());
                    // Stored under the same key, replacing the earlier object.
                    session.put("user_login", user);
                    loadProfile();
                    finish();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(ProfileActivity.this, getString(R.string.pembaruan_gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ProfileActivity.this, getString(R.string.harap_periksa_koneksi_internet),  Toast.LENGTH_SHORT).show();
            }
        });
    }
}
