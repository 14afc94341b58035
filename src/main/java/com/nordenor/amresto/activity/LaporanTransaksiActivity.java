/*
 * A single RecyclerView is switched between two adapters: TransactionAdapter over the store's
 * transactions and ReportAdapter over item rows from the sales or purchases reply; each load sets
 * its adapter again, so the buttons flip between the two views. The recap between two picked dates
 * does not use the list and appears in a dialog instead. showTransactionDetail, given a
 * transaction's views and values, offers to open HistoryTransaksiActivity with the sale's totals,
 * or to delete the transaction after a confirmation. Every request uses the store id from the
 * logged-in user in the session, and only timeouts are reported to the user.
 */
package com.nordenor.amresto.activity;

import app.adapter.ReportAdapter;
import app.adapter.TransactionAdapter;
import app.fragment.DatePickerFragment;
import app.model.InsertResponse;
import app.model.PurchaseResultItem;
import app.model.TransactionHistory;
import app.model.User;
import app.network.ApiClient;
import app.network.ApiService;
import app.response.TransactionResponse;
import app.response.TransactionSummaryResponse;
import app.session.SessionManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nordenor.amresto.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The transaction report: the store's transactions (a tap shows one, to edit or delete), the
 * items sold and bought, and the items sold between two dates.
 */
public class LaporanTransaksiActivity extends AppCompatActivity {
    /**
     * Handed to transactionAdapter when it is built; showTransactionDetail reads the sale total
     * and quantity from it by position, so positions must match the rows on screen.
     */
    private final ArrayList<TransactionHistory> transactionList = new ArrayList<>();
    /**
     * Handed to reportAdapter when it is built, and refilled from each sales or purchases reply.
     */
    private final List<PurchaseResultItem> reportList = new ArrayList<>();
    private TransactionAdapter transactionAdapter;
    private ReportAdapter reportAdapter;
    /**
     * Shows one adapter at a time; whichever load answered last decides which one.
     */
    private RecyclerView recyclerView;
    private TextView emptyText;
    private EditText fromInput, toInput;
    private SessionManager session;

    /**
     * "Rp " and the whole amount with dots between thousands, so 1234567 gives "Rp 1.234.567".
     */
    public static String formatCurrency(double value) {
        return "Rp " + TransactionAdapter.formatRupiah(value);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laporan_transaksi);

        session = new SessionManager(this);

