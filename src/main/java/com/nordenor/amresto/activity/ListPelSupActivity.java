/*
 * Shows a pull-to-refresh list of customers or suppliers for the logged-in user's store, chosen by
 * the "tipe" intent extra. onCreate maps that extra to a list type, a filter value and a title,
 * then connects the adapter to a shared list, the refresh gesture and the add button. Each resume
 * and each swipe calls loadPelSup, which fetches the store's entries through the Retrofit service,
 * keeps those whose type matches the filter, and updates the adapter and the empty-state view in
 * the callback. The add button opens PelSupSelectedActivity with the same type.
 */
package com.nordenor.amresto.activity;

import app.model.Supplier;
import app.model.User;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiService;
import app.network.ApiClient;

import com.nordenor.amresto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import app.adapter.SupplierAdapter;

import app.session.SessionManager;

import app.response.PelSupListResponse;

public class ListPelSupActivity extends AppCompatActivity {

    TextView emptyView;
    RecyclerView recyclerView;
    SupplierAdapter adapter;
    Toolbar toolbar;
    FloatingActionButton fab;

    SessionManager session;

    String listType;

    /**
     * The adapter holds this same list, so loadPelSup clears and refills it in place; assigning a
     * new list here would leave the adapter showing stale rows.
     */
    final ArrayList<Supplier> pelSupList = new ArrayList<>();

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * filterType starts as "0", so entries of type "0" are kept until onCreate picks another
     * value.
     */
    String label = "", filterType = "0";;

    private void openSelectedActivity(View view) {
        Intent next;
        next = new Intent(ListPelSupActivity.this, PelSupSelectedActivity.class);
        // The screen type is passed on under "tipe", so the next screen knows whether it handles
        // customers or suppliers.
        next.putExtra("tipe", listType);
        startActivity(next);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats the toolbar's up arrow as a back press; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    public void loadPelSup() {
        // The store id comes from the User object stored in the session under "user_login", so the
        // request is limited to that store's entries.
        String toko = session.getObject("user_login", User.class).getIdToko();
        ApiClient.createService(ApiService.class).showListPelSup(toko).enqueue(new Callback<PelSupListResponse>() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResponse(Call<PelSupListResponse> call, Response<PelSupListResponse> response) {
                // A missing body or a status other than "1" leaves the current list and empty view
                // as they are; only the refresh indicator is stopped below.
                if (response.body() != null && response.body().getStatus().equals("1")) {
                    pelSupList.clear();
                    // keep only entries of the type shown on this screen
                    for (Supplier item : response.body().getData()) {
                        // For example, tipe "3" sets filterType to "0", so only entries whose type
                        // is "0" are shown, the same as tipe "0".
                        if (item.getType().equals(filterType)) {
                            pelSupList.add(item);
                        }
                    }
                    if (pelSupList.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    // The whole list may change after filtering, so the adapter is told to rebind
                    // every row rather than single positions.
                    adapter.notifyDataSetChanged();
                }
                // Runs whether or not the response was accepted, so the spinner never stays on
                // after a reply.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<PelSupListResponse> call, Throwable e) {
                // Any failure stops the indicator and shows the connection message.
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(ListPelSupActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_pelsup);

        session = new SessionManager(ListPelSupActivity.this);

        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        // setSupportActionBar above makes the toolbar the action bar, so these calls show the up
        // arrow on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // "3" lists customers like "0", but without the add button
        if (getIntent().hasExtra("tipe")) {
            if (getIntent().getStringExtra("tipe").equals("0")) {
                listType = "0";
                filterType = "0";
                setTitle(getString(R.string.pelanggan));
                label = "Pelanggan";
            } else if (getIntent().getStringExtra("tipe").equals("1")) {
                listType = "1";
                filterType = "1";
                setTitle(getString(R.string.pemasok));
                label = "Suplier";
            } else if (getIntent().getStringExtra("tipe").equals("3")) {
                listType = "3";
                filterType = "0";
                setTitle(getString(R.string.pelanggan));
                label = "Pelanggan";
            }
        }

        emptyView = findViewById(R.id.data);
        recyclerView = findViewById(R.id.recyclerListPelsup);
        // listType must be set before this line, because the adapter receives it here.
        adapter = new SupplierAdapter(pelSupList, ListPelSupActivity.this, listType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ListPelSupActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The list is still empty here; it is filled only after onResume calls loadPelSup.
        System.out.println("list : " + pelSupList);

        swipeRefreshLayout = findViewById(R.id.swipePelsup);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               // A swipe repeats the same load that onResume performs, and the callbacks stop the
               // spinner the gesture started.
               loadPelSup();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        fab = findViewById(R.id.fab_listpelsup);
        fab.setOnClickListener(view -> openSelectedActivity(view));

        // Type "3" is the list without the add button, so the button is hidden; customers and
        // suppliers keep it visible.
        if (listType.equals("3")) {
            fab.setVisibility(View.GONE);
        } else {
            fab.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Relaunches this activity with its original intent and finishes the current one, so the
        // screen is built again from the same "tipe" extra.
        startActivity(getIntent());
        finish();
        // Passing 0 for both animations makes the relaunch appear without a visible transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on the first start and on every resume, so the list loads once per visit. The
        // indicator is cleared in onResponse or onFailure.
        swipeRefreshLayout.setRefreshing(true);
        loadPelSup();
    }


}
