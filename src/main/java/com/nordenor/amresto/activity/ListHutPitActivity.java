/*
 * Shows the store's debts or receivables and lets the user pay them off. onCreate reads the jenis
 * extra, binds the shared debtList to a DebtAdapter and starts loadDebts. loadDebts fetches every
 * record of the logged-in user's store and keeps only those of this jenis. showPayments fetches
 * one debt's payments and hands them to showPaymentDialog, whose pay button goes to pay. pay
 * checks the amount, posts it to the endpoint matching jenis and calls loadDebts again on success
 * so the remaining amounts refresh.
 */
package com.nordenor.amresto.activity;

import app.adapter.DebtAdapter;
import app.model.DebtRecord;
import app.model.InsertResponse;
import app.model.User;
import app.network.ApiClient;
import app.network.ApiService;
import app.response.DebtReceivableResponse;
import app.response.HutPitListResponse;
import app.session.SessionManager;
import app.util.AmountTextWatcher;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nordenor.amresto.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the store's debts (jenis "1") or receivables (jenis "0"), each with what is still owed. A
 * tap on one shows its payments and pays part or all of what is left.
 */
public class ListHutPitActivity extends AppCompatActivity {
    /**
     * The adapter is given this same list instance, so loadDebts refills it in place instead of
     * replacing it; otherwise the adapter would keep showing the old rows.
     */
    private final List<DebtRecord> debtList = new ArrayList<>();
    private DebtAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private TextView emptyText;
    private SessionManager session;
    /**
     * Read once in onCreate and then used three ways: to pick the title, to filter rows in
     * loadDebts, and to choose the payment endpoint in pay.
     */
    private String jenis;

    /**
     * Only a SocketTimeoutException produces a toast; any other failure passes silently, and each
     * caller does its own cleanup, such as stopping the spinner.
     */
    private void onFailed(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow does the same as back; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_hutpit);

        session = new SessionManager(this);
        // The starting intent must carry a "jenis" extra, because equals is called on it here and
        // in every later step.
        jenis = getIntent().getStringExtra("jenis");

        Toolbar toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        setTitle(getString(jenis.equals("1") ? R.string.hutang : R.string.piutang));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        emptyText = findViewById(R.id.tx_kosong);
        RecyclerView recyclerView = findViewById(R.id.recyclerHutPit);
        adapter = new DebtAdapter(debtList, getTitle().toString(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        swipeRefresh = findViewById(R.id.swipeHutPit);
        swipeRefresh.setOnRefreshListener(this::loadDebts);
        // Calling loadDebts directly does not fire the refresh listener, so the spinner is
        // switched on by hand for the first load.
        swipeRefresh.setRefreshing(true);
        loadDebts();
    }

    /**
     * Refills debtList with the reply's rows of this screen's jenis.
     */
    public void loadDebts() {
        // The store id comes from the "user_login" user held in the session on every call, so a
        // reload always asks for the current user's store.
        String idToko = session.get("user_login", User.class).getIdToko();
        ApiClient.createService(ApiService.class).showHutangPiutang(idToko).enqueue(new Callback<DebtReceivableResponse>() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onResponse(Call<DebtReceivableResponse> call, Response<DebtReceivableResponse> response) {
                // Clearing first makes a refresh replace the rows rather than add to them; when
                // the status is not "1" the list stays empty and the empty text shows.
                debtList.clear();
                if (response.body().getStatus().equals("1")) {
                    for (DebtRecord record : response.body().getRecords()) {
                        // The comparison is called on jenis, so a record with a null jenis is just
                        // skipped. For example, with jenis "1" and records of jenis "1", "0" and
                        // "1", two rows are kept.
                        if (jenis.equals(record.getJenis())) {
                            debtList.add(record);
                        }
                    }
                }
                // The whole list may have changed, so the adapter is told to redraw everything
                // rather than given item positions.
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(debtList.isEmpty() ? View.VISIBLE : View.GONE);
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<DebtReceivableResponse> call, Throwable t) {
                // debtList is not cleared here, so a failed refresh keeps the rows already shown.
                swipeRefresh.setRefreshing(false);
                onFailed(t);
            }
        });
    }

