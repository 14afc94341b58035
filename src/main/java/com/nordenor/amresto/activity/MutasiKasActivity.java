/*
 * Records a cash transfer between two of the store's cash accounts. onCreate binds both spinners
 * to one shared accountNames list, prefills the date and time fields with the current moment, and
 * calls loadAccounts. loadAccounts rebuilds that list with a placeholder at position 0, plus a map
 * from account name to account id. onItemSelected turns a spinner position into an account id
 * through those two structures, and onSaveClick checks the selections and fields before
 * saveTransaction sends the amount, a "yyyy-MM-dd HH:mm:ss" timestamp and both ids. Every request
 * uses the store id from the session's "user_login" object.
 */
package com.nordenor.amresto.activity;

import app.model.CashAccount;
import app.model.InsertResponse;
import app.model.User;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.network.ApiClient;
import app.network.ApiService;

import com.nordenor.amresto.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.fragment.DatePickerFragment;

import app.response.AccountListResponse;

import app.util.AmountTextWatcher;
import app.session.SessionManager;

public class MutasiKasActivity extends androidx.appcompat.app.AppCompatActivity implements AdapterView.OnItemSelectedListener{

    private Toolbar toolbar;

    private Spinner
        fromAccountSpinner,
        toAccountSpinner;
    private EditText
        dateInput,
        timeInput,
        amountInput;

    /**
     * Backing list for both spinner adapters. Position 0 is always the placeholder after a
     * successful load, so real accounts start at position 1.
     */
    private final ArrayList<String> accountNames = new ArrayList<>();
    /**
     * Keyed by display name, not by position. If two accounts share a name, the later one's id
     * overwrites the earlier, so both spinner entries resolve to the same id.
     */
    private final HashMap<String, String> accountIds = new HashMap<>();
    private ArrayAdapter<String> fromAdapter;
    private ArrayAdapter<String> toAdapter;
    private SessionManager session;
    private ProgressDialog progressDialog;
    private Button saveButton;
    /**
     * Stay "0" until the user picks an entry in the matching spinner.
     */
    private String fromAccountId = "0";
    private String toAccountId = "0";
    private String formatted = "";
    /**
     * Indonesian locale used for the default date and time formats.
     */
    Locale locale;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the source spinner is matched by id; any other spinner, which here is the
        // destination spinner, falls to default and sets toAccountId.
        switch (parent.getId()){
            case R.id.spin_dari_kas:
                // The position indexes accountNames, the list both adapters show, so it maps to a
                // name and then through accountIds to an id.
                fromAccountId = accountIds.get(accountNames.get(position));
                break;
            default:
                toAccountId = accountIds.get(accountNames.get(position));
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutasi_kas);
        session = new SessionManager(this);
        locale = new Locale("id","ID");
        progressDialog = new ProgressDialog(MutasiKasActivity.this);
        progressDialog.setMessage(getString(R.string.harap_tunggu));
        toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(getString(R.string.mutasi_kas));

        fromAccountSpinner = findViewById(R.id.spin_dari_kas);
        fromAccountSpinner.setOnItemSelectedListener(this);
        // Both adapters wrap the same accountNames list, so after it changes each adapter must be
        // notified separately, as loadAccounts does.
        fromAdapter = new ArrayAdapter<String>(MutasiKasActivity.this, android.R.layout.simple_spinner_item,accountNames);
        fromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromAccountSpinner.setAdapter(fromAdapter);

        toAccountSpinner = findViewById(R.id.spin_ke_kas);
        toAccountSpinner.setOnItemSelectedListener(this);
        toAdapter = new ArrayAdapter<String>(MutasiKasActivity.this, android.R.layout.simple_spinner_item, accountNames);
        toAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        toAccountSpinner.setAdapter(toAdapter);

        amountInput = findViewById(R.id.edt_nominal_kas);
        // saveTransaction strips commas from this field before sending, so a display value such as
        // "1,500,000" is sent as "1500000".
        amountInput.addTextChangedListener(new AmountTextWatcher(amountInput));
        dateInput = findViewById(R.id.edt_tanggal_kas);
        dateInput.setOnClickListener(this::onDateClick);
        timeInput = findViewById(R.id.edt_waktu_kas);
        timeInput.setOnClickListener(this::onTimeClick);
        saveButton = findViewById(R.id.btn_simpan_kas);
        saveButton.setOnClickListener(this::onSaveClick);

