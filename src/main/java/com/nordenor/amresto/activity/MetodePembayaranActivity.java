/*
 * Lists a store's payment methods from the backend and lets the user add new ones. onCreate wires
 * the views, setupRecycler binds the shared items list to an adapter, and loadMethods fills that
 * list asynchronously. saveMethod posts a new name and, on success, calls loadMethods again so the
 * list shows what the server now holds. Both requests read the store id from the "user_login"
 * object in the session, so a logged-in user must already be stored before this screen opens.
 */
package com.nordenor.amresto.activity;

import app.model.NamedItem;
import app.model.User;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.PaymentMethodAdapter;

import app.response.BaseResponse;

import app.network.ApiClient;
import app.network.ApiService;

import com.nordenor.amresto.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import app.session.SessionManager;

public class MetodePembayaranActivity extends androidx.appcompat.app.AppCompatActivity {

    EditText methodNameInput;
    Button saveButton;
    TextView emptyView;
    SwipeRefreshLayout swipeRefresh;
    Toolbar toolbar;
    SessionManager session;
    PaymentMethodAdapter adapter;
    RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance, so loadMethods clears and refills it in place;
     * assigning a new list here would leave the adapter showing stale rows.
     */
    ArrayList<NamedItem> items = new ArrayList<>();
    Context context = MetodePembayaranActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metode_pembayaran);
        recyclerView = findViewById(R.id.recyclerMetodePembayaran);
        // This adapter is replaced in setupRecycler; only that second instance is attached to the
        // RecyclerView and notified by loadMethods.
        adapter = new PaymentMethodAdapter(items,context);
        toolbar = findViewById(R.id.toolbar_menu);
        session = new SessionManager(this);
        swipeRefresh = findViewById(R.id.swipeMetodePembayaran);
        methodNameInput = findViewById(R.id.edt_namak);
        saveButton = findViewById(R.id.btn_simpan_metode_pembayaran);
        emptyView = findViewById(R.id.data);
        // The recycler is set up before loadMethods runs, so the adapter that the response
        // callback notifies is already attached.
        setupToolbar();
        setupRecycler();
        loadMethods();

        saveButton.setOnClickListener(v ->{
            // Only an exactly empty string is rejected; a name made only of spaces passes and is
            // sent as is.
            if(methodNameInput.getText().toString().equals("")){
                Toast.makeText(context, getResources().getString(R.string.harap_isi_metode_pembayaran),Toast.LENGTH_SHORT).show();
            }else{
                saveMethod();
            }
        });

        // The indicator is hidden right after the request is queued, before any response arrives;
        // the callbacks also hide it, so it is never left spinning.
        swipeRefresh.setOnRefreshListener(() ->{
            loadMethods();
            swipeRefresh.setRefreshing(false);
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    public void setupToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public void setupRecycler(){
        adapter = new PaymentMethodAdapter(items,context);
        LinearLayoutManager manager = new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    public void saveMethod(){
        String id_toko = session.getObject("user_login", User.class).getIdToko();
        ApiService service = ApiClient.createService(ApiService.class);
        Call<BaseResponse> call = service.addMetodePembayaran(id_toko,methodNameInput.getText().toString());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Success means a non-null body with status code "1"; a null body or any other
                // code shows the failure toast and leaves the input text in place.
                if(response.body() != null && response.body().getStatusCode().equals("1")){
                    // The input is cleared and the list reloaded so the new method appears without
                    // a manual refresh.
                    methodNameInput.setText("");
                    loadMethods();
                    Toast.makeText(context, getResources().getString(R.string.tambah_metode_bayar_berhasil),Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, getResources().getString(R.string.tambah_metode_bayar_gagal),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                swipeRefresh.setRefreshing(false);
                Toast.makeText(context, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void loadMethods(){
        String id_toko = session.getObject("user_login", User.class).getIdToko();
        ApiService service = ApiClient.createService(ApiService.class);
        Call<BaseResponse> call = service.showMetodePembayaran(id_toko);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // On a null body or a status other than "1", the list keeps its old rows and no
                // message is shown.
                if(response.body() != null && response.body().getStatusCode().equals("1")){
                    items.clear();
                    items.addAll(response.body().getData());
                    // An empty result swaps the list for the empty-state text; a non-empty one
                    // shows the list again, so both views are toggled on every successful load.
                    if(items.isEmpty()){
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    swipeRefresh.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                swipeRefresh.setRefreshing(false);
                Toast.makeText(context, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