    /**
     * Loads the payments of one debt, then shows them with what is left to pay.
     */
    public void showPayments(DebtRecord debt) {
        ApiClient.createService(ApiService.class).showListHutPit(debt.getDebtId()).enqueue(new Callback<HutPitListResponse>() {
            @Override
            public void onResponse(Call<HutPitListResponse> call, Response<HutPitListResponse> response) {
                // A status other than "1" still opens the dialog, with no payment lines and only
                // the remaining amount or "Lunas".
                showPaymentDialog(debt, response.body().getStatus().equals("1") ? response.body().getPayments() : new ArrayList<>());
            }

            @Override
            public void onFailure(Call<HutPitListResponse> call, Throwable t) {
                onFailed(t);
            }
        });
    }

    /**
     * Lists the payments, then what is left (the debt's nilai) or "Lunas". Only a debt with
     * something left gets an amount field and the pay button.
     */
    private void showPaymentDialog(DebtRecord debt, List<DebtRecord> payments) {
        String rp = getString(R.string.rp) + " ";
        StringBuilder message = new StringBuilder();
        for (DebtRecord payment : payments) {
            // Each payment adds one line of its date, two spaces, the currency prefix and the
            // formatted value. A value that is not a number makes parseDouble throw.
            message.append(payment.getDate()).append("  ").append(rp).append(DebtAdapter.formatNumber(Double.parseDouble(payment.getValue()))).append("\n");
        }
        // The remaining amount is the debt's own value: "25000" gives the sisa line with 25000
        // formatted, while "0" gives the lunas text and no input field.
        double remaining = Double.parseDouble(debt.getValue());
        message.append(remaining > 0 ? getString(R.string.sisa) + " : " + rp + DebtAdapter.formatNumber(remaining) : getString(R.string.lunas));

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(debt.getName());
        builder.setMessage(message.toString());
        if (remaining > 0) {
            EditText amountInput = new EditText(this);
            amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            amountInput.setHint(getString(R.string.nominal_bayar));
            amountInput.addTextChangedListener(new AmountTextWatcher(amountInput));
            builder.setView(amountInput);
            builder.setPositiveButton(getString(R.string.bayar), (dialog, which) ->
                    pay(debt, amountInput.getText().toString().replace(",", "")));
        }
        // The close button is added in both cases, so a settled debt's dialog still has a way to
        // close.
        builder.setNegativeButton(getString(R.string.tutup), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Pays amount on the debt (bayarHutang) or receivable (bayarPiutang), when it is more than
     * nothing and not more than what is left (nilai); the list is reloaded after.
     */
    private void pay(DebtRecord debt, String amount) {
        // isEmpty is checked first, so parseDouble is never called on "", which would throw.
        if (amount.isEmpty() || Double.parseDouble(amount) <= 0) {
            Toast.makeText(this, getString(R.string.harap_isi_nominal), Toast.LENGTH_SHORT).show();
            return;
        }
        // With "25000" left, an amount of "30000" is refused, while "25000" is accepted because
        // equal is allowed and pays off the whole debt.
        if (Double.parseDouble(amount) > Double.parseDouble(debt.getValue())) {
            Toast.makeText(this, getString(R.string.nominal_melebihi_sisa), Toast.LENGTH_SHORT).show();
            return;
        }
        String idToko = session.get("user_login", User.class).getIdToko();
        ApiService service = ApiClient.createService(ApiService.class);
        // jenis "1" goes to bayarHutang and anything else to bayarPiutang; the amount is sent as
        // the digit string checked above.
        Call<InsertResponse> call = jenis.equals("1") ? service.bayarHutang(idToko, debt.getDebtId(), amount)
                : service.bayarPiutang(idToko, debt.getDebtId(), amount);
        call.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                // On success the list is reloaded so the paid row shows its new remaining value.
                // On failure only a toast appears and the list stays as it was.
                if (response.body().getStatusCode().equals("1")) {
                    Toast.makeText(ListHutPitActivity.this, getString(R.string.pembayaran_berhasil), Toast.LENGTH_SHORT).show();
                    loadDebts();
                } else {
                    Toast.makeText(ListHutPitActivity.this, getString(R.string.pembayaran_gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                onFailed(t);
            }
        });
    }
}
