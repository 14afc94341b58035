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

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lines of one sale (showListTransaksi), shown by BarangAdapter in mode 4. A tapped line can
 * be removed (deleteListTransaksi) or changed to another product picked in EditTransaksiActivity
 * (deleteListTransaksi, then editTransaksi). The sale comes in the extras id_transaksi,
 * id_metode_pembayaran, modal, jual and jumlah (its totals: cost, sale and quantity), which each
 * request sends back as they become. The pick starts this screen anew with only the product's
 * extras (id_barang, harga_jual, harga_dasar), so the sale and the tapped line are kept in static
 * fields.
 */
public class HistoryTransaksiActivity extends AppCompatActivity {
    static String transactionId, paymentMethodId, saleCost, saleTotal, saleCount;
    static String lineId, linePrice, lineSellPrice, lineCount;
    static double saleSubtotal;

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
     * Called by BarangAdapter when a line is tapped: keeps the line (its quantity is its id_list;
     * stock is the product's stock now) and asks whether to change it to another product or
     * remove it.
     */
    public void selectItem(String id, String price, String sellPrice, String stock) {
        lineId = id;
        linePrice = price;
        lineSellPrice = sellPrice;
        double subtotal = 0;
        for (Product item : items) {
            if (item.getId().equals(id)) {
                lineCount = item.getIdList();
            }
            subtotal += Double.parseDouble(item.getSellPrice()) * Double.parseDouble(item.getIdList());
        }
        saleSubtotal = subtotal;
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
     * A total (the sale's cost, its lines' subtotal) with the kept line's quantity at newPrice each
     * instead of oldPrice. For example 10000 with 2 at 5000 changed to 4000 gives 8000.
     */
    static String total(String sale, String oldPrice, String newPrice) {
        return String.valueOf(Math.round(Double.parseDouble(sale)
                + (Double.parseDouble(newPrice) - Double.parseDouble(oldPrice)) * Double.parseDouble(lineCount)));
    }

    /**
     * The sale's total (after its discount and tax) when its lines' subtotal changes as in total:
     * it keeps its share of the subtotal. For example 20900 on 20000 of lines (5% off, 10% tax)
     * with 1 at 10000 changed to 4000 gives 20900 x 14000 / 20000 = 14630; no lines left gives 0.
     */
    static String saleTotal(String oldPrice, String newPrice) {
        double lines = Double.parseDouble(total(String.valueOf(saleSubtotal), oldPrice, newPrice));
        return saleSubtotal == 0 ? saleTotal : String.valueOf(Math.round(Double.parseDouble(saleTotal) * lines / saleSubtotal));
    }

    /**
     * Changes the kept line to the picked product, same quantity at the product's prices: the old
     * line goes first, so picking the same product again keeps one line of it. Both requests carry
     * the sale's new totals.
     */
    public void changeItem(String idBarang, String hargaJual, String hargaDasar) {
        String idToko = session.get("user_login", User.class).getIdToko();
        String cost = total(saleCost, linePrice, hargaDasar);
        String sale = saleTotal(lineSellPrice, hargaJual);
        ApiService service = ApiClient.createService(ApiService.class);
        service.deleteListTransaksi(lineId, transactionId, cost, sale, saleCount).enqueue(new Reply(() ->
                service.editTransaksi(idToko, transactionId, idBarang, lineCount, hargaJual, hargaDasar,
                        paymentMethodId, cost, sale, saleCount)
                        .enqueue(new Reply(() -> saved(cost, sale, saleCount, R.string.pembaruan_berhasil)))));
    }

    public void deleteItem() {
        String cost = total(saleCost, linePrice, "0");
        String sale = saleTotal(lineSellPrice, "0");
        String count = total(saleCount, "1", "0");
        ApiClient.createService(ApiService.class).deleteListTransaksi(lineId, transactionId, cost, sale, count)
                .enqueue(new Reply(() -> saved(cost, sale, count, R.string.hapus_berhasil)));
    }

    void saved(String cost, String sale, String count, int message) {
        saleCost = cost;
        saleTotal = sale;
        saleCount = count;
        Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show();
        loadItems();
    }

    /**
     * Runs next when the server answers status_code "1"; otherwise says it failed and reloads.
     */
    class Reply implements Callback<ResponseBody> {
        final Runnable next;

        Reply(Runnable next) {
            this.next = next;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            boolean done;
            try {
                done = new JSONObject(response.body().string()).getString("status_code").equals("1");
            } catch (IOException | JSONException | NullPointerException e) {
                done = false;
            }
            if (done) {
                next.run();
            } else {
                Toast.makeText(HistoryTransaksiActivity.this, getString(R.string.gagal), Toast.LENGTH_SHORT).show();
                loadItems();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (t instanceof SocketTimeoutException) {
                Toast.makeText(HistoryTransaksiActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
