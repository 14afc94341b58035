/*
 * Signs a user in, either by email and password against the app's REST API or through Google
 * sign-in passed on to Firebase and then to the API. In both cases the returned user and store
 * records are stored in SessionManager under "user_login" and "toko_login". onCreate skips
 * straight to MenuActivity when a saved user or a Firebase user already exists; otherwise it wires
 * the buttons, builds the Google client and checks for an immediate in-app update. The Google path
 * runs signInWithGoogle, onActivityResult, firebaseAuthWithGoogle, onFirebaseSignIn and
 * loadAccountData in that order, each started from the previous step's callback.
 */
package com.nordenor.amresto.activity;

import app.model.AuthResponse;
import app.model.Store;
import app.model.User;
import app.network.ApiClient;
import app.network.ApiService;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordenor.amresto.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import listener.LoginUpdateListener;

import app.session.SessionManager;
import util.ThemeHelper;

public class LoginActivity extends AppCompatActivity {
    private TextView registerText, forgotPasswordText;
    private Button loginButton, googleButton;
    private SessionManager session;
    ConstraintLayout rootLayout;
    private final List<User> userItems = new ArrayList<>();
    /**
     * Progress dialog for the email path: onLoginClicked shows it, and loginWithEmail dismisses it
     * in its offline check and in each branch of its callbacks.
     */
    private ProgressDialog loadingDialog;
    private EditText emailInput, passwordInput;
    private FirebaseAuth firebaseAuth;
    /**
     * Request code that ties the intent started in signInWithGoogle to its result in
     * onActivityResult; both read this field, so changing it keeps them in step.
     */
    int signInRequestCode = 20;
    private GoogleSignInClient googleSignInClient;
    /**
     * Progress dialog for the Google path only; it is opened in signInWithGoogle and closed by
     * loadAccountData or by the error branch of whichever step fails.
     */
    ProgressDialog googleProgressDialog;
    AppUpdateManager appUpdateManager;
    InstallStateUpdatedListener installStateListener;


