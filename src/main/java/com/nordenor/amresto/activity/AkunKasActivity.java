/*
 * Lists the logged-in user's store cash accounts and adds new ones by name. loadAccounts clears
 * and refills accountList, which was handed to the adapter at creation, then notifies the adapter
 * and switches between the list and an empty-state text. It runs on create, on pull-to-refresh and
 * after each successful save. saveAccount posts the typed name and, when the server reports status
 * "1", starts that reload so the new account appears.
 */
package com.nordenor.amresto.activity;

import app.adapter.KasAccountAdapter;
import app.model.CashAccount;
import app.model.InsertResponse;
import app.model.User;
import app.network.ApiClient;
import app.network.ApiService;
import app.response.AccountListResponse;
import app.session.SessionManager;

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

import com.nordenor.amresto.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AkunKasActivity extends AppCompatActivity
{

    private EditText namaInput;
    /**
     * Passed to the adapter in onCreate and refilled in place by loadAccounts; being final, the
     * reference the adapter received never changes.
     */
    private final List<CashAccount> accountList = new ArrayList<>();
    private RecyclerView recyclerView;
    private KasAccountAdapter adapter;
    /**
     * Its spinner marks a load in progress; loadAccounts stops it on every outcome and hides the
     * whole layout when the list is empty.
     */
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Shown instead of the list when the server returns no accounts.
     */
    private TextView emptyText;
    private SessionManager session;


    @Override
    public boolean onSupportNavigateUp()
    {

        onBackPressed ();
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_akun_kas);

        session = new SessionManager (this);

        Toolbar toolbar = findViewById (R.id.toolbar_menu);
        setSupportActionBar (toolbar);

        setTitle ("Akun Kas");
        Objects.requireNonNull (getSupportActionBar ()).setDisplayHomeAsUpEnabled (true);
        getSupportActionBar ().setDisplayShowHomeEnabled (true);

        namaInput = findViewById (R.id.edt_nama_akun);
        Button simpanBtn = findViewById (R.id.btn_simpan_akun);
        emptyText = findViewById (R.id.data);

        simpanBtn.setOnClickListener (this::onSaveClick);

        recyclerView = findViewById(R.id.recyclerAkunKas);
        adapter = new KasAccountAdapter(accountList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        swipeRefresh = findViewById (R.id.swipeAkunKas);
        swipeRefresh.setOnRefreshListener (this::onRefresh);
        swipeRefresh.setColorSchemeResources (android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Shows the spinner before the first load, which turns it off when it finishes.
        swipeRefresh.setRefreshing (true);

        loadAccounts ();
    }

    private void onSaveClick(View v)
    {

        // Only the exact empty string is rejected; a name made of spaces is sent as typed.
        if (!namaInput.getText ().toString ().equals (""))
        {
            saveAccount ();
        }

        else
        {
            Toast.makeText (this, getString (R.string.harap_isi_nama_akun_kas), Toast.LENGTH_SHORT).show ();
        }
    }

    private void onRefresh()
    {

        loadAccounts ();
    }

    /**
     * Posts the name with the store id of the logged-in user; no progress indicator is shown while
     * it runs.
     */
    public void saveAccount()
    {

        String idToko = session.get ("user_login", User.class).getIdToko ();
        String nama = namaInput.getText ().toString ();

        ApiService service = ApiClient.createService (ApiService.class);
        Call<InsertResponse> call = service.addAkunKas (idToko, nama);
        call.enqueue (new Callback<InsertResponse>()
        {
            
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response)
            {

                if (response.body () != null && response.body ().getStatusCode ().equals("1"))
                {
                    // Turns the spinner on before reloading, since loadAccounts itself only turns
                    // it off.
                    swipeRefresh.setRefreshing (true);
                    loadAccounts ();

                    // Cleared after the reload starts; the reload does not read this field.
                    namaInput.setText ("");

                    Toast.makeText (AkunKasActivity.this, getString (R.string.tambah_akun_kas), Toast.LENGTH_SHORT).show ();
                }
                else
                {
                    // Reuses the cash entry failure message for a rejected account.
                    Toast.makeText (AkunKasActivity.this, getString (R.string.tambah_kas_gagal), Toast.LENGTH_SHORT).show ();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t)
            {

                Toast.makeText (AkunKasActivity.this, getString (R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show ();
            }
        });
    }

    /**
     * Fetches the store's accounts and replaces the shown list; called from onCreate,
     * pull-to-refresh and after a saved account.
     */
    public void loadAccounts()
    {

        String idToko = session.get ("user_login", User.class).getIdToko ();

        ApiService service = ApiClient.createService (ApiService.class);
        Call<AccountListResponse> call = service.showAkunKas (idToko);
        call.enqueue (new Callback<AccountListResponse>()
        {
            
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResponse(Call<AccountListResponse> call, Response<AccountListResponse> response)
            {
                // A body whose status is not "1" changes nothing and shows no message; only a
                // missing body shows the load error below.
                if (response.body () != null && response.body ().getStatus ().equals ("1"))
                {
                    accountList.clear();
                    accountList.addAll(response.body ().getAccounts ());
                    adapter.notifyDataSetChanged();

                    // With no accounts the swipe layout is gone, so pull-to-refresh is unavailable
                    // until another load, such as after saving an account, shows it again.
                    if (accountList.isEmpty())
                    {
                        emptyText.setVisibility (View.VISIBLE);
                        swipeRefresh.setVisibility (View.GONE);
                    }
                    else
                    {
                        emptyText.setVisibility (View.GONE);
                        swipeRefresh.setVisibility (View.VISIBLE);
                    }
                }
                else if (response.body () == null)
                {
                    Toast.makeText (AkunKasActivity.this, getString (R.string.gagal_memuat), Toast.LENGTH_SHORT).show ();
                }

                // Runs for every response, success or not, so the spinner always stops.
                swipeRefresh.setRefreshing (false);
            }

            @Override
            public void onFailure(Call<AccountListResponse> call, Throwable t)
            {

                // Connection failures stop the spinner too but keep the list already shown.
                swipeRefresh.setRefreshing (false);
                Toast.makeText (AkunKasActivity.this, getString (R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show ();
            }
        });
    }
}
