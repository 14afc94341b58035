/*
 * Shows the logged-in store's products in a grid. onCreate wires the views and the session, then
 * calls loadProducts. loadProducts shows the progress dialog and fetches the products for the
 * store id cached under "user_login". On status 1 it refills the shared products list and rebuilds
 * the adapter through setupRecyclerView. Every callback dismisses the dialog, and only a network
 * failure also shows a message.
 */
package com.nordenor.amresto.activity;

import app.model.User;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiClient;
import app.network.ApiService;

import app.adapter.BarangAdapter;
import app.model.Product;

import app.response.ProductResponse;

import com.nordenor.amresto.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import app.session.SessionManager;

public class EditTransaksiActivity extends AppCompatActivity {
    Toolbar toolbar;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;

    BarangAdapter productAdapter;

    SessionManager prefs;
    ProgressDialog progressDialog;
    Context context = this;
    /**
     * The same list object is passed to each new BarangAdapter, and it is cleared before new data
     * is added, so reloads do not duplicate rows.
     */
    List<Product> products = new ArrayList<>();
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    public void loadProducts() {
        progressDialog.show();
        String idToko = prefs.get("user_login", User.class).getIdToko();
        ApiClient.createService(ApiService.class).showBarang(idToko).enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                // A response without a body or with another status only closes the dialog and
                // leaves the previous list on screen.
                if(response.body() != null && response.body().getStatus() == 1){
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    products.clear();
                    products.addAll(response.body().getData());
                    setupRecyclerView();
                }else {
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable throwable) {
                if(progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(context, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setupRecyclerView(){
        // A new adapter is created on each successful load; context is this activity, hence the
        // cast to Activity.
        productAdapter = new BarangAdapter(products, (Activity) context, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // This grid manager replaces the linear one set just above, so the grid is what takes
        // effect, with its column count taken from the span_count integer resource.
        recyclerView.setLayoutManager(new GridLayoutManager(context, getResources().getInteger(R.integer.span_count)));
        recyclerView.setAdapter(productAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_transaksi);
        toolbar = findViewById(R.id.toolbar_menu);
        swipeRefresh = findViewById(R.id.swipeBarang);
        recyclerView = findViewById(R.id.recyclerBarang);
        prefs = new SessionManager(context);
        // The dialog must exist before loadProducts runs, because that method shows it at once.
        progressDialog = new ProgressDialog(context, 0);
        progressDialog.setMessage(getResources().getString(R.string.mohon_tunggu));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        loadProducts();
    }


}
