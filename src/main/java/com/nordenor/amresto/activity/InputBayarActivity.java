/*
 * Reads the cart, the discount and tax percents and any order id from the intent, totals them once
 * in countTotal, and fills the payment method spinner and, for an existing order, the order's
 * details from the server. The int totals that countTotal leaves in its fields are read later by
 * showChange, submitPayment, saveOrder and printReceipt, so countTotal has to run before any of
 * them. Paying runs addTransaksi, then prints the receipt, removes the paid order if there is one,
 * and finishes through emptyCart. Saving an order runs addPesanan or updatePesananPelanggan, then
 * also finishes through emptyCart. Both requests show the progress dialog until their reply comes
 * in.
 */
package com.nordenor.amresto.activity;

import app.fragment.SettingsFragment;
import app.model.InsertResponse;
import app.model.NamedItem;
import app.model.Order;
import app.model.OrderRequest;
import app.model.Product;
import app.model.Store;
import app.model.Transaction;
import app.model.TransactionRequest;
import app.model.User;
import app.network.ApiClient;
import app.network.ApiService;
import app.printer.PrinterHelper;
import app.response.BaseResponse;
import app.response.OrderResponse;
import app.session.SessionManager;
import app.util.AmountTextWatcher;
import app.util.PrinterAlignment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nordenor.amresto.R;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Payment screen for a sale. It totals the cart passed in "list" with the discount and tax in
 * percent passed in "diskon" and "pajak", takes the payment method, the amount paid and, for a
 * sale on credit, the customer, and stores the sale with addTransaksi. The cart can be kept as an
 * order instead: addPesanan, or updatePesananPelanggan for the order passed in "pesanan". After
 * either, the device's server cart is emptied and the cart screen is closed with result 111.
 */
public class InputBayarActivity extends AppCompatActivity {
    /**
     * Shown just before the addTransaksi and order save requests are queued, and dismissed first
     * thing in both their success and failure callbacks.
     */
    ProgressDialog progressDialog;
    SessionManager session;
    Toolbar toolbar;
    TextView subtotalText, discountText, taxText, totalText, changeText, customerText;
    EditText payEdit, customerNameEdit, tableEdit, guestsEdit, noteEdit;
    Spinner methodSpinner;
    CheckBox creditCheck;
    Button payButton, saveOrderButton;
    /**
     * Replaced in onCreate by the "list" extra; each line's jumlah, jual and modal must be
     * whole-number strings, since countTotal and printReceipt parse them with Integer.parseInt.
     */
    ArrayList<Transaction> items = new ArrayList<>();
    /**
     * An empty string means the cart is not from a saved order; otherwise it holds the "pesanan"
     * id, which picks updatePesananPelanggan over addPesanan, triggers loadOrder and is deleted
     * after payment.
     */
    String order = "";
    /**
     * Percent strings, overwritten in onCreate with the "diskon" and "pajak" extras; an absent
     * extra leaves null, which percent reads as 0.
     */
    String discount = "0";
    String tax = "0";
    /**
     * Identifies this device's cart on the server; emptyCart sends it to deleteListKeranjang.
     */
    String uuid;
    /**
     * The customer of a sale on credit, as picked in ListPelSupActivity; null until one is.
     */
    String customerId;
    /**
     * All whole rupiah, set together by countTotal: total is subtotal - discountAmount +
     * taxAmount, and totalCost and totalQuantity go to addTransaksi alongside it.
     */
    int subtotal = 0, discountAmount = 0, taxAmount = 0, total = 0, totalCost = 0, totalQuantity = 0;
    /**
     * Kept in the same order as the spinner's entries, so the selected position indexes it
     * directly; empty until loadMethods succeeds, and submitPayment refuses to pay while it is.
     */
    final ArrayList<NamedItem> methods = new ArrayList<>();

    private void onPayClick(View view) {
        submitPayment();
    }

    private void onSaveOrderClick(View view) {
        saveOrder();
    }

