/*
 * Screen for entering or editing one day's cash report for the logged-in user's store. The user
 * adds purchased items locally, and the chosen date drives requests that load the day's receipt
 * notes and non-cash total. Those loaded values feed the derived fields: remaining money is
 * morning cash plus the receipt total, total cash is remaining money plus non-cash, and net income
 * is total cash minus total expense. Saving sends the item list and all figures as one
 * DailyCashReport. Whether a stored expense id exists decides whether the report is created or
 * updated.
 */
package com.nordenor.amresto.activity;

import app.model.DailyCashReport;
import app.model.PurchaseItem;
import app.model.ReceiptRow;
import app.model.User;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.network.ApiService;

import app.adapter.ItemAdapter;
import app.adapter.ReceiptAdapter;

import okhttp3.ResponseBody;

import com.cottacush.android.currencyedittext.CurrencyEditText;
import com.nordenor.amresto.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.session.SessionManager;

/**
 * Every view, list and running figure lives in fields, so the asynchronous Retrofit callbacks
 * below read and write the same state as the click handlers.
 */
public class PengeluaranActivity extends androidx.appcompat.app.AppCompatActivity {
    Toolbar toolbar;

    EditText dateField;
    EditText cashMorningField;
    RecyclerView itemList;
    RecyclerView receiptList;
    TextView totalExpenseView;
    TextView dayLabel;
    EditText remainingMoneyField;
    EditText totalNonCashField;
    CurrencyEditText totalCashField;
    CurrencyEditText netIncomeField;
    Button addButton, saveButton;
    ProgressDialog progressDialog;
    SessionManager session;

    /**
     * The activity captures itself here so lambdas and anonymous callbacks can use it as their
     * Context.
     */
    Context context = this;

    ItemAdapter itemAdapter;
    /**
     * The same list object is handed to ItemAdapter in setupItemList; sumItemPrices, loadItems and
     * both save methods all work on this list.
     */
    ArrayList<PurchaseItem> items = new ArrayList<>();
    ReceiptAdapter receiptAdapter;
    /**
     * Rows built by populateReceipts; the last row holds the running total that the save methods
     * send as the report's total.
     */
    ArrayList<ReceiptRow> receipts = new ArrayList<>();
    /**
     * expenseId stays null for a new report and is set from the "id" extra when editing; the save
     * button chooses create or update on whether it is null.
     */
    String loginUser, expenseId;
    /**
     * Captured once when the activity is built; these values seed the date field and are always
     * the initial selection of the date picker.
     */
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    /**
     * Calendar months are zero-based, so every place that shows this value adds 1.
     */
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    /**
     * noteNumbers and categoryNames are parallel lists: entry i of each comes from the same
     * element of the notes response.
     */
    List<String> noteNumbers = new ArrayList<>();
    List<String> categoryNames = new ArrayList<>();
    ImageView refreshButton;

    /**
     * Sum of the parsed note values. loadReceiptNotes resets it, populateReceipts adds to it, and
     * computeRemainingMoney reads it.
     */
    int runningTotal = 0;

