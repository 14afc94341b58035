/*
 * Lets a logged-in user change their password. Save runs checkPasswordMatch, which calls
 * changePassword only when the new password and its confirmation match. changePassword sends the
 * stored user's id with the old and new passwords through ApiService.updatePassword. The server's
 * "pesan" message is then shown as a Toast, and the screen closes only on success. One progress
 * dialog spans the request and all its callbacks.
 */
package com.nordenor.amresto.activity;

import app.model.User;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.network.ApiClient;
import app.network.ApiService;

import okhttp3.ResponseBody;

import com.nordenor.amresto.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import app.session.SessionManager;

public class UbahPasswordActivity extends androidx.appcompat.app.AppCompatActivity {

    Toolbar toolbar;
    SessionManager sessionManager;
    EditText etPasswordLama;
    EditText etPassword;
    EditText etPasswordKonfirmasi;
    Button btnSimpan;
    ProgressDialog progressDialog;

    Context context = this;

    /**
     * The strings must match exactly, so "abc" and "abc " differ, while two empty fields count as
     * a match and still send a request. The old password is not checked here.
     */
    private void checkPasswordMatch(View v) {

        if (etPassword.getText().toString().equals(etPasswordKonfirmasi.getText().toString())) {
            changePassword();
        } else {
            Toast.makeText(context, getResources().getText(R.string.konfirmasi_password_tidak_sama), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onSupportNavigateUp() {

        // Up acts as Back, closing this screen.
        this.onBackPressed();
        return super.onSupportNavigateUp();
    }

    public void setupToolbar() {

        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.ubah_password));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public void changePassword() {

        // Shown before the call is queued; every callback branch below dismisses it, each time
        // guarded by isShowing.
        progressDialog.show();
        String passwordLama = etPasswordLama.getText().toString();
        String passwordBaru = etPassword.getText().toString();

        // Relies on a user saved in the session under "user_login"; its id goes to the server with
        // both passwords.
        final User loggedUser = sessionManager.get("user_login", User.class);
        String userId = loggedUser.getId();

        ApiService apiService = ApiClient.createService(ApiService.class);
        Call<ResponseBody> call = apiService.updatePassword(userId, passwordLama, passwordBaru);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {

                        // Any failure here, such as a non-JSON body or a missing "pesan" key,
                        // lands in the catch: the dialog closes but the screen stays open.
                        JSONObject json = new JSONObject(response.body().string());
                        Toast.makeText(context, json.getString("pesan"), Toast.LENGTH_SHORT).show();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Closing only after the success message leaves the screen open for
                        // another try on every error path.
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } else {

                    try {
                        // Dismissed before parsing, so the dialog closes even when the error body
                        // cannot be read as JSON; in that case no message is shown.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        JSONObject errorJson = new JSONObject(response.errorBody().string());
                        Toast.makeText(context, errorJson.getString("pesan"), Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(UbahPasswordActivity.this, "Tolong Cek Koneksi Anda", Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubah_password);
        this.toolbar = findViewById(R.id.toolbar_menu);
        this.sessionManager = new SessionManager(this.context);
        this.etPasswordLama = findViewById(R.id.passwordLama);
        this.etPassword = findViewById(R.id.password);
        this.etPasswordKonfirmasi = findViewById(R.id.passwordKonfirmasi);
        this.btnSimpan = findViewById(R.id.simpan);
        this.progressDialog = new ProgressDialog(this.context, 0);
        this.progressDialog.setMessage(getResources().getString(R.string.mohon_tunggu));

        this.btnSimpan.setOnClickListener(view -> {
            checkPasswordMatch(view);
        });

        setupToolbar();
    }

}
