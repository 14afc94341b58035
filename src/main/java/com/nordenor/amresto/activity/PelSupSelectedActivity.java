/*
 * Form for creating, editing or deleting one customer or supplier record. onCreate reads the
 * launching intent. With an "id" extra it prefills the fields and takes the mode from the "flag"
 * extra; without one it sets the flag to "1" for a new record. The save button routes on that
 * flag: "0" calls updatePartner for the given id, and any other value calls savePartner, which
 * creates a record under the session's store id and the intent's "tipe". Delete asks for
 * confirmation, then calls deletePartner, which closes the screen on success.
 */
package com.nordenor.amresto.activity;

import app.model.InsertResponse;
import app.model.Supplier;
import app.model.User;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.network.ApiClient;
import app.network.ApiService;

import com.nordenor.amresto.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.session.SessionManager;

public class PelSupSelectedActivity extends androidx.appcompat.app.AppCompatActivity {

    Toolbar toolbar;
    EditText nameInput,addressInput,phoneInput;
    Button saveButton, deleteButton;
    SessionManager session;

    /**
     * partnerFlag "0" means an existing record to update; partnerType "0" or "1" picks customer or
     * supplier wording in the result messages.
     */
    String partnerId, partnerType, partnerFlag;
    List<Supplier> partners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelsup_selected);
        session = new SessionManager(this);
        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        nameInput = findViewById(R.id.edt_nama_pelsup);
        addressInput = findViewById(R.id.edt_alamat_pelsup);
        phoneInput = findViewById(R.id.edt_notelp_pelsup);
        saveButton = findViewById(R.id.btn_simpan_pelsup);
        deleteButton = findViewById(R.id.btn_delete_pelsup);

        // The presence of an "id" extra alone decides between edit and create mode. The title
        // depends only on this branch, not on the "tipe" extra.
        if(getIntent().hasExtra("id")){
            partnerId = getIntent().getStringExtra("id");
            partnerType = getIntent().getStringExtra("tipe");
            nameInput.setText(getIntent().getStringExtra("nama"));
            addressInput.setText(getIntent().getStringExtra("alamat"));
            phoneInput.setText(getIntent().getStringExtra("notelp"));
            partnerFlag = getIntent().getStringExtra("flag");
            setTitle(getString(R.string.profile_pelanggan));
        }else{
            // Any flag other than "0" makes the save button create a new record.
            partnerFlag = "1";
            partnerType = getIntent().getStringExtra("tipe");
            setTitle(getString(R.string.profil_pemasok));
        }

        saveButton.setOnClickListener(this::onSaveClick);
        deleteButton.setOnClickListener(this::onDeleteClick);
    }

    private void onSaveClick(View view) {
        // Only the exact string "0" selects update; every other flag value creates a record.
        if(partnerFlag.equals("0")){
            updatePartner();
        }else{
            savePartner();
        }
    }

    private void onDeleteClick(View view) {
        MaterialAlertDialogBuilder dialogBuilder;
        dialogBuilder = new MaterialAlertDialogBuilder(PelSupSelectedActivity.this);
        dialogBuilder.setTitle(getString(R.string.konfirmasi));
        dialogBuilder.setMessage(getString(R.string.yakin_untuk_menghapus_ini));
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(getString(R.string.ya), (dialog, which) -> {
            // This toast appears as soon as the user confirms, before the server answers;
            // deletePartner shows its own result toast afterwards.
            Toast.makeText(PelSupSelectedActivity.this, getString(R.string.dihapus), Toast.LENGTH_SHORT).show();
            deletePartner(partnerId);
        });
        dialogBuilder.setNegativeButton(getString(R.string.tidak), (dialog, which) -> dialog.cancel());
        dialogBuilder.create();
        dialogBuilder.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void savePartner(){
        // The store id comes from the session, so a logged-in user must be stored; the update and
        // delete requests send only the record id.
        String id_toko = session.getObject("user_login", User.class).getIdToko();
        String nama = nameInput.getText().toString();
        String telp = phoneInput.getText().toString();
        String alamat = addressInput.getText().toString();
        ApiService service = ApiClient.createService(ApiService.class);
        Call<InsertResponse> call = service.addPelSup(id_toko, nama, telp, alamat, partnerType);
        call.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                if(response.body() != null && response.body().getStatusCode().equals("1")){
                    // Type "1" gets the supplier message and any other type gets the customer
                    // message.
                    if(partnerType.equals("1")){
                        Toast.makeText(PelSupSelectedActivity.this, getString(R.string.tambah_pemasok_berhasil),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(PelSupSelectedActivity.this, getString(R.string.tambah_pelanggan_berhasil),Toast.LENGTH_SHORT).show();
                    }
                    // The fields are cleared while the flag stays "1", so the next save creates
                    // another new record.
                    nameInput.setText("");
                    addressInput.setText("");
                    phoneInput.setText("");
                }else{
                    Toast.makeText(PelSupSelectedActivity.this, getString(R.string.gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                Toast.makeText(PelSupSelectedActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updatePartner(){
        String nama = nameInput.getText().toString();
        String telp = phoneInput.getText().toString();
        String alamat = addressInput.getText().toString();
        ApiService service = ApiClient.createService(ApiService.class);
        // Only the record id and the three text fields are sent; the store id and the type are not
        // part of an update.
        Call<InsertResponse> call = service.updatePelsup(partnerId, nama, telp, alamat);
        call.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                if(response.body() != null && response.body().getStatusCode().equals("1")){
                    // Type "0" gets the customer message and any other type gets the supplier
                    // message.
                    if(partnerType.equals("0")){
                        Toast.makeText(PelSupSelectedActivity.this, getString(R.string.pembaruan_pelanggan_berhasil),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(PelSupSelectedActivity.this, getString(R.string.pembaruan_pemasok_berhasil),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(PelSupSelectedActivity.this, getString(R.string.gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                Toast.makeText(PelSupSelectedActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void deletePartner(String id_pelsup){
        ApiService service = ApiClient.createService(ApiService.class);
        Call<InsertResponse> call = service.deletePelSup(id_pelsup);
        call.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                if(response.body() != null && response.body().getStatusCode().equals("1")){
                    Toast.makeText(PelSupSelectedActivity.this, getString(R.string.hapus_berhasil), Toast.LENGTH_SHORT).show();
                    // After a successful delete the screen closes, returning to whatever screen
                    // launched it.
                    finish();
                }else{
                    Toast.makeText(PelSupSelectedActivity.this, getString(R.string.hapus_gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                Toast.makeText(PelSupSelectedActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
