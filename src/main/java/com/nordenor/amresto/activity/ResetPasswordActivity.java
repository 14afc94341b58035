/*
 * Requests a password reset for an email address. onResetClicked calls resetPassword only when the
 * email field is not empty. resetPassword sends the email with two text resources, parses the raw
 * reply body as JSON and shows its "pesan" text. It opens LoginActivity when "status" is the
 * string "true". The toolbar's navigation icon acts as back.
 */
package com.nordenor.amresto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiClient;
import app.network.ApiService;

import com.nordenor.amresto.R;
import com.google.android.material.appbar.MaterialToolbar;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends AppCompatActivity {

    /**
     * Initialised to the activity itself; the callbacks use it for toasts, resources and intents.
     */
    Context context = this;
    MaterialToolbar toolbar;
    EditText emailInput;
    Button resetButton;

    private void onResetClicked(View v) {
        // Checks length only, without trimming, so a field of spaces passes and is sent.
        if (emailInput.getText().length() == 0) {
            Toast.makeText(context, context.getResources().getString(R.string.harap_isi_semua_kolom), Toast.LENGTH_SHORT).show();
        } else {
           resetPassword();
        }
    }

    private void onBackClicked(View v) {
        this.onBackPressed();
    }

    public void resetPassword() {
        ApiService apiService = ApiClient.createService(ApiService.class);
        // Besides the email, the two string resources are passed as the second and third
        // arguments.
        Call<ResponseBody> resetCall = apiService.resetPassword(emailInput.getText().toString(), context.getResources().getString(R.string.password_baru), context.getResources().getString(R.string.ini_password_baru));
        resetCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // On an HTTP error, body() is null; the resulting exception lands in the catch
                    // below, as does a body that is not valid JSON.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    Toast.makeText(context, jsonObject.getString("pesan"), Toast.LENGTH_SHORT).show();
                    // A missing "pesan" or "status" key throws JSONException, which the catch
                    // below also handles.
                    if (jsonObject.getString("status").equals("true")) {
                        Intent resetIntent = new Intent(context, LoginActivity.class);
                        startActivity(resetIntent);
                        finish();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        toolbar = findViewById(R.id.appbarLayout);
        emailInput = findViewById(R.id.email);
        resetButton = findViewById(R.id.resetPassword);
        resetButton.setOnClickListener(this::onResetClicked);
        // A click on the toolbar's navigation icon goes to onBackClicked.
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }
}
