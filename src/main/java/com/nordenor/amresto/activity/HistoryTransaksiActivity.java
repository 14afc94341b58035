package com.nordenor.amresto.activity;

import app.adapter.BarangAdapter;
import app.model.Product;
import app.model.User;
import app.network.ApiClient;
import app.network.ApiService;
import app.response.ProductResponse;
import app.session.SessionManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lines of one sale (showListTransaksi), shown by BarangAdapter in mode 4. A tapped line can
 * be removed (deleteListTransaksi) or changed to another product picked in EditTransaksiActivity
 * (editTransaksi). The sale comes in the extras id_transaksi, id_metode_pembayaran, modal, jual
 * and jumlah; the pick starts this screen anew with only the product's extras (id_barang,
 * harga_jual, harga_dasar), so the sale and the tapped line are kept in static fields.
 */
public class HistoryTransaksiActivity extends AppCompatActivity {
    static String transactionId, paymentMethodId, saleCost, saleTotal, saleCount;
    static String lineId, linePrice, lineSellPrice, lineCount;

    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView emptyView;
    BarangAdapter adapter;
    SessionManager session;
    final List<Product> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_transaksi);
        session = new SessionManager(this);
        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.transaksi));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        emptyView = findViewById(R.id.data);
        recyclerView = findViewById(R.id.recyclerHistoryTransaksi);
        adapter = new BarangAdapter(items, this, 4);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        if (getIntent().hasExtra("id_transaksi")) {
            transactionId = getIntent().getStringExtra("id_transaksi");
            paymentMethodId = getIntent().getStringExtra("id_metode_pembayaran");
            saleCost = getIntent().getStringExtra("modal");
            saleTotal = getIntent().getStringExtra("jual");
            saleCount = getIntent().getStringExtra("jumlah");
        }
        if (getIntent().hasExtra("id_barang")) {
            changeItem(getIntent().getStringExtra("id_barang"), getIntent().getStringExtra("harga_jual"),
                    getIntent().getStringExtra("harga_dasar"));
        } else {
            loadItems();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Called by BarangAdapter when a line is tapped: keeps the line and asks whether to change it
     * to another product or remove it.
     */
    public void selectItem(String id, String price, String sellPrice, String stock) {
        lineId = id;
        linePrice = price;
        lineSellPrice = sellPrice;
        lineCount = stock;
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.barang))
                .setPositiveButton(getString(R.string.basisdata_ganti_barang), (dialog, which) -> {
                    // The pick opens a new history screen, so this one closes.
                    startActivity(new Intent(this, EditTransaksiActivity.class));
                    finish();
                })
                .setNegativeButton(getString(R.string.hapus), (dialog, which) -> deleteItem())
                .setNeutralButton(getString(R.string.batal), (dialog, which) -> dialog.cancel())
                .show();
    }

    public void loadItems() {
        String idToko = session.get("user_login", User.class).getIdToko();
        ApiClient.createService(ApiService.class).showListTransaksi(idToko, transactionId)
                .enqueue(new Callback<ProductResponse>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                if (response.body().getStatus() == 1) {
                    items.clear();
                    items.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                }
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    Toast.makeText(HistoryTransaksiActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Changes the kept line to the picked product: same quantity, the product's prices.
     */
    public void changeItem(String idBarang, String hargaJual, String hargaDasar) {
        String idToko = session.get("user_login", User.class).getIdToko();
        ApiClient.createService(ApiService.class).editTransaksi(idToko, transactionId, idBarang, lineCount,
                hargaJual, hargaDasar, paymentMethodId, saleCost, saleTotal, saleCount)
                .enqueue(new Reply(R.string.pembaruan_berhasil, R.string.pembaruan_gagal));
    }

    public void deleteItem() {
        ApiClient.createService(ApiService.class).deleteListTransaksi(lineId, transactionId, linePrice,
                lineSellPrice, lineCount)
                .enqueue(new Reply(R.string.hapus_berhasil, R.string.hapus_gagal));
    }

    /**
     * Shows how a change or removal went and reloads the lines.
     */
    class Reply implements Callback<ResponseBody> {
        final int done, failed;

        Reply(int done, int failed) {
            this.done = done;
            this.failed = failed;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            Toast.makeText(HistoryTransaksiActivity.this, getString(response.isSuccessful() ? done : failed), Toast.LENGTH_SHORT).show();
            loadItems();
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
                Toast.makeText(HistoryTransaksiActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