    /**
     * The customer is only shown, and only needed, for a sale on credit: ticking the box opens
     * the customer list (ListPelSupActivity with tipe "3"), which returns the one tapped.
     */
    private void onCreditChecked(View view) {
        customerText.setVisibility(creditCheck.isChecked() ? View.VISIBLE : View.GONE);
        if (creditCheck.isChecked()) {
            // onActivityResult does not check this request code 1; any RESULT_OK reply is taken as
            // the picked customer.
            startActivityForResult(new Intent(this, ListPelSupActivity.class).putExtra("tipe", "3"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves customerId as it was, so with no earlier pick a sale on credit
        // stays blocked by submitPayment; unticking the box later does not clear it, but
        // submitPayment only uses it for credit.
        if (resultCode == RESULT_OK) {
            customerId = data.getStringExtra("id_pelsup");
            customerText.setText(data.getStringExtra("nama"));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * A percent as typed; null or empty counts as 0.
     */
    static double percent(String value) {
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /**
     * The amount in a field grouped by AmountTextWatcher; empty counts as 0.
     */
    static int amount(EditText edit) {
        // Only the grouping commas are stripped, so for example "47,025" becomes 47025; anything
        // else in the text reaches Integer.parseInt unchanged.
        String digits = edit.getText().toString().replace(",", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * Subtotal is price x quantity over the cart. The discount is taken off the subtotal and the
     * tax is added on what remains, both rounded to whole rupiah: 45000 with 5% off and 10% tax
     * gives 45000 - 2250 + 4275 = 47025.
     */
    @SuppressLint("SetTextI18n")
    public void countTotal() {
        subtotal = 0;
        totalCost = 0;
        totalQuantity = 0;
        for (Transaction item : items) {
            // Each line's quantity is parsed once and weights both its sale and cost prices: 2 at
            // jual 15000 and modal 10000 adds 30000 to subtotal, 20000 to totalCost and 2 to
            // totalQuantity.
            int jumlah = Integer.parseInt(item.getJumlah());
            subtotal += Integer.parseInt(item.getJual()) * jumlah;
            totalCost += Integer.parseInt(item.getModal()) * jumlah;
            totalQuantity += jumlah;
        }
        // Rounded to the nearest rupiah, and computed from the subtotal before tax.
        discountAmount = (int) Math.round(subtotal * percent(discount) / 100);
        // The tax base is the discounted amount, not the subtotal: 45000 with 2250 off is taxed on
        // 42750, and 10% of that is 4275.
        taxAmount = (int) Math.round((subtotal - discountAmount) * percent(tax) / 100);
        total = subtotal - discountAmount + taxAmount;

        String rp = getString(R.string.rp) + " ";
        subtotalText.setText(getString(R.string.transaksi_subtotal) + " : " + rp + subtotal);
        discountText.setText(getString(R.string.diskon) + " : " + rp + discountAmount);
        taxText.setText(getString(R.string.transaksi_pajak) + " : " + rp + taxAmount);
        totalText.setText(getString(R.string.transaksi_total) + " : " + rp + total);
    }

    @SuppressLint("SetTextI18n")
    public void showChange() {
        // Shows paid minus total, so it goes negative while the payment is short: 40000 paid
        // against 47025 shows -7025.
        changeText.setText(getString(R.string.transaksi_kembalian) + " : " + getString(R.string.rp) + " " + (amount(payEdit) - total));
    }

    /**
     * A cash sale needs at least the total paid; a sale on credit needs a customer and may be paid
     * in part. The sale is stored as tipe "1" with status "1" for cash and "0" for credit.
     */
    public void submitPayment() {
        // Read once and captured, so the receipt shows the same amount that was sent even if the
        // field changes while the request is pending.
        final int paid = amount(payEdit);
        final boolean credit = creditCheck.isChecked();
        // The checks run in order and the first one that fails shows its message and stops; no
        // request is made unless all of them pass.
        if (items.isEmpty()) {
            Toast.makeText(this, getString(R.string.tidak_ada_barang_yang_dipilih), Toast.LENGTH_SHORT).show();
            return;
        }
        if (methods.isEmpty()) {
            Toast.makeText(this, getString(R.string.harap_isi_metode_pembayaran), Toast.LENGTH_SHORT).show();
            return;
        }
        if (credit && customerId == null) {
            Toast.makeText(this, getString(R.string.transaksi_pilih_pelanggan), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a cash sale must cover the total; on credit any amount, even 0, is accepted.
        if (!credit && paid < total) {
            Toast.makeText(this, getString(R.string.transaksi_uang_kurang), Toast.LENGTH_SHORT).show();
            return;
        }
        User user = session.get("user_login", User.class);
        // A cash sale carries "0" in place of a customer id.
        String idPelsup = credit ? customerId : "0";
        // The spinner position indexes methods because loadMethods builds the spinner's names from
        // that list in the same order.
        String idMetode = methods.get(methodSpinner.getSelectedItemPosition()).getId();
        List<Product> barang = new ArrayList<>();
        // Each cart line is copied into a Product with its id, nama, modal, jual, asli and jumlah,
        // in that order.
        for (Transaction item : items) {
            barang.add(new Product(item.getId(), item.getNama(), item.getModal(), item.getJual(), item.getAsli(), item.getJumlah()));
        }

        ApiService service = ApiClient.createService(ApiService.class);
        // The request carries the store, total cost, total, quantity, tipe "1", the status, the
        // note, the customer, an empty string, the cashier's name, the lines, the method, the
        // amount paid, the discount as both amount and percent, and the tax as an amount only.
        Call<InsertResponse> call = service.addTransaksi(new TransactionRequest(user.getIdToko(),
                String.valueOf(totalCost), String.valueOf(total), String.valueOf(totalQuantity), "1",
                credit ? "0" : "1", noteEdit.getText().toString(), idPelsup, "", user.getNama(), barang,
                idMetode, String.valueOf(paid), String.valueOf(discountAmount), discount, String.valueOf(taxAmount)));
        progressDialog.show();
        call.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                progressDialog.dismiss();
                // A status code of "1" means the sale was stored; anything else leaves this screen
                // open so the cashier can try again.
                if (response.body().getStatusCode().equals("1")) {
                    Toast.makeText(InputBayarActivity.this, getString(R.string.transaksi_berhasil), Toast.LENGTH_SHORT).show();
                    // The receipt is printed before the cart is emptied, with the same paid amount
                    // and credit flag that the sale was stored with.
                    printReceipt(paid, credit);
                    // A paid order leaves the order list.
                    if (!order.equals("")) {
                        // The reply is ignored, so emptyCart goes ahead whether or not the order
                        // was deleted.
                        ApiClient.createService(ApiService.class).deletePesanan(order, "", "", "0").enqueue(new Callback<InsertResponse>() {
                            @Override
                            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                            }

                            @Override
                            public void onFailure(Call<InsertResponse> call, Throwable t) {
                            }
                        });
                    }
                    emptyCart();
                } else {
                    Toast.makeText(InputBayarActivity.this, getString(R.string.transaksi_gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                progressDialog.dismiss();
                if (t instanceof SocketTimeoutException) {
                    Toast.makeText(InputBayarActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Keeps the cart as an order with the customer's name, table, guests and note: a new one, or
     * the order this cart was loaded from.
     */
    public void saveOrder() {
        if (items.isEmpty()) {
            Toast.makeText(this, getString(R.string.tidak_ada_barang_yang_dipilih), Toast.LENGTH_SHORT).show();
            return;
        }
        User user = session.get("user_login", User.class);
        // The order carries its id ("" for a new one), the store, the typed customer, table,
        // guests and note, the discount as amount and percent, and the cart lines; the tax is not
        // part of it.
        OrderRequest request = new OrderRequest(order, user.getIdToko(), customerNameEdit.getText().toString(),
                tableEdit.getText().toString(), guestsEdit.getText().toString(), noteEdit.getText().toString(),
                String.valueOf(discountAmount), discount, items);

        ApiService service = ApiClient.createService(ApiService.class);
        Call<InsertResponse> call = order.equals("") ? service.addPesanan(request) : service.updatePesananPelanggan(request);
        progressDialog.show();
        call.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                progressDialog.dismiss();
                // Only a status code of "1" empties the cart and closes the screens; any other
                // reply keeps them open.
                if (response.body().getStatusCode().equals("1")) {
                    Toast.makeText(InputBayarActivity.this, getString(R.string.transaksi_pesanan_tersimpan), Toast.LENGTH_SHORT).show();
                    emptyCart();
                } else {
                    Toast.makeText(InputBayarActivity.this, getString(R.string.transaksi_pesanan_gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                progressDialog.dismiss();
                if (t instanceof SocketTimeoutException) {
                    Toast.makeText(InputBayarActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Deletes the device's server cart, then closes the cart screen with result 111 (which empties
     * TransaksiFragment's cart) and this screen. The screens close after the reply, so the cashier
     * screen reloads an empty cart.
     */
    public void emptyCart() {
        ApiService service = ApiClient.createService(ApiService.class);
        // Both callbacks close the screens, so a failed cart delete still ends the payment flow.
        service.deleteListKeranjang(uuid).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                closeScreens();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                closeScreens();
            }
        });
    }

    private void closeScreens() {
        // A static reference to the open cart screen; the null check covers the case where that
        // screen is not open.
        if (ListTransaksiActivity.instance != null) {
            ListTransaksiActivity.instance.setResult(111);
            ListTransaksiActivity.instance.finish();
        }
        finish();
    }

    /**
     * Prints the receipt when the printer set up in Pengaturan is connected; otherwise nothing.
     */
    public void printReceipt(int paid, boolean credit) {
        PrinterHelper printer = SettingsFragment.printer;
        // With no printer, or one that is not connected, the sale still counts as done and nothing
        // is printed.
        if (printer == null || printer.getState() != PrinterHelper.STATE_CONNECTED) {
            return;
        }
        Store store = session.get("toko_login", Store.class);
        String line = "--------------------------------";
        printer.setAlignment(PrinterAlignment.CENTER);
        printer.printLine(store.getNama(), "");
        // The current time, formatted with the Indonesian locale.
        printer.printLine(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", new Locale("id", "ID")).format(new Date()), "");
        printer.setAlignment(PrinterAlignment.LEFT);
        printer.printLine(line, "");
        for (Transaction item : items) {
            printer.printLine(item.getNama(), "");
            // Each line prints its name, then quantity x price beside the line amount: 2 x 15000
            // beside 30000.
            printer.printLine(item.getJumlah() + " x " + item.getJual(), String.valueOf(Integer.parseInt(item.getJumlah()) * Integer.parseInt(item.getJual())));
        }
        printer.printLine(line, "");
        printer.printLine(getString(R.string.transaksi_subtotal), String.valueOf(subtotal));
        printer.printLine(getString(R.string.diskon), String.valueOf(discountAmount));
        printer.printLine(getString(R.string.transaksi_pajak), String.valueOf(taxAmount));
        printer.printLine(getString(R.string.transaksi_total), String.valueOf(total));
        printer.printLine(getString(R.string.bayar), String.valueOf(paid));
        // On credit the unpaid rest is printed, for example 47025 - 20000 = 27025; for cash it is
        // the change, paid - total.
        if (credit) {
            printer.printLine(getString(R.string.piutang), String.valueOf(total - paid));
        } else {
            printer.printLine(getString(R.string.transaksi_kembalian), String.valueOf(paid - total));
        }
        printer.printLine(line, "");
        printer.setAlignment(PrinterAlignment.CENTER);
        // The closing greeting comes from the session and is printed only when one is set.
        String greeting = session.getString("ucapan");
        if (greeting != null) {
            printer.printLine(greeting, "");
        }
        // Two blank lines end the receipt.
        printer.printLine(" ", "");
        printer.printLine(" ", "");
    }

    public void loadMethods() {
        User user = session.get("user_login", User.class);
        ApiService service = ApiClient.createService(ApiService.class);
        service.showMetodePembayaran(user.getIdToko()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A reply with no data leaves the previous list and spinner unchanged, which at
                // first means no methods and no payment possible.
                if (response.body().getData() != null) {
                    methods.clear();
                    methods.addAll(response.body().getData());
                    List<String> names = new ArrayList<>();
                    for (NamedItem method : methods) {
                        names.add(method.getName());
                    }
                    methodSpinner.setAdapter(new ArrayAdapter<>(InputBayarActivity.this, android.R.layout.simple_spinner_dropdown_item, names));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (t instanceof SocketTimeoutException) {
                    Toast.makeText(InputBayarActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills the customer's name, table, guests and note from the order this cart was loaded from.
     */
    public void loadOrder() {
        ApiService service = ApiClient.createService(ApiService.class);
        service.showPesananPelanggan(order).enqueue(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                // Only the first order in the reply is used; a reply with another status or no
                // orders leaves the fields as they are.
                if (response.body().getStatus().equals("1") && !response.body().getOrders().isEmpty()) {
                    Order pesanan = response.body().getOrders().get(0);
                    customerNameEdit.setText(pesanan.getNamaPelanggan());
                    tableEdit.setText(pesanan.getMeja());
                    guestsEdit.setText(pesanan.getJumlahOrang());
                    noteEdit.setText(pesanan.getKeterangan());
                }
            }

            // Failures are ignored, and the order fields simply stay empty.
            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_bayar);
        session = new SessionManager(this);
        // Falls back to a fixed default when no UUID has been stored under "data".
        uuid = getSharedPreferences("data", Context.MODE_PRIVATE).getString("UUID", "kosong");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.harap_tunggu));

        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        subtotalText = findViewById(R.id.tx_subtotal);
        discountText = findViewById(R.id.tx_diskon);
        taxText = findViewById(R.id.tx_pajak);
        totalText = findViewById(R.id.tx_total);
        changeText = findViewById(R.id.tx_kembalian);
        methodSpinner = findViewById(R.id.spinner_metode);
        customerText = findViewById(R.id.tx_pelanggan);
        creditCheck = findViewById(R.id.check_piutang);
        payEdit = findViewById(R.id.edt_bayar);
        customerNameEdit = findViewById(R.id.edt_nama_pelanggan);
        tableEdit = findViewById(R.id.edt_meja);
        guestsEdit = findViewById(R.id.edt_jumlah_orang);
        noteEdit = findViewById(R.id.edt_keterangan);
        payButton = findViewById(R.id.btn_bayar);
        saveOrderButton = findViewById(R.id.btn_simpan_pesanan);

        // The cart comes only from this extra; the getExtras() call expects the intent to carry
        // extras.
        items = getIntent().getExtras().getParcelableArrayList("list");
        if (getIntent().getStringExtra("pesanan") != null) {
            order = getIntent().getStringExtra("pesanan");
        }
        discount = getIntent().getStringExtra("diskon");
        tax = getIntent().getStringExtra("pajak");
        // Must run before setTitle and showChange, since both read what it computes.
        countTotal();
        setTitle(totalText.getText());

        // The grouping watcher inserts commas, which amount() strips again; the second watcher
        // recomputes the change after every edit.
        payEdit.addTextChangedListener(new AmountTextWatcher(payEdit));
        payEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showChange();
            }
        });
        // Shows the initial change, which with an empty field is minus the total.
        showChange();
        // Stays hidden until the credit box is ticked.
        customerText.setVisibility(View.GONE);
        creditCheck.setOnClickListener(this::onCreditChecked);
        payButton.setOnClickListener(this::onPayClick);
        saveOrderButton.setOnClickListener(this::onSaveOrderClick);

        loadMethods();
        // Only an existing order has stored customer details to fill in.
        if (!order.equals("")) {
            loadOrder();
        }
    }
}
