/*
 * Lets the user pay for a purchase from a list of products passed in the intent extra "list".
 * onCreate sums price times stock into the total and stock into the quantity, then loads the
 * store's suppliers and keeps only those of type "1". The user picks a supplier through
 * onSupplierSelected and chooses cash or debt. submitPayment then sends one transaction request.
 * supplierId, the checkbox state and the two totals are the shared state that submitPayment reads.
 * On success it closes both this screen and PembelianActivity.currentActivity.
 */
package com.nordenor.amresto.activity;

import app.adapter.SupplierAdapter;
import app.fragment.DatePickerFragment;
import app.model.InsertResponse;
import app.model.Product;
import app.model.Supplier;
import app.model.TransactionRequest;
import app.model.User;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network.ApiClient;
import app.network.ApiService;
import app.response.PelSupListResponse;
import app.session.SessionManager;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BayarPembelianActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    SupplierAdapter supplierAdapter;
    SessionManager session;
    Toolbar toolbar;
    RecyclerView supplierList;
    Button payButton;
    CheckBox cashCheck;
    CheckBox debtCheck;
    EditText dueDateEdit;
    EditText noteEdit;
    TextView supplierText;
    LinearLayout dueDateLayout;
    /**
     * Replaced in onCreate by the intent's list, which is also the item list sent with the
     * transaction.
     */
    ArrayList<Product> items = new ArrayList<>();
    /**
     * Filled once in onCreate; for example, items with price "5000", stock "2" and price "3000",
     * stock "1" give totalPrice 13000 and totalQuantity 3.
     */
    int totalPrice = 0;
    int totalQuantity = 0;
    /**
     * Stays "0" until onSupplierSelected runs, so a payment made without picking a supplier sends
     * "0".
     */
    private String supplierId = "0";

    /**
     * Final so the adapter built in onCreate keeps the same list; loadSuppliers refills it in
     * place.
     */
    final ArrayList<Supplier> suppliers = new ArrayList<>();

    private void onDueDateClick(View view) {
        showDueDatePicker();
    }

    private void onPayClick(View view) {
        submitPayment();
    }

    /**
     * Cash and debt act as a pair: checking cash clears debt and hides the note and due-date
     * fields. Unchecking cash changes nothing else, so both boxes can end up unchecked, and the
     * payment then goes out with cash flag "0".
     */
    private void onCashChecked(View view) {
        if(cashCheck.isChecked()){
            debtCheck.setChecked(false);
            noteEdit.setVisibility(View.GONE);
            dueDateLayout.setVisibility(View.GONE);
        }
    }

    private void onDebtChecked(View view) {
        if(debtCheck.isChecked()){
            cashCheck.setChecked(false);
            noteEdit.setVisibility(View.VISIBLE);
            dueDateLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The picker opens on today's date. The month comes from Calendar, so it is zero-based like
     * the one DatePicker reports back.
     */
    private void showDueDatePicker() {
        DatePickerFragment fragment = new DatePickerFragment();
        final Calendar calendar = Calendar.getInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("year", calendar.get(Calendar.YEAR));
        bundle.putInt("month", calendar.get(Calendar.MONTH));
        bundle.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
        fragment.setArguments(bundle);
        fragment.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Adds 1 to the zero-based month and pads both parts to two digits, so month 0 and
                // day 5 become "-01-05".
                dueDateEdit.setText(year + "-" + String.format("%02d",month + 1) + "-" + String.format("%02d",dayOfMonth));
            }
        });

        fragment.show(getSupportFragmentManager(), "Jatuh Tempo");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Reads the store id and the operator name from the stored login user. The note and due date
     * are sent even when hidden, possibly empty. The cash flag is "1" only when the cash box is
     * checked, so an unchecked pair counts as debt.
     */
    public void submitPayment(){
        User user = session.get("user_login", User.class);
        String idToko = user.getIdToko();
        String keterangan = noteEdit.getText().toString();
        String jatuhTempo = dueDateEdit.getText().toString();
        String petugas = session.get("user_login",User.class).getNama();
        String total = String.valueOf(totalPrice);
        String qty = String.valueOf(totalQuantity);

        ApiService service = ApiClient.createService(ApiService.class);
        Call<InsertResponse> call = service.addTransaksi(new TransactionRequest(idToko, total,
                "0",qty,"0",cashCheck.isChecked()?"1":"0",keterangan,supplierId,jatuhTempo,petugas,items,
                "","0","0","0","0"));
        call.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                // Only a non-null body with status code "1" counts as success; every other reply
                // shows the failure message and keeps the screen open.
                if(response.body() != null && response.body().getStatusCode().equals("1")){
                    Toast.makeText(BayarPembelianActivity.this, getString(R.string.transaksi_berhasil), Toast.LENGTH_SHORT).show();
                    // Finishing the static purchase screen reference as well means Back does not
                    // return to the cart that was just paid for.
                    PembelianActivity.currentActivity.finish();
                    finish();
                }else{
                    Toast.makeText(BayarPembelianActivity.this, getString(R.string.transaksi_gagal),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                Toast.makeText(BayarPembelianActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads suppliers for the logged-in user's store. The progress dialog shown in onCreate is
     * dismissed in every outcome.
     */
    public void loadSuppliers(){
        User user = session.get("user_login", User.class);
        String idToko = user.getIdToko();

        ApiService service = ApiClient.createService(ApiService.class);
        Call<PelSupListResponse> call = service.showListPelSup(idToko);
        call.enqueue(new Callback<PelSupListResponse>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<PelSupListResponse> call, Response<PelSupListResponse> response) {
                if(response.body() != null && response.body().getStatus().equals("1")){
                    // Cleared before refilling so a repeated load does not duplicate rows.
                    suppliers.clear();
                    final List<Supplier> data = response.body().getData();
                    for(Supplier supplier : data){
                        // Only entries of type "1" are shown as suppliers.
                        if(supplier.getType().equals("1")) suppliers.add(supplier);
                    }

                    supplierAdapter.notifyDataSetChanged();

                    progressDialog.dismiss();
                }else{
                    progressDialog.dismiss();

                    Toast.makeText(BayarPembelianActivity.this, getString(R.string.tidak_ada_supplier),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PelSupListResponse> call, Throwable t) {
                progressDialog.dismiss();

                Toast.makeText(BayarPembelianActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bayar_pembelian);

        // session
        session = new SessionManager(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.harap_tunggu));

        //set toolbar
        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);

        //supply action bar ke activity ini
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        supplierText = findViewById(R.id.tx_suplier);

        dueDateLayout = findViewById(R.id.layout_jatuh_tempo);
        dueDateEdit = findViewById(R.id.edt_jatuh_tempo);
        dueDateEdit.setOnClickListener(this::onDueDateClick);

        noteEdit = findViewById(R.id.edt_keterangan);
        noteEdit.setVisibility(View.GONE);

        payButton = findViewById(R.id.btn_bayar);
        payButton.setOnClickListener(this::onPayClick);

        // Requires the "list" extra. Price and stock must be integer strings, or Integer.parseInt
        // throws NumberFormatException here.
        items = getIntent().getExtras().getParcelableArrayList("list");

        for (Product item : items){
            totalPrice += Integer.parseInt(item.getPrice()) * Integer.parseInt(item.getStock());
            totalQuantity += Integer.parseInt(item.getStock());
        }

        // The title shows the raw total with no currency formatting.
        setTitle(String.valueOf(totalPrice));

        cashCheck = findViewById(R.id.check_cash);
        debtCheck = findViewById(R.id.check_hutang);
        // The screen starts in cash mode with the due date and note hidden, matching what
        // onCashChecked would leave.
        cashCheck.setChecked(true);
        dueDateLayout.setVisibility(View.GONE);
        cashCheck.setOnClickListener(this::onCashChecked);
        debtCheck.setOnClickListener(this::onDebtChecked);

        //insiasi adapter untuk rv nya dan lain nya
        supplierList = findViewById(R.id.recyclerListPelsup);
        supplierAdapter = new SupplierAdapter(suppliers, BayarPembelianActivity.this,"4");


        LinearLayoutManager layoutManager = new LinearLayoutManager(BayarPembelianActivity.this, LinearLayoutManager.VERTICAL, false);
        supplierList.setLayoutManager(layoutManager);
        supplierList.setItemAnimator(new DefaultItemAnimator());
        supplierList.setAdapter(supplierAdapter);
        // Shown before the request starts; the callbacks in loadSuppliers dismiss it.
        progressDialog.show();

        //memuat supplier
        loadSuppliers();



    }

    @SuppressLint("SetTextI18n")
    public void onSupplierSelected(int position){
        supplierText.setText(getString(R.string.pemasok) + " : " + suppliers.get(position).getName());
        supplierId = suppliers.get(position).getSupplierRefId();
        Toast.makeText(this, getString(R.string.pemasok) + " " +supplierText.getText().toString()  + " " + getString(R.string.dipilih),
                Toast.LENGTH_SHORT).show();
    }

}
