/*
 * Lists the users of the logged-in user's store in a swipe-to-refresh list, and opens a
 * create-user screen from the floating button. onResume turns the refresh indicator on and calls
 * loadUsers, so the list is fetched when the screen first shows and again each time the user
 * returns to it. A swipe also calls loadUsers. loadUsers refills the list the adapter was built
 * with and turns the indicator off in every callback branch. The "tipe" extra only changes the
 * title and the tipe field.
 */
package com.nordenor.amresto.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.UserAdapter;
import app.model.User;
import app.network.ApiClient;
import app.network.ApiService;

import app.response.UserListResponse;

import com.nordenor.amresto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import app.session.SessionManager;

public class ListUserActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    UserAdapter adapter;
    /**
     * Final and shared with the adapter; loadUsers clears and refills it rather than replacing it,
     * so the adapter keeps seeing the current data.
     */
    final ArrayList<User> users = new ArrayList<>();
    Toolbar toolbar;
    FloatingActionButton fab;

    SessionManager session;
    /**
     * "0" when the extra is "0", "1" for any other value, and null without the extra.
     */
    String tipe;

    private SwipeRefreshLayout swipeRefresh;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Fetches the users of the logged-in user's store. The status is compared as the string "1"
     * here. On any other status the current list stays as it is and a message is shown.
     */
    public void loadUsers() {
        // The store id comes from the user saved in the session under "user_login".
        String idToko = session.get("user_login",User.class).getIdToko();
        ApiService apiService = ApiClient.createService(ApiService.class);

        Call<UserListResponse> call = apiService.showUser(idToko);

        call.enqueue(new Callback<UserListResponse>() {

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                if(response.body() != null && response.body().getStatus().equals("1")) {
                    // Cleared before adding, so each refresh replaces the list instead of
                    // appending to it.
                    users.clear();
                    users.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                    swipeRefresh.setRefreshing(false);
                } else {
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(ListUserActivity.this, ListUserActivity.this.getString(R.string.gagal_menampilkan), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                // A network failure keeps the current list and turns the indicator off.
                swipeRefresh.setRefreshing(false);
                Toast.makeText(ListUserActivity.this, ListUserActivity.this.getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_user);
        session = new SessionManager(this);

        toolbar = findViewById(R.id.toolbar_menu);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(getString(R.string.pengguna));
        // The title defaults to pengguna. A "tipe" of "0" shows pelanggan, and any other value
        // shows pemasok.
        if (getIntent().hasExtra("tipe")){
            if (getIntent().getStringExtra("tipe").equals("0")){
                tipe = "0";
                setTitle(getString(R.string.pelanggan));
            } else {
                tipe = "1";
                setTitle(getString(R.string.pemasok));
            }
        }
        recyclerView = findViewById(R.id.recyclerListUser);
        adapter = new UserAdapter(users, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(ListUserActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        System.out.println("list : "+users);
        // Found in onCreate, which runs before onResume, the first place that calls setRefreshing
        // on it.
        swipeRefresh = findViewById(R.id.swipeUser);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUsers();
            }
        });
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        fab = findViewById(R.id.fab_listuser);
        fab.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ListUserActivity.this, CreateUserActivity.class);
                ListUserActivity.this.startActivity(intent);
            }
        });
    }
    @Override
    protected void onResume(){
        super.onResume();
        // The indicator is turned on here because a load started in code does not show it
        // otherwise. loadUsers turns it off when the call ends.
        swipeRefresh.setRefreshing(true);
        loadUsers();
    }
}