        Toolbar toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.laporan_transaksi));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        emptyText = findViewById(R.id.tx_kosong);
        recyclerView = findViewById(R.id.recyclerLaporan);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        transactionAdapter = new TransactionAdapter(transactionList, this);
        reportAdapter = new ReportAdapter(reportList);

        fromInput = findViewById(R.id.edt_dari);
        toInput = findViewById(R.id.edt_sampai);
        // Both fields are filled only through the date picker, which writes the yyyy-MM-dd form
        // that loadRecap sends.
        fromInput.setOnClickListener(v -> pickDate(fromInput));
        toInput.setOnClickListener(v -> pickDate(toInput));

        // One service is shared by both lambdas, while storeId() is read on each click, so each
        // request uses the session as it is at that moment.
        ApiService service = ApiClient.createService(ApiService.class);
        findViewById(R.id.btn_transaksi).setOnClickListener(v -> loadTransactions());
        // Sales and purchases go through the same loadItems path; only the call differs.
        findViewById(R.id.btn_penjualan).setOnClickListener(v -> loadItems(service.showPenjualan(storeId())));
        findViewById(R.id.btn_pembelian).setOnClickListener(v -> loadItems(service.showPembelian(storeId())));
        findViewById(R.id.btn_rekap).setOnClickListener(v -> loadRecap());

        // The screen opens on the transaction list.
        loadTransactions();
    }

    /**
     * Back from editing a transaction, the list is loaded again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadTransactions();
    }

    private String storeId() {
        // Read from the session on every call, not cached.
        return session.get("user_login", User.class).getIdToko();
    }

    private void showEmpty(boolean empty) {
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void onFailed(Throwable t) {
        // Only timeouts show a message; any other failure leaves the screen unchanged and silent.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void loadTransactions() {
        ApiClient.createService(ApiService.class).showTransaksi(storeId()).enqueue(new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                // Cleared before the status check, so a reply with any status other than "1" shows
                // an empty list and the empty text.
                transactionList.clear();
                if (response.body().getStatus().equals("1")) {
                    transactionList.addAll(response.body().getTransactions());
                }
                // Setting the adapter here switches back from a report view that was shown before.
                recyclerView.setAdapter(transactionAdapter);
                transactionAdapter.setItems(transactionList);
                showEmpty(transactionList.isEmpty());
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                onFailed(t);
            }
        });
    }

    /**
     * Shows the item rows of the sales or purchases reply.
     */
    private void showItems(TransactionSummaryResponse summary) {
        reportList.clear();
        // As with transactions, a reply with another status shows an empty list rather than
        // keeping the old rows.
        if (summary.getStatus().equals("1")) {
            reportList.addAll(summary.getItems());
        }
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.setItems(reportList);
        showEmpty(reportList.isEmpty());
    }

    private void loadItems(Call<TransactionSummaryResponse> summaryCall) {
        summaryCall.enqueue(new Callback<TransactionSummaryResponse>() {
            @Override
            public void onResponse(Call<TransactionSummaryResponse> call, Response<TransactionSummaryResponse> response) {
                showItems(response.body());
            }

            @Override
            public void onFailure(Call<TransactionSummaryResponse> call, Throwable t) {
                onFailed(t);
            }
        });
    }

    /**
     * The sales per product from the first date to the second (yyyy-MM-dd), both needed: each
     * row's nama, kuantitas and hasil (the amount sold), in a dialog.
     */
    private void loadRecap() {
        String from = fromInput.getText().toString();
        String to = toInput.getText().toString();
        // No request is made until both dates are picked.
        if (from.isEmpty() || to.isEmpty()) {
            Toast.makeText(this, getString(R.string.harap_pilih_tanggal), Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.createService(ApiService.class).showRekapPenjualan(storeId(), from, to).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A body that is missing, not JSON or lacking a "data" array goes to the
                    // catch, which only logs it, so no dialog appears.
                    JSONArray rows = new JSONObject(response.body().string()).getJSONArray("data");
                    StringBuilder recap = new StringBuilder();
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        // One line per row, for example "Tea (3) : Rp 15.000".
                        recap.append(row.getString("nama")).append(" (").append(row.getString("kuantitas")).append(") : ")
                                .append(formatCurrency(row.getDouble("hasil"))).append("\n");
                    }
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(LaporanTransaksiActivity.this);
                    builder.setTitle(getString(R.string.rekap) + " " + from + " - " + to);
                    // An empty array shows a no-data message in place of the list.
                    builder.setMessage(rows.length() == 0 ? getString(R.string.tidak_ada_data) : recap.toString());
                    builder.setPositiveButton(getString(R.string.tutup), (dialog, which) -> dialog.dismiss());
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onFailed(t);
            }
        });
    }

    private void pickDate(EditText input) {
        // The picker opens on today's date.
        Calendar today = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", today.get(Calendar.YEAR));
        args.putInt("month", today.get(Calendar.MONTH));
        args.putInt("day", today.get(Calendar.DAY_OF_MONTH));
        DatePickerFragment picker = new DatePickerFragment();
        picker.setArguments(args);
        picker.setOnDateSetListener((view, year, month, day) ->
                input.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)));
        picker.show(getSupportFragmentManager(), "tanggal");
    }

    /**
     * Shows one transaction as its row shows it, with the amount paid and the discount; it can be
     * edited (HistoryTransaksiActivity, with the sale's totals) or deleted from here.
     */
    public void showTransactionDetail(String transactionId, TextView kindView, TextView amountView, TextView statusView,
                                      TextView dateView, TextView methodView, String paymentMethod, String customerName,
                                      String capital, int position, String paid, String discount, String originalPrice) {
        // Joins the row's texts; kind and amount are placed side by side with no separator, and
        // paid and discount must parse as numbers for formatCurrency.
        String message = dateView.getText() + "\n" + customerName + "\n"
                + kindView.getText() + amountView.getText() + "\n" + statusView.getText() + "\n"
                + getString(R.string.bayar) + " : " + formatCurrency(Double.parseDouble(paid)) + "\n"
                + getString(R.string.diskon) + " : " + formatCurrency(Double.parseDouble(discount));

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getString(R.string.detail_transaksi));
        builder.setMessage(message);
        // The cost comes from the capital argument, while the sale total and quantity are read
        // from transactionList at position, so the list must not have changed since the dialog
        // opened.
        builder.setPositiveButton(getString(R.string.ubah), (dialog, which) -> {
            Intent intent = new Intent(this, HistoryTransaksiActivity.class);
            intent.putExtra("id_transaksi", transactionId);
            intent.putExtra("id_metode_pembayaran", paymentMethod);
            intent.putExtra("modal", capital);
            intent.putExtra("jual", transactionList.get(position).getSellPrice());
            intent.putExtra("jumlah", transactionList.get(position).getQuantity());
            startActivity(intent);
        });
        // Deleting always goes through a yes/no confirmation first.
        builder.setNeutralButton(getString(R.string.hapus), (dialog, which) -> confirmDelete(transactionId, position));
        builder.setNegativeButton(getString(R.string.tutup), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    private void confirmDelete(String transactionId, int position) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getString(R.string.konfirmasi));
        builder.setMessage(getString(R.string.yakin_untuk_menghapus_ini));
        builder.setPositiveButton(getString(R.string.ya), (dialog, which) -> deleteTransaction(transactionId, position));
        builder.setNegativeButton(getString(R.string.tidak), (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Deletes the transaction (deleteLaporan); its row goes once the server confirms.
     */
    private void deleteTransaction(String transactionId, int position) {
        ApiClient.createService(ApiService.class).deleteLaporan(transactionId).enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                // The row at the position from when the dialog opened is removed only when the
                // status code is "1"; the list is not reloaded.
                if (response.body().getStatusCode().equals("1")) {
                    transactionAdapter.removeItem(position);
                    showEmpty(transactionList.isEmpty());
                    Toast.makeText(LaporanTransaksiActivity.this, getString(R.string.menghapus_berhasil), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LaporanTransaksiActivity.this, getString(R.string.menghapus_gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                onFailed(t);
            }
        });
    }
}