        // A single Date is formatted twice, so the date and time fields describe the same moment;
        // the formatted field is reused for both strings.
        Date dateObj = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", locale);
        formatted = formatter.format(dateObj);
        dateInput.setText(formatted);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);
        formatted = timeFormat.format(dateObj);
        timeInput.setText(formatted);
        loadAccounts();
    }

    private void onSaveClick(View view) {
        // The source check uses <= 0, so it also rejects -1, which a Spinner reports when nothing
        // is selected. The destination check rejects only the placeholder at position 0.
        if(fromAccountSpinner.getSelectedItemPosition() <= 0){
            Toast.makeText(this, getString(R.string.harap_pilih_akun_kas_dari), Toast.LENGTH_SHORT).show();
        }else if(toAccountSpinner.getSelectedItemPosition() == 0){
            Toast.makeText(this, getString(R.string.harap_pilih_akun_kas_ke), Toast.LENGTH_SHORT).show();
        }else{
            // The fields are trimmed first, so text made only of spaces counts as empty.
            if(isEmpty(amountInput) || isEmpty(dateInput) || isEmpty(timeInput)){
                Toast.makeText(this, getString(R.string.harap_isi_semua_kolom), Toast.LENGTH_SHORT).show();
            }else{
                saveTransaction();
            }
        }
    }

    private void onDateClick(View view) {
        showDatePicker();
    }

    private void onTimeClick(View view) {
        showTimePicker();
    }

    /**
     * Returns true for empty text or text made only of whitespace.
     */
    private boolean isEmpty(EditText text) {
        return text.getText().toString().trim().length() == 0;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Up navigation acts like the back button, and returning true marks the event as handled.
        return true;
    }

    public void saveTransaction(){
        String id_toko = session.getObject("user_login", User.class).getIdToko();
        String nominal = amountInput.getText().toString().replace(",","");
        // Builds a seconds-precision timestamp. A date field "2020-01-07" and a time field "14:05"
        // give "2020-01-07 14:05:00".
        String tanggal_transaksi = dateInput.getText().toString() + " " + timeInput.getText().toString() + ":00";
        ApiService service = ApiClient.createService(ApiService.class);
        // The destination account id is passed before the source id, in the order mutasiKas
        // declares them.
        Call<InsertResponse> call = service.mutasiKas(id_toko, nominal, tanggal_transaksi, toAccountId,fromAccountId);
        call.enqueue(new Callback<InsertResponse>() {
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response) {
                if(response.body() != null && response.body().getStatusCode().equals("1")){
                    // On success only the amount is cleared; the date, time and both account
                    // selections stay for another entry.
                    amountInput.setText("");
                    Toast.makeText(MutasiKasActivity.this, getString(R.string.mutasi_kas_berhasil), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(MutasiKasActivity.this, getString(R.string.mutasi_kas_gagal), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(MutasiKasActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void loadAccounts(){
        String id_toko = session.getObject("user_login", User.class).getIdToko();
        ApiService service = ApiClient.createService(ApiService.class);
        Call<AccountListResponse> call = service.showAkunKas(id_toko);
        call.enqueue(new Callback<AccountListResponse>() {
            @Override
            public void onResponse(Call<AccountListResponse> call, Response<AccountListResponse> response) {
                // This response reports success through getStatus "1", not getStatusCode as the
                // other calls here do.
                if(response.body() != null && response.body().getStatus().equals("1")){
                    accountNames.clear();
                    accountIds.clear();
                    // Each load rebuilds both structures from scratch, with the placeholder added
                    // first so the real accounts keep positions 1 and up.
                    accountNames.add(getString(R.string.pilih_akun));
                    accountIds.put("0",getString(R.string.pilih_akun));
                    for(CashAccount account : response.body().getAccounts()){
                        accountIds.put(account.getName(), account.getAccountId());
                        accountNames.add(account.getName());
                    }
                    // Both spinners share the list, so both adapters are refreshed.
                    fromAdapter.notifyDataSetChanged();
                    toAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(MutasiKasActivity.this, getString(R.string.tidak_ada_akun_kas), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AccountListResponse> call, Throwable t) {
                Toast.makeText(MutasiKasActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showTimePicker(){
        // The dialog opens at the current clock time, not at the time already in the field.
        final Calendar calendar = Calendar.getInstance();
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
       TimePickerDialog timePickerDialog = new TimePickerDialog(MutasiKasActivity.this, new TimePickerDialog.OnTimeSetListener() {
           @SuppressLint({"DefaultLocale", "SetTextI18n"})
           @Override
           public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
               // Pads hour and minute to two digits, so 9 and 5 become "09:05", the same "HH:mm"
               // shape as the prefilled value.
               timeInput.setText(String.format("%02d",hourOfDay)+":"+String.format("%02d",minute));
           }
       },mHour,mMinute,true) ;
       timePickerDialog.setTitle(getString(R.string.waktu));
       timePickerDialog.show();
    }

    public void showDatePicker(){
        // The fragment receives today's year, month and day as arguments; the month is zero-based,
        // as Calendar returns it.
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        final Calendar calendar = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year",calendar.get(Calendar.YEAR));
        args.putInt("month",calendar.get(Calendar.MONTH));
        args.putInt("day",calendar.get(Calendar.DAY_OF_MONTH));
        datePickerFragment.setArguments(args);
        datePickerFragment.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so one is added. Year 2020, month 0, day 7
                // becomes "2020-01-07"; the year is not padded.
                dateInput.setText(year+"-"+String.format("%02d",(month + 1))+"-"+String.format("%02d",dayOfMonth));
            }
        });
        // If showing the fragment throws, the message is printed to standard output and no picker
        // appears.
        try {
            datePickerFragment.show(getSupportFragmentManager(),"Tanggal");
        }catch (Exception e){
            System.out.println(e.getMessage());
        }
    }
}
