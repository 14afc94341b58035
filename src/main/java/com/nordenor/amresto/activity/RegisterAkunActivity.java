/*
 * First step of sign-up. onRegisterClicked checks, in order, that all six fields are filled, the
 * two passwords match and the email fits Android's email pattern. It stops at the first failure;
 * only when every check passes does it show the dialog and call registerAccount. On a status "1"
 * reply, the typed values and the new user id go as extras to RegisterTokoActivity, which
 * continues with the store details. The login link switches to LoginActivity.
 */
package com.nordenor.amresto.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.model.RegistrationResult;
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

public class RegisterAkunActivity extends AppCompatActivity {

    private final List<User> users = new ArrayList<>();
    private Button registerButton;
    private TextView loginLink;
    private EditText nameInput;
    private EditText emailInput;
    private EditText phoneInput;
    private EditText addressInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private SessionManager session;
    ProgressDialog progressDialog;

    /**
     * Trims before measuring, so a field of only spaces counts as empty; for example "  " trims to
     * length 0.
     */
    private boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().length() == 0;
    }

    private void onRegisterClicked(View v) {
        // Trimmed only for the pattern check; registerAccount sends the untrimmed text.
        String email = emailInput.getText().toString().trim();

        if (isEmpty(nameInput)
                || isEmpty(emailInput)
                || isEmpty(phoneInput)
                || isEmpty(addressInput)
                || isEmpty(passwordInput)
                || isEmpty(confirmPasswordInput)) {
            Toast.makeText(this, getString(R.string.harap_isi_semua_kolom), Toast.LENGTH_SHORT).show();
            return;
        }

        // Compared without trimming, so "abc" and "abc " count as different.
        if (!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
            Toast.makeText(this, getString(R.string.konfirmasi_password_salah), Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs last, so the email error appears only once every field is filled and the passwords
        // match.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            // The error is attached to the field itself rather than shown as a toast, and focus
            // moves there.
            emailInput.setError(getString(R.string.harap_isi_email_dengan_benar));
            emailInput.requestFocus();
            return;
        } else {
            // The dialog opens here, and each callback in registerAccount closes it.
            progressDialog.show();
            registerAccount();
        }
    }

    private void onLoginClicked(View v) {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);
        // Finishing removes this form, so going back from login does not return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.harap_tunggu));
        session = new SessionManager(RegisterAkunActivity.this);
        registerButton = findViewById(R.id.btn_regis);
        loginLink = findViewById(R.id.tx_login);
        nameInput = findViewById(R.id.edt_nama_regis);
        emailInput = findViewById(R.id.edt_email_regis);
        phoneInput = findViewById(R.id.edt_telpon_regis);
        addressInput = findViewById(R.id.edt_alamat_regis);
        passwordInput = findViewById(R.id.edt_password_regis);
        confirmPasswordInput = findViewById(R.id.edt_password2_regis);
        registerButton.setOnClickListener(this::onRegisterClicked);
        loginLink.setOnClickListener(this::onLoginClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if it is still showing when the activity is destroyed.
        progressDialog.dismiss();
    }


    public void registerAccount() {
        // Values are read as typed, so leading and trailing spaces are sent to the server.
        String user_name = nameInput.getText().toString();
        String email = emailInput.getText().toString();
        String telephone = phoneInput.getText().toString();
        String address = addressInput.getText().toString();
        String password = passwordInput.getText().toString();

        ApiService apiService = ApiClient.createService(ApiService.class);
        final Call<RegistrationResult> register = apiService.register(
                user_name, email, telephone, address, password);

        // Checked after the call is built. When offline, the dialog is closed and a toast shown,
        // and the call below is still enqueued.
        if (!ApiClient.isNetworkConnected(getApplicationContext())) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.internet_belum_aktif), Toast.LENGTH_SHORT).show();
        }

        register.enqueue(new Callback<RegistrationResult>() {

            @Override
            public void onResponse(Call<RegistrationResult> call, Response<RegistrationResult> response) {
                // Status code "1" means the account was created. The server's status text is shown
                // as a toast in both branches (an error with no body shows "gagal").
                if (response.body() != null && response.body().getStatusCode().equals("1")) {
                    // Extras carry the typed values, read again from the fields, on to the store
                    // step.
                    Intent regisIntent = new Intent(RegisterAkunActivity.this, RegisterTokoActivity.class);
                    regisIntent.putExtra("nama", nameInput.getText().toString());
                    regisIntent.putExtra("email", emailInput.getText().toString());
                    regisIntent.putExtra("telpon", phoneInput.getText().toString());
                    regisIntent.putExtra("alamat", addressInput.getText().toString());
                    regisIntent.putExtra("password", passwordInput.getText().toString());
                    // The id from the reply is passed as text; RegisterTokoActivity parses it back
                    // with Integer.parseInt.
                    regisIntent.putExtra("id_user", String.valueOf(response.body().getResultRegis()));
                    // The server's own status text is shown as the success toast.
                    Toast.makeText(RegisterAkunActivity.this, response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    startActivity(regisIntent);
                    // Finishing keeps back navigation from the store step from reopening this
                    // form.
                    finish();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(RegisterAkunActivity.this, response.body() != null ? response.body().getStatus() : getString(R.string.gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegistrationResult> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(RegisterAkunActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
