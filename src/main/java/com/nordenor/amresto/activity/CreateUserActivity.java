/*
 * Form that adds a user to the logged-in user's store. The role spinner holds a placeholder at
 * index 0, then "Admin" and the cashier label. onItemSelected records the label in role only for
 * real choices. On submit, onSubmitClick checks that every field is filled, that the passwords
 * match and that a role is chosen. It then maps the role to level "2" (cashier) or "3" (Admin) and
 * calls registerUser, which posts the form and closes the screen when the server replies with
 * status "1".
 */
package com.nordenor.amresto.activity;

import app.model.InsertResponse;
import app.model.User;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;
import app.network.ApiService;
import app.session.SessionManager;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nordenor.amresto.R;

import java.util.ArrayList;
import java.util.List;

public class CreateUserActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    EditText nameEdit;
    EditText addressEdit;
    EditText phoneEdit;
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    EditText emailEdit;
    Button submitButton;
    /**
     * Null until a non-placeholder role is picked. Moving back to the placeholder keeps the last
     * real choice.
     */
    String role;
    Toolbar toolbar;
    SessionManager session;
    private Spinner roleSpinner;
    private ArrayAdapter<String> roleAdapter;
    private final List<String> roles = new ArrayList<>();

    /**
     * Trims before measuring, so a field holding only spaces counts as empty.
     */
    private boolean isEmpty(EditText editText){
        return editText.getText().toString().trim().length() == 0;
    }

    /**
     * Checks run in order: missing fields or the placeholder role first, then an exact, untrimmed
     * password match, then role mapping. Only the first failing check shows its message.
     */
    private void onSubmitClick(View view) {
        if(isEmpty(nameEdit) || isEmpty(passwordEdit) || isEmpty(emailEdit) || isEmpty(addressEdit)
                || isEmpty(confirmPasswordEdit) || isEmpty(phoneEdit) || roleSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(this, getResources().getString(R.string.harap_isi_semua_kolom),
                    Toast.LENGTH_SHORT).show();
        }else if(!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())){
            Toast.makeText(this, getResources().getString(R.string.konfirmasi_password_salah),
                    Toast.LENGTH_SHORT).show();
        }else{
            String levelTipe = null;
            // Compares against the same labels added to roles in onCreate, so the spinner entries
            // and these strings must stay identical.
            if(role.equals(getString(R.string.kasir))){
                levelTipe = "2";
            }else if(role.equals("Admin")){
                levelTipe = "3";
            }else{
                // Any other role value ends the submit silently, with no message.
                return;
            }
            registerUser(levelTipe);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The store id comes from the session rather than the form. The confirmation field is not
     * sent, because onSubmitClick has already matched it. Fields go out untrimmed, as typed.
     */
    public void registerUser(String levelTipe){
        String nama = nameEdit.getText().toString();
        User user = session.get("user_login", User.class);
        String idToko = user.getIdToko();
        String hp = phoneEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String alamat = addressEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        ApiService service = ApiClient.createService(ApiService.class);
        Call<InsertResponse> call = service.addUser(nama,idToko,hp,email,alamat,levelTipe,password);
        call.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                if(response.body() != null && response.body().getStatusCode().equals("1")){
                    Toast.makeText(CreateUserActivity.this, getString(R.string.tambahkan_pengguna_berhasil),
                            Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(CreateUserActivity.this, getString(R.string.tambahkan_pengguna_gagal),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                Toast.makeText(CreateUserActivity.this, getString(R.string.harap_periksa_koneksi_internet),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user);

        // session
        session = new SessionManager(this);

        //set toolbar
        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);

        //supply action bar ke activity ini
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setTitle(getString(R.string.tambahkan_pengguna));

        nameEdit = findViewById(R.id.edt_nama_add);
        addressEdit = findViewById(R.id.edt_alamat_add);
        phoneEdit = findViewById(R.id.edt_telpon_add);
        passwordEdit = findViewById(R.id.edt_password_add);
        confirmPasswordEdit = findViewById(R.id.edt_password2_add);
        roleSpinner = findViewById(R.id.spin_tipe_add);
        emailEdit = findViewById(R.id.edt_email_add);

        submitButton = findViewById(R.id.btn_add_user);

        // The order matters: index 0 is the placeholder, which onSubmitClick rejects and
        // onItemSelected ignores.
        roles.add(getString(R.string.tipe_user));
        roles.add("Admin");
        roles.add(getString(R.string.kasir));

        roleSpinner.setOnItemSelectedListener(this);

        roleAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, roles);
        roleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        roleSpinner.setAdapter(roleAdapter);
        roleAdapter.notifyDataSetChanged();

        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        Spinner spin = (Spinner) adapterView;
        // The id check limits this to the role spinner, the only spinner wired to this listener.
        if(spin.getId() == R.id.spin_tipe_add)
            if(spin.getSelectedItemPosition() > 0) role = roles.get(spin.getSelectedItemPosition());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
