/*
 * Shows the store's cash entries in a list. onCreate sets up the toolbar and an empty
 * CashFlowAdapter, then calls loadEntries. loadEntries asks showKas for the logged-in user's store
 * and fills the adapter from the reply. The adapter and the empty-state view must exist before
 * loadEntries runs, because its callback writes items into the adapter and reads the adapter's
 * count to show or hide that text.
 */
package com.nordenor.amresto.activity;

import app.adapter.CashFlowAdapter;
import app.model.FinanceEntry;
import app.model.User;
import app.network.ApiClient;
import app.network.ApiService;
import app.response.CashResponse;
import app.session.SessionManager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the store's cash entries (showKas) in CashFlowAdapter. A delete there finishes this screen
 * and starts it anew, which loads the list again.
 */
public class ArusKasActivity extends AppCompatActivity
{
    private CashFlowAdapter adapter;
    private TextView emptyText;
    private SessionManager session;

    @Override
    public boolean onSupportNavigateUp()
    {
        // The toolbar's Up arrow acts like Back and closes this screen. Returning true marks the
        // event as handled.
        onBackPressed ();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_arus_kas);

        session = new SessionManager (this);

        Toolbar toolbar = findViewById (R.id.toolbar_menu);
        setSupportActionBar (toolbar);
        setTitle (getString (R.string.arus_kas));
        Objects.requireNonNull (getSupportActionBar ()).setDisplayHomeAsUpEnabled (true);
        getSupportActionBar ().setDisplayShowHomeEnabled (true);

        emptyText = findViewById (R.id.data);
        RecyclerView recyclerView = findViewById (R.id.recyclerArusKas);
        // The list starts empty so it can be drawn at once; loadEntries replaces the items when
        // the reply arrives.
        adapter = new CashFlowAdapter (new ArrayList<FinanceEntry> (), this);
        recyclerView.setLayoutManager (new LinearLayoutManager (this));
        recyclerView.setAdapter (adapter);

        loadEntries ();
    }

    /**
     * Shows the server's entries, or the empty-state text when there are none.
     */
    public void loadEntries()
    {
        // A user must already be saved under "user_login" in the session, because the store id
        // sent to showKas comes from it.
        String idToko = session.get ("user_login", User.class).getIdToko ();

        ApiService service = ApiClient.createService (ApiService.class);
        Call<CashResponse> call = service.showKas (idToko);
        call.enqueue (new Callback<CashResponse>()
        {
            @Override
            public void onResponse(Call<CashResponse> call, Response<CashResponse> response)
            {
                // A body whose status is anything other than "1" keeps the current items and shows
                // no toast. Only a missing body is reported as a load failure.
                if (response.body () != null && response.body ().getStatus ().equals ("1"))
                {
                    adapter.setItems (response.body ().getData ());
                }
                else if (response.body () == null)
                {
                    Toast.makeText (ArusKasActivity.this, getString (R.string.gagal_memuat), Toast.LENGTH_SHORT).show ();
                }
                // This runs after both branches, so an unusable reply shows the empty-state text
                // only when no items were loaded before.
                emptyText.setVisibility (adapter.getItemCount () == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<CashResponse> call, Throwable t)
            {
                // On a network failure the list and the empty-state text are left as they were;
                // only a toast is shown.
                Toast.makeText (ArusKasActivity.this, getString (R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show ();
            }
        });
    }
}
