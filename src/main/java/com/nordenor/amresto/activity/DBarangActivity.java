/*
 * Shows the store's products, fetched from showBarang for the logged-in user's store, in a grid or
 * list. A case-insensitive name search works over the loaded items. The extra "tipe" set to "1"
 * puts the screen in picking mode, which starts in list layout and hides the add button. Every
 * adapter built here wraps the same items list, so loadItems refills it in place and then notifies
 * the current adapter. Items reload on every onResume, including the first.
 */
package com.nordenor.amresto.activity;

import app.adapter.BarangAdapter;
import app.model.Product;
import app.model.User;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;
import app.network.ApiService;
import app.response.ProductResponse;
import app.session.SessionManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nordenor.amresto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class DBarangActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefresh;
    private ImageButton listButton;
    private ImageButton gridButton;
    private ImageButton searchButton;
    private EditText searchField;
    FloatingActionButton addButton;
    BarangAdapter adapter;
    RecyclerView recyclerView;
    SessionManager session;
    TextView emptyText;
    final List<Product> items = new ArrayList<>();
    Toolbar toolbar;
    /**
     * Stays 0 when the intent has no "tipe" extra.
     */
    int mode;

    /**
     * Set to 0 by the list toggle and 1 by the grid toggle.
     */
    private int viewMode = 0;

    private void onSearchClick(View view) {
        filterItems(searchField.getText().toString());
    }

    /**
     * Builds a new adapter over the same items list, so loaded data survives the switch. The grid
     * keeps the screen's mode (0 browses, 1 picks); the list picks with 1 and browses with 2.
     */
    private void onGridClick(View view) {
        viewMode = 1;
        adapter = new BarangAdapter(items, DBarangActivity.this, mode);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        gridButton.setVisibility(View.GONE);
        listButton.setVisibility(View.VISIBLE);
    }

    private void onListClick(View view) {
        viewMode = 0;
        adapter = new BarangAdapter(items, DBarangActivity.this, mode == 1 ? 1 : 2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        listButton.setVisibility(View.GONE);
        gridButton.setVisibility(View.VISIBLE);
    }

    private void onAddClick(View view) {
        startActivity(new Intent(this, DBarangSelectedActivity.class));
    }

    /**
     * Restarts the screen with its own intent, so mode and the product list are rebuilt from
     * scratch.
     */
    private void reload() {
        finish();
        startActivity(getIntent());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Keeps products whose name contains the text, ignoring case; "teh" matches "Es Teh", and
     * empty text matches everything. The result goes to the adapter as a new list, so items stays
     * complete for the next search.
     */
    public void filterItems(String text){
        List<Product> filteredItems = new ArrayList<>();

        for(Product product : items) {
            if(product.getName().toLowerCase().contains(text.toLowerCase())) filteredItems.add(product);
        }

        adapter.setItems(filteredItems);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dbarang);

        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.basis_data_barang));

        //supply action bar ke activity ini
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // session
        session = new SessionManager(this);

        if(getIntent().hasExtra("tipe")){
           if(getIntent().getStringExtra("tipe").equals("1")){
               mode = 1;
           }else{
               mode = 0;
           }
        }

        searchField = findViewById(R.id.edt_searchdb);
        searchButton = findViewById(R.id.btn_search_barang);
        gridButton = findViewById(R.id.btn_grid_barang);
        listButton = findViewById(R.id.btn_list_barang);
        emptyText = findViewById(R.id.data);

        searchButton.setOnClickListener(this::onSearchClick);
        gridButton.setOnClickListener(this::onGridClick);
        listButton.setOnClickListener(this::onListClick);

        //barang
        recyclerView = findViewById(R.id.recyclerDBarang);
        adapter = new BarangAdapter(items, DBarangActivity.this,mode);
        LinearLayoutManager layoutManager = new LinearLayoutManager(DBarangActivity.this,
                LinearLayoutManager.VERTICAL, false);

        // Browsing starts in a three-column grid and picking starts in the vertical list.
        if(mode == 0){
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }else{
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        //tambah item
        addButton = findViewById(R.id.fab_dbarang);
        addButton.setOnClickListener(this::onAddClick);

        if(mode == 1){
            addButton.setVisibility(View.GONE);
        }else{
            addButton.setVisibility(View.VISIBLE);
        }

        swipeRefresh = findViewById(R.id.swipeDBarang);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(this);
        // This registration replaces the one above, so a swipe restarts the screen through reload
        // rather than calling onRefresh.
        swipeRefresh.setOnRefreshListener(this::reload);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the refresh spinner before loading; both callbacks in loadItems turn it off.
        swipeRefresh.setRefreshing(true);
        loadItems();
    }

    public void loadItems(){
        User user = session.get("user_login", User.class);
        String idToko = user.getIdToko();

        //memuat item dan menampilkannya
        ApiService service = ApiClient.createService(ApiService.class);
        Call<ProductResponse> call = service.showBarang(idToko);
        call.enqueue(new Callback<ProductResponse>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                // On a null body or a status other than 1, the old items stay on screen and no
                // message is shown.
                if(response.body() != null && response.body().getStatus() == 1){
                    // Refills the shared list instead of replacing it, so the current adapter sees
                    // the new data after notifyDataSetChanged.
                    items.clear();
                    items.addAll(response.body().getData());

                    // An empty result swaps the list for the empty-state text.
                    if(items.isEmpty()){
                        emptyText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else{
                        emptyText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    adapter.notifyDataSetChanged();
                }

                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                swipeRefresh.setRefreshing(false);

                Toast.makeText(DBarangActivity.this, getString(R.string.harap_periksa_koneksi_internet),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Lets other code close this screen.
     */
    public void closeActivity(){
        finish();
    }

    @Override
    public void onRefresh() {
        loadItems();
    }
}