    /**
     * Binds the views and fills them from edit extras or from the caller's morning cash. It then
     * registers the handlers and starts the receipt and non-cash requests for the shown date.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_pengeluaran);
        session = new SessionManager(context);
        // Assumes a "user_login" User is stored in the session; its id is kept in loginUser.
        loginUser = session.getObject("user_login", User.class).getId();
        toolbar = findViewById(R.id.toolbar_menu);
        dateField = findViewById(R.id.hariTanggal);
        cashMorningField = findViewById(R.id.kasPagi);
        itemList = findViewById(R.id.listBarang);
        receiptList = findViewById(R.id.nota);
        totalExpenseView = findViewById(R.id.totalPengeluaran);
        dayLabel = findViewById(R.id.hari);
        remainingMoneyField = findViewById(R.id.sisaUang);
        totalNonCashField = findViewById(R.id.totalNonTunai);
        totalCashField = findViewById(R.id.totalUang);
        netIncomeField = findViewById(R.id.pendapatanBersih);
        // One spinner dialog is shared by every blocking request; each callback dismisses it only
        // if it is still showing.
        progressDialog = new ProgressDialog(context, ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.mohon_tunggu));

        addButton = findViewById(R.id.tambah);
        saveButton = findViewById(R.id.simpan);
        refreshButton = findViewById(R.id.refreshSisaUang);


        session = new SessionManager(context);
        Date today = new Date();
        // Today's weekday name in the Indonesian locale, shown in the day label.
        String dayName = new SimpleDateFormat("EEEE", new Locale("id", "ID")).format(today);
        // The date is written as d-M-yyyy without zero padding, for example day 5 of the third
        // month gives "5-3-" plus the year. getFormattedDate still parses this with its dd-MM-yyyy
        // pattern.
        dateField.setText(String.valueOf(day) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(year));
        dayLabel.setText(getResources().getString(R.string.pengeluaran_hari) + " " + dayName);

        Bundle extras = getIntent().getExtras();
        // An "id" extra means an existing report is being edited, and the remaining extras carry
        // its stored values as text.
        if (getIntent().hasExtra("id")) {//UPDATE
            expenseId = extras.getString("id");
            dateField.setText(extras.getString("hariTanggal"));
            // getDayName formats with the device's default locale, while the new-report path above
            // uses the Indonesian locale.
            dayLabel.setText(getResources().getString(R.string.pengeluaran_hari) + " " + getDayName(extras.getString("hariTanggal")));
            cashMorningField.setText(extras.getString("kasPagi"));
            totalExpenseView.setText(extras.getString("totalPengeluaran"));
            remainingMoneyField.setText(extras.getString("sisaUang"));
            totalNonCashField.setText(extras.getString("totalNonTunai"));
            totalCashField.setText(extras.getString("totalUang"));
            // Fetches the stored items for expenseId. The response appends to items and rebuilds
            // the adapter.
            loadItems();
            loadNonCashTotal();
        } else {//INPUT
            try {
                // Prefills morning cash from the caller for a new report; any exception is printed
                // and the field is left as it was.
                cashMorningField.setText(getIntent().getStringExtra("kasPagi"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Recomputes remaining money on demand from the morning cash field and the current
        // runningTotal.
        refreshButton.setOnClickListener(view -> {
            remainingMoneyField.setText(computeRemainingMoney());
        });

        addButton.setOnClickListener(view -> showAddItemDialog());

        // Only ACTION_DOWN opens the picker, so one tap opens one dialog. Returning false lets the
        // EditText still handle the touch itself.
        dateField.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                showDatePicker(dateField);
            return false;
        });

        // This fires on every touch event of the field, so each touch replaces its text with
        // remaining money plus non-cash.
        totalCashField.setOnTouchListener((view, motionEvent) -> {
            totalCashField.setText(computeTotalCash());
            return false;
        });

        // Like the total cash field, each touch overwrites the field with a fresh net income
        // value.
        netIncomeField.setOnTouchListener((view, motionEvent) -> {
            netIncomeField.setText(computeNetIncome());
            return false;
        });

        saveButton.setOnClickListener(view -> {
            computeTotalCash();

            // A report needs at least one item before it can be sent; otherwise only a toast is
            // shown.
            if (items.size() > 0) {
                if (expenseId == null)
                    saveNewExpense();
                else
                    updateExpense();
            } else
                Toast.makeText(context, "Tolong Tambah Barang", Toast.LENGTH_SHORT).show();
        });

        // Runs before any loadItems response arrives, so the first adapter sees expenseId as it is
        // now. loadItems builds a second adapter once its data is in.
        setupItemList();
        // Both requests use the date currently in dateField, converted by getFormattedDate.
        loadReceiptNotes();
        // In edit mode this is a second non-cash request, since the edit branch already issued
        // one.
        loadNonCashTotal();

        // Computed from whatever the fields hold now, before the asynchronous loads fill them;
        // touching the field recomputes it later.
        netIncomeField.setText(computeNetIncome());

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Laporan Pengeluaran");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Deletes one stored item on the server by its id. Only on a successful response is the row at
     * position removed through the adapter, and the server's "data" string is shown as a toast.
     * Runs only when expenseId is not the empty string.
     */
    public void deleteItem(String id, int position) {
        if (!expenseId.equals("")) {
            progressDialog.show();

            ApiService apiService = ApiClient.createService(ApiService.class);
            apiService.deleteBarangPembelian(id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                            // Success and error bodies both carry a JSON object whose "data"
                            // string is shown to the user; parse failures are swallowed silently
                            // here.
                            JSONObject msg = new JSONObject(response.body().string());
                            Toast.makeText(PengeluaranActivity.this, msg.getString("data"), Toast.LENGTH_SHORT).show();
                            itemAdapter.notifyDataSetChanged();
                            itemAdapter.removeItem(position);
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                            JSONObject msg = new JSONObject(response.errorBody().string());
                            Toast.makeText(PengeluaranActivity.this, msg.getString("data"), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                }

                // Network failure leaves the list untouched and only reports the connection
                // problem.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    Toast.makeText(PengeluaranActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Asks for confirmation before deleteItem; "yes" starts the delete request and "no" just
     * closes the dialog. Nothing is shown when expenseId is the empty string.
     */
    public void confirmDeleteItem(String id, int position) {
        if (!expenseId.equals("")) {
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
            dialogBuilder.setTitle(getResources().getString(R.string.perhatian));
            dialogBuilder.setMessage(getResources().getString(R.string.apakah_anda_yakin_ingin_menghapus));
            dialogBuilder.setPositiveButton(getResources().getString(R.string.ya), (dialog, which) -> {
                deleteItem(id, position);
            });

            dialogBuilder.setNegativeButton(getResources().getString(R.string.tidak), (dialog, which) -> {
                dialog.dismiss();
            });

            dialogBuilder.create().show();
        }
    }

    /**
     * Collects a name and price in a dialog and adds the item in memory only. Nothing reaches the
     * server until the report is saved.
     */
    public void showAddItemDialog() {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_tambah_barang_pembelian, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(getResources().getString(R.string.silahkan_masukan_data));

        EditText itemName = dialogView.findViewById(R.id.barang);
        EditText itemPrice = dialogView.findViewById(R.id.harga);

        dialogBuilder.setPositiveButton(getResources().getString(R.string.simpan), (dialog, which) -> {
            String barang = itemName.getText().toString();
            // Strips spaces, the letters R and p, dollar signs, dots and commas, so "Rp 12.500"
            // becomes "12500".
            String harga = itemPrice.getText().toString().replaceAll("[ Rp$.,]", "");
            // An empty price is rejected, but an empty item name is accepted.
            if (harga.equals("")) {
                Toast.makeText(context, getString(R.string.harap_isi_semua_kolom), Toast.LENGTH_SHORT).show();
                return;
            }

            // Both id fields are passed as empty strings; the item exists only in this list until
            // a save request sends it.
            itemAdapter.addItem(new PurchaseItem("", "", barang, harga));
            // The expense total is recomputed from the whole list, not incremented, so it always
            // matches the current items.
            totalExpenseView.setText(sumItemPrices());
        });

        dialogBuilder.setNegativeButton(getResources().getText(R.string.tidak_jadi), (dialog, which) -> {
            dialog.dismiss();
        });

        dialogBuilder.create().show();
    }

    /**
     * Strips formatting from each price and sums them as ints; for example "10.000" and "2500"
     * give "12500". A price that still has other characters after stripping throws
     * NumberFormatException to the caller.
     */
    public String sumItemPrices() {
        int total = 0;
        for (PurchaseItem item : items) {
            total += Integer.parseInt(item.getPrice().replaceAll("[ Rp$.,]", ""));
        }

        return String.valueOf(total);
    }

    public void setupItemList() {
        // The adapter receives expenseId as it is at this moment; for a new report that is null.
        itemAdapter = new ItemAdapter(context, items, totalExpenseView, expenseId);
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        itemList.setLayoutManager(llm);
        itemList.setItemAnimator(new DefaultItemAnimator());
        itemList.setAdapter(itemAdapter);
    }

    /**
     * Binds whatever receiptAdapter currently holds, so populateReceipts must create the adapter
     * first.
     */
    public void setupReceiptList() {
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        receiptList.setLayoutManager(llm);
        receiptList.setItemAnimator(new DefaultItemAnimator());
        receiptList.setAdapter(receiptAdapter);
    }

    /**
     * Writes the picked date into the given field and updates the weekday label. It then drops the
     * old receipt rows and reloads the non-cash total and receipt notes for the new date.
     */
    public void showDatePicker(EditText dateField) {
        // The lambda parameters shadow the year, month and day fields, and month is zero-based
        // here too.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, (view, year, month, day) -> {
            dateField.setText(String.valueOf(day) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(year));

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", new Locale("id", "ID"));
            SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", new Locale("id", "ID"));

            String dayName = "";
            try {
                // Reparses the same d-M-yyyy text just written, only to get the weekday name; on
                // failure the label shows an empty day name.
                Date date = dateFormat.parse(String.valueOf(day) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(year));
                dayName = dayFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            dayLabel.setText(getResources().getString(R.string.pengeluaran_hari) + " " + dayName);
            // populateReceipts appends to receipts, so clearing here keeps rows from the old date
            // out of the new list.
            receipts.clear();
            if (receiptAdapter != null)
                receiptAdapter.notifyDataSetChanged();

            loadNonCashTotal();
            loadReceiptNotes();

        }, this.year, this.month, this.day);

        datePickerDialog.show();
    }

    /**
     * Collects the form values, strips currency formatting, and sends them with the existing
     * expenseId. The screen closes only after a successful response.
     */
    public void updateExpense() {
        progressDialog.show();
        String idToko = session.getObject("user_login", User.class).getIdToko();
        // The server receives the date as yyyy-MM-dd, converted from the field's d-M-yyyy text.
        String hariTanggal = getFormattedDate();
        // Morning cash is sent as typed, without the stripping applied to the other amounts.
        String kasPagi = cashMorningField.getText().toString();
        String totalPengeluaran = totalExpenseView.getText().toString().replaceAll("[ Rp$.,]", "");
        String sisaUang = remainingMoneyField.getText().toString().replaceAll("[ Rp$.,]", "");
        String totalNonTunai = totalNonCashField.getText().toString().replaceAll("[ Rp$.,]", "");
        // Total cash is recomputed from the remaining money and non-cash fields instead of read
        // from its own field.
        String totalUang = computeTotalCash().replaceAll("[ Rp$.,]", "");
        String pendapatanBersih = netIncomeField.getText().toString().replaceAll("[ Rp$.,]", "");
        String total = "0";
        // With no receipt rows, get(-1) throws, the exception is printed, and the total stays "0".
        try {
            total = receipts.get(receipts.size() - 1).getTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DailyCashReport expense = new DailyCashReport(items, expenseId, idToko, hariTanggal, kasPagi, totalPengeluaran, sisaUang, "0", totalNonTunai, totalUang, pendapatanBersih, total);

        ApiService apiService = ApiClient.createService(ApiService.class);
        apiService.updatePengeluaran(expense).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        JSONObject msg = new JSONObject(response.body().string());
                        Toast.makeText(context, msg.getString("data"), Toast.LENGTH_SHORT).show();
                        // finish() runs only after a successful response and a parseable message;
                        // on any error the form stays open for another try.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        JSONObject msg = new JSONObject(response.errorBody().string());
                        Toast.makeText(context, msg.getString("data"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                Toast.makeText(PengeluaranActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * Builds one row per note with a cumulative total and appends a final summary row. For notes
     * "5000" and "7000" the rows end at 5000 and 12000, then a row with blank name and note
     * carries 12000. The loop stops at the shorter of the two lists.
     */
    public void populateReceipts() {
        for (int i = 0; i < Math.min(categoryNames.size(), noteNumbers.size()); i++) {
            // A note value that is not an integer throws here, leaving the rows added so far; the
            // exception reaches the catch in loadReceiptNotes.
            runningTotal += Integer.parseInt(noteNumbers.get(i));
            receipts.add(new ReceiptRow(categoryNames.get(i), noteNumbers.get(i), String.valueOf(runningTotal)));
        }

        // The summary row is added only when at least one note row exists, so an empty day keeps
        // receipts empty.
        if (receipts.size() > 0)
            receipts.add(new ReceiptRow("", "", String.valueOf(runningTotal)));

        // A fresh adapter is created on every load instead of notifying the old one.
        receiptAdapter = new ReceiptAdapter(context, receipts);
        setupReceiptList();

        // Remaining money depends on runningTotal, so it is refreshed as soon as the notes are
        // summed.
        try {
            remainingMoneyField.setText(computeRemainingMoney());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same collection and stripping as updateExpense, but the id is sent as an empty string to the
     * create endpoint. A successful response closes the screen.
     */
    public void saveNewExpense() {
        progressDialog.show();
        String idToko = session.getObject("user_login", User.class).getIdToko();
        String hariTanggal = getFormattedDate();
        String kasPagi = cashMorningField.getText().toString();
        String totalPengeluaran = totalExpenseView.getText().toString().replaceAll("[ Rp$.,]", "");
        String sisaUang = remainingMoneyField.getText().toString().replaceAll("[ Rp$.,]", "");
        String totalNonTunai = totalNonCashField.getText().toString().replaceAll("[ Rp$.,]", "");
        String totalUang = computeTotalCash().replaceAll("[ Rp$.,]", "");
        String pendapatanBersih = netIncomeField.getText().toString().replaceAll("[ Rp$.,]", "");
        String total = "0";
        try {
            // Uses the summary row's total; falls back to "0" when there are no receipts.
            total = receipts.get(receipts.size() - 1).getTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DailyCashReport expense = new DailyCashReport(items, "", idToko, hariTanggal, kasPagi, totalPengeluaran, sisaUang, "0", totalNonTunai, totalUang, pendapatanBersih, total);

        ApiService apiService = ApiClient.createService(ApiService.class);
        apiService.addPengeluaran(expense).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        JSONObject msg = new JSONObject(response.body().string());
                        Toast.makeText(PengeluaranActivity.this, msg.getString("data"), Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        JSONObject msg = new JSONObject(response.errorBody().string());
                        Toast.makeText(PengeluaranActivity.this, msg.getString("data"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                Toast.makeText(PengeluaranActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests the receipt notes for the store and the shown date. The counters are reset before
     * the request, while receipts itself is cleared only by showDatePicker.
     */
    public void loadReceiptNotes() {
        noteNumbers.clear();
        categoryNames.clear();
        runningTotal = 0;
        String idToko = session.getObject("user_login", User.class).getIdToko();
        String hariTanggal = getFormattedDate();

        ApiService apiService = ApiClient.createService(ApiService.class);
        apiService.showNota(idToko, hariTanggal).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject msg = new JSONObject(response.body().string());
                        JSONArray array = msg.getJSONArray("data");
                        // Each element of "data" must have "nama_kategori" and "nota" strings; a
                        // missing key aborts the loop and skips populateReceipts.
                        for (int i = 0; i < array.length(); i++) {
                            categoryNames.add(array.getJSONObject(i).getString("nama_kategori"));
                            noteNumbers.add(array.getJSONObject(i).getString("nota"));
                        }

                        populateReceipts();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONObject msg = new JSONObject(response.errorBody().string());
                        Toast.makeText(context, msg.getString("data"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // On network failure nothing is shown, and the lists stay empty after the reset above.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the non-cash total for the store and date, puts it in its field, and then recomputes
     * total cash from it.
     */
    public void loadNonCashTotal() {
        String idToko = session.getObject("user_login", User.class).getIdToko();
        String hariTanggal = getFormattedDate();

        ApiService apiService = ApiClient.createService(ApiService.class);

        apiService.showTotalNonTunai(idToko, hariTanggal).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject msg = new JSONObject(response.body().string());
                        totalNonCashField.setText(msg.getString("data"));
                        // Total cash is refreshed here because it depends on the value just
                        // loaded.
                        totalCashField.setText(computeTotalCash());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The error body is parsed before the reset, so a non-JSON error body
                        // leaves the non-cash field unchanged.
                        JSONObject msg = new JSONObject(response.errorBody().string());
                        totalNonCashField.setText("0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A network failure leaves the non-cash field and total cash as they were.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the stored items of expenseId and appends them to items. A new adapter is then built
     * so it also receives the now-known expenseId.
     */
    public void loadItems() {
        progressDialog.show();
        ApiService apiService = ApiClient.createService(ApiService.class);
        apiService.showBarangPembelian(expenseId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        JSONObject msg = new JSONObject(response.body().string());
                        JSONArray array = msg.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            // Each element must carry "id", "id_pengeluaran", "nama" and "harga"
                            // strings; a missing key stops the loop with the earlier items already
                            // added.
                            items.add(new PurchaseItem(array.getJSONObject(i).getString("id"), array.getJSONObject(i).getString("id_pengeluaran"), array.getJSONObject(i).getString("nama"), array.getJSONObject(i).getString("harga")));
                        }
                        setupItemList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        JSONObject msg = new JSONObject(response.errorBody().string());
                        Toast.makeText(PengeluaranActivity.this, msg.getString("data"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                Toast.makeText(PengeluaranActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    /**
     * Parses dd-MM-yyyy text and returns the weekday name in the device's default locale. Any
     * parse error gives an empty string.
     */
    public String getDayName(String dateStr) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");

        String dayName = "";
        try {
            Date date = dateFormat.parse(dateStr);
            dayName = dayFormat.format(date);
        } catch (Exception e) {
        }

        return dayName;
    }

    /**
     * Returns total cash minus total expense; for example 262000 in the total cash field and "Rp
     * 40.000" as expense give "222000". Fields that are empty count as 0.
     */
    public String computeNetIncome() {
        int totalPengeluaran = 0;
        int totalUang = 0;
        int kasPagi = 0;

        if (!totalExpenseView.getText().toString().equals(""))
            totalPengeluaran = Integer.parseInt(totalExpenseView.getText().toString().replaceAll("[ Rp$.,]", ""));
        if (!totalCashField.getText().toString().equals(""))
            totalUang = Integer.parseInt(totalCashField.getText().toString().replaceAll("[ Rp$.,]", ""));
        if (!cashMorningField.getText().toString().equals(""))
            kasPagi = Integer.parseInt(cashMorningField.getText().toString().replaceAll("[ Rp$.,]", ""));

        return String.valueOf(totalUang - totalPengeluaran);
    }

    /**
     * Converts the field's d-M-yyyy text to zero-padded yyyy-MM-dd for the API. If parsing fails
     * it returns an empty string, and the requests that use it send that empty date.
     */
    public String getFormattedDate() {
        String dateStr = dateField.getText().toString();
        String formattedDateStr = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date date = sdf.parse(dateStr);
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            formattedDateStr = sdf.format(date);
        } catch (Exception e) {
        }

        return formattedDateStr;
    }

    /**
     * Makes the toolbar's up arrow behave like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Morning cash after stripping plus the receipt running total; for example "Rp 200.000" and a
     * runningTotal of 12000 give "212000". A field that strips to nothing counts as 0.
     */
    public String computeRemainingMoney() {
        int kasPagi = !cashMorningField.getText().toString().replaceAll("[ Rp$.,]", "").equals("") ? Integer.parseInt(cashMorningField.getText().toString().replaceAll("[ Rp$.,]", "")) : 0;

        return String.valueOf(kasPagi + runningTotal);
    }

    /**
     * Remaining money plus non-cash total; for example 212000 and 50000 give "262000". Empty
     * fields count as 0.
     */
    public String computeTotalCash() {
        int sisaUang = !remainingMoneyField.getText().toString().equals("") ? Integer.parseInt(remainingMoneyField.getText().toString().replaceAll("[ Rp$.,]", "")) : 0;
        int totalNonTunai = !totalNonCashField.getText().toString().equals("") ? Integer.parseInt(totalNonCashField.getText().toString().replaceAll("[ Rp$.,]", "")) : 0;


        return String.valueOf(sisaUang + totalNonTunai);
    }
}