    private void onLoginClicked(View view) {
        // Both fields must hold non-blank text, and isEmpty trims first, so spaces alone count as
        // empty; otherwise a toast is shown and no request is sent.
        if (isEmpty(emailInput) || isEmpty(passwordInput)) {
            Toast.makeText(LoginActivity.this, getString(R.string.harap_isi_semua_kolom), Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown before the request so that every outcome handled in loginWithEmail
        // has an open dialog to dismiss.
        loadingDialog.show();
        loginWithEmail();
    }

    private void onRegisterClicked(View view) {
        startActivity(new Intent(LoginActivity.this, RegisterAkunActivity.class));
        // Finishing removes the login screen from the back stack, so pressing back in
        // RegisterAkunActivity does not return here.
        finish();
    }

    private void onGoogleClicked(View view) {
        signInWithGoogle();
    }

    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            // IMMEDIATE asks Play for the blocking full-screen update, and 530 is the request code
            // passed with it. A SendIntentException is only logged, which leaves the user on this
            // screen.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 530);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }


    private void saveTokoSession(String id, String nama, String namaPemilik, String lokasi,
                             String telephone, String pajak, String diskon, String premium,
                             String tanggalTambah, String tipe) {
        // Packs the ten strings parsed from the Google login response into a Store under
        // "toko_login", the same key the email path uses, so later screens read one record
        // whichever way the user signed in.
        Store store = new Store(id, nama, namaPemilik, lokasi, telephone, pajak, diskon, premium,
                tanggalTambah, tipe);

        session.save("toko_login", store);
    }

    private void saveUserSession(String id, String idToko, String nama, String email, String telephone,
                             String alamat, String password, String tipe) {
        // Saves the parsed account under "user_login"; onCreate here and MenuActivity read that
        // key to decide whether a user is signed in.
        User user = new User(id, idToko, nama, email, telephone, alamat, password, tipe);

        session.save("user_login", user);
    }

    /**
     * Registers LoginUpdateListener for install-state changes before the info task completes. When
     * Play returns the update info, it goes to onAppUpdateInfo.
     */
    private void initAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        installStateListener = new LoginUpdateListener(this);
        appUpdateManager.registerListener(installStateListener);
        appUpdateInfoTask.addOnSuccessListener(this::onAppUpdateInfo);
    }

    private void firebaseAuthWithGoogle(String idToken) {
        // Builds the Firebase credential from the Google ID token alone, with null as the access
        // token; the sign-in outcome arrives in onFirebaseSignIn.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this::onFirebaseSignIn);
    }


    private void configureGoogleSignIn() {
        // requestIdToken with the web client ID asks Google to issue the ID token that
        // firebaseAuthWithGoogle hands to Firebase. requestEmail asks for the email, which later
        // reaches the API through the Firebase user.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }


    private void signInWithGoogle() {
        // The dialog opens before the external sign-in screen appears and stays up until the chain
        // finishes or one of its error branches closes it.
        googleProgressDialog.show();
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, signInRequestCode);
    }


    private boolean isEmpty(EditText input) {
        // Trims before measuring, so input such as "   " counts as empty, while loginWithEmail
        // sends the untrimmed text.
        return input.getText().toString().trim().length() == 0;
    }


    private void onAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        // Only UPDATE_AVAILABLE starts the flow; every other availability state is ignored here.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            startUpdateFlow(appUpdateInfo);
        }
    }


    private void onFirebaseSignIn(Task<AuthResult> authTask) {
        if (authTask.isSuccessful()) {
            // After a successful credential sign-in, the current Firebase user is the Google
            // account just used. Its email and display name are what the API's Google login
            // receives.
            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            loadAccountData(firebaseUser.getEmail(), firebaseUser.getDisplayName());
        } else {
            googleProgressDialog.dismiss();
            Toast.makeText(LoginActivity.this, "Ada Yang Salah", Toast.LENGTH_SHORT).show();
        }
    }


    private void onForgotPasswordClicked(View view) {
        Intent intent = new Intent(LoginActivity.this, ResetPasswordActivity.class);
        // Unlike registration, this keeps the login screen on the back stack, so back from
        // ResetPasswordActivity returns here.
        startActivity(intent);
    }


    /**
     * Sends the raw field texts to the login endpoint and branches on the body's status code. 1
     * means a complete account, 2 means a user without a store, and anything else, or a missing
     * body, shows a failure toast.
     */
    public void loginWithEmail() {
        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();

        ApiService service = ApiClient.createService(ApiService.class);
        Call<AuthResponse> apiCall = service.login(email, password);

        // Checked after the call object is built; when offline, it closes the dialog and shows the
        // connection toast.
        if (!ApiClient.isNetworkConnected(getApplicationContext())) {
            loadingDialog.dismiss();
            Toast.makeText(LoginActivity.this, getString(R.string.internet_belum_aktif), Toast.LENGTH_SHORT).show();
        }

        apiCall.enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                // Status 1: get(0) takes the first user and the first store from the body's lists
                // as the session records, under the same keys the Google path fills.
                if (response.body() != null && response.body().getStatusCode() == 1) {
                    session.save("user_login", response.body().getUsers().get(0));
                    session.save("toko_login", response.body().getStores().get(0));
                    Intent intent = new Intent(LoginActivity.this, MenuActivity.class);
                    loadingDialog.dismiss();
                    startActivity(intent);
                    // Each successful login writes a fresh random UUID into the "data"
                    // preferences; MenuActivity's logout clears that file.
                    SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                    editor.putString("UUID", UUID.randomUUID().toString());
                    editor.apply();
                    finish();
                } else if (response.body() != null && response.body().getStatusCode() == 2) {
                    Intent intent = new Intent(LoginActivity.this, RegisterTokoActivity.class);
                    intent.putExtra("id_user", String.valueOf(response.body().getId()));
                    startActivity(intent);
                    loadingDialog.dismiss();
                    Toast.makeText(LoginActivity.this, getString(R.string.buat_terlebih_dahulu_toko_anda), Toast.LENGTH_SHORT).show();
                } else {
                    loadingDialog.dismiss();
                    // Retrofit leaves body null for non-2xx responses, so the gagal string is
                    // shown then, and otherwise the body's own status text.
                    Toast.makeText(LoginActivity.this, response.body() != null ? response.body().getStatus() : getString(R.string.gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                // Called for network or conversion failures rather than HTTP error codes, so the
                // toast asks the user to check the connection.
                loadingDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(LoginActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the Google account's name and email to the API's Google login and parses the raw body
     * as JSON. Each field of its "user" and "toko" objects goes to saveUserSession and
     * saveTokoSession.
     */
    public void loadAccountData(String email, String name) {
        ApiService service = ApiClient.createService(ApiService.class);
        retrofit2.Call<ResponseBody> call = service.loginGoogle(name, email);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The dialog closes before parsing, so a parse error below leaves no
                        // dialog open.
                        if (googleProgressDialog.isShowing())
                            googleProgressDialog.dismiss();

                        // string() consumes the body, and getString throws JSONException for any
                        // missing key. Either exception is only printed, and the user stays on
                        // this screen.
                        String json = response.body().string();
                        JSONObject accountData = new JSONObject(json);
                        saveUserSession(accountData.getJSONObject("user").getString("id"), accountData.getJSONObject("user").getString("id_toko"),
                                accountData.getJSONObject("user").getString("nama"), accountData.getJSONObject("user").getString("email"),
                                accountData.getJSONObject("user").getString("telephone"), accountData.getJSONObject("user").getString("alamat"),
                                accountData.getJSONObject("user").getString("password"), accountData.getJSONObject("user").getString("tipe"));

                        saveTokoSession(accountData.getJSONObject("toko").getString("id"), accountData.getJSONObject("toko").getString("nama"),
                                accountData.getJSONObject("toko").getString("nama_pemilik"), accountData.getJSONObject("toko").getString("lokasi"),
                                accountData.getJSONObject("toko").getString("telephone"), accountData.getJSONObject("toko").getString("pajak"),
                                accountData.getJSONObject("toko").getString("diskon"), accountData.getJSONObject("toko").getString("premium"),
                                accountData.getJSONObject("toko").getString("tanggal_tambah"), accountData.getJSONObject("toko").getString("tipe"));

                        // Same UUID step as the email path, written after both session records are
                        // saved and before MenuActivity opens.
                        SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                        editor.putString("UUID", UUID.randomUUID().toString());
                        editor.apply();

                        startActivity(new Intent(LoginActivity.this, MenuActivity.class));
                        finish();
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx reply from the Google login closes the dialog and shows the
                    // generic gagal toast.
                    googleProgressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, getString(R.string.gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                googleProgressDialog.dismiss();
                Toast.makeText(LoginActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for signInRequestCode are handled here.
        if (requestCode == signInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in was cancelled or failed. Catching
                // Throwable covers that and any other error in this step, and the exception
                // message becomes the toast.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                googleProgressDialog.dismiss();
                Toast.makeText(LoginActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces light mode before the layout is inflated; a failure is only logged.
        try {
            AppCompatDelegate
                    .setDefaultNightMode(AppCompatDelegate
                            .MODE_NIGHT_NO);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_login);

        ThemeHelper.applyTheme(this, this);

        // The "landscape" flag in the "orientasi" preferences, default false, locks this screen to
        // landscape; MenuActivity reads the same flag.
        SharedPreferences preferences = getSharedPreferences("orientasi", Context.MODE_PRIVATE);
        boolean landscape = preferences.getBoolean("landscape", false);
        if (landscape)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        session = new SessionManager(this);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.harap_tunggu));

        // A saved "user_login" record counts as an open session, so control passes to MenuActivity
        // and returns before any view is wired. A read error is swallowed and treated as no
        // session.
        try {
            User user = session.get("user_login", User.class);
            if (user != null) {
                startActivity(new Intent(this, MenuActivity.class));
                finish();
                return;
            }
        } catch (Exception ignored) {
        }

        rootLayout = findViewById(R.id.constraint);
        loginButton = findViewById(R.id.btn_login);
        registerText = findViewById(R.id.tx_daftar);
        emailInput = findViewById(R.id.edt_email_login);
        passwordInput = findViewById(R.id.edt_pass_login);
        forgotPasswordText = findViewById(R.id.lupaPassword);
        googleButton = findViewById(R.id.google);
        firebaseAuth = FirebaseAuth.getInstance();

        // Built once here and reused for every Google attempt.
        googleProgressDialog = new ProgressDialog(LoginActivity.this, 0);
        googleProgressDialog.setMessage(getString(R.string.harap_tunggu));


        forgotPasswordText.setOnClickListener(this::onForgotPasswordClicked);

        loginButton.setOnClickListener(this::onLoginClicked);

        registerText.setOnClickListener(this::onRegisterClicked);

        googleButton.setOnClickListener(this::onGoogleClicked);

        // Must run before a Google button tap, because signInWithGoogle reads googleSignInClient.
        configureGoogleSignIn();

        // A Firebase session left from Google sign-in also opens MenuActivity. Unlike the check
        // above, execution goes on to initAppUpdate.
        if (firebaseAuth.getCurrentUser() != null) {
            startActivity(new Intent(LoginActivity.this, MenuActivity.class));
            finish();
        }

        initAppUpdate();
    }
}
