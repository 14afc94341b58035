/*
 * Lists and adds product categories for the shop of the user stored in the session under
 * "user_login". The activity owns one category list that CategoryAdapter also holds.
 * loadCategories fetches the shop's categories through Retrofit, refills that list in place and
 * swaps between the RecyclerView and an empty-state text. Saving checks the name field, posts it
 * with the shop id, and on success starts a reload. The swipe spinner is turned on before each
 * load, by the gesture or by code, and every load callback turns it off.
 */
package com.nordenor.amresto.activity;

import app.model.InsertResponse;
import app.model.ProductCategory;
import app.model.User;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.response.CategoryResponse;

import app.network.ApiService;

import app.network.ApiClient;

import com.nordenor.amresto.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CategoryAdapter;

import app.session.SessionManager;

public class KBarangActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    /**
     * Final and only mutated in place: the adapter keeps this same reference, so assigning a new
     * list here would leave the adapter showing stale rows.
     */
    private final List<ProductCategory> categories = new ArrayList<>();
    private Toolbar toolbar;
    private EditText categoryInput;
    private Button saveButton;
    private SessionManager session;
    private SwipeRefreshLayout swipeRefresh;
    TextView dataText;

    private void onSaveClicked(View view) {
        // Only an exactly empty field is rejected; a name of spaces such as "  " is not equal to
        // "" and is sent as is.
        if (!categoryInput.getText().toString().equals("")) {
            saveCategory();
        } else {
            Toast.makeText(this, getString(R.string.harap_isi_nama_kategori), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp (){
        KBarangActivity.this.onBackPressed();
        return true;
    }

    public void saveCategory() {
        // The shop id comes from the User saved in the session, so this assumes a logged-in user
        // was stored under "user_login".
        String shop_id = session.getObject("user_login", User.class).getIdToko();
        String category_name = categoryInput.getText().toString();

        ApiService service = ApiClient.createService(ApiService.class);
        Call<InsertResponse> call = service.addKategori(shop_id, category_name);
        // enqueue returns at once; the result arrives later in onResponse or onFailure, on the
        // Android main thread under Retrofit's default setup, so touching views there is allowed.
        call.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                // Success needs both a parsed body and status code "1". An HTTP error gives a null
                // body and lands in the failure toast, as does any other code.
                if (response.body() != null && response.body().getStatusCode().equals("1")) {
                    // A reload started from code does not show the spinner by itself, so it is
                    // switched on here; loadCategories switches it off when the response arrives.
                    swipeRefresh.setRefreshing(true);
                    loadCategories();
                    Toast.makeText(KBarangActivity.this, getString(R.string.tambah_kategori_berhasil), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(KBarangActivity.this, getString(R.string.tambah_kategori_gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                Toast.makeText(KBarangActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void loadCategories() {
        String shop_id = session.getObject("user_login", User.class).getIdToko();
        ApiService service = ApiClient.createService(ApiService.class);
        Call<CategoryResponse> call = service.showKategori(shop_id);
        call.enqueue(new Callback<CategoryResponse>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                // On a missing body or a status other than "1" the old rows stay as they were and
                // no message is shown.
                if (response.body() != null && response.body().getStatus().equals("1")) {
                    categories.clear();
                    categories.addAll(response.body().getCategories());

                    // An empty result hides the list and shows the dataText placeholder; any row
                    // count above zero reverses this.
                    if(categories.isEmpty()){
                        dataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        dataText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // The whole list was cleared and refilled, so a full refresh is used instead
                    // of per-item notifications.
                    adapter.notifyDataSetChanged();
                }
                // Runs for success and non-success alike, so the spinner never stays on after a
                // response.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                // Any failure stops the spinner and shows the connection hint.
                swipeRefresh.setRefreshing(false);
                Toast.makeText(KBarangActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_kbarang);
        session = new SessionManager(this);
        toolbar = findViewById(R.id.toolbar_menu);
        this.setSupportActionBar(toolbar);
        setTitle(getString(R.string.kategori_barang));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        categoryInput = findViewById(R.id.edt_namak);
        saveButton = findViewById(R.id.btn_simpan_kategori);
        dataText = findViewById(R.id.data);

        saveButton.setOnClickListener(this::onSaveClicked);

        recyclerView = findViewById(R.id.recyclerKBarang);
        // The adapter receives the same list instance that loadCategories clears and refills.
        adapter = new CategoryAdapter(categories, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        swipeRefresh = findViewById(R.id.swipeKBarang);
        // The pull gesture already shows the spinner, so the listener only needs to start the
        // load.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // First load on screen creation; the spinner is set by hand because no gesture has
        // happened yet.
        swipeRefresh.setRefreshing(true);
        loadCategories();
    }
}
