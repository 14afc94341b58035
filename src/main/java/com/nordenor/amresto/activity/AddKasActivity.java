/*
 * Records one cash movement for the logged-in user's store. It loads the store's cash accounts
 * into a spinner, prefills the current date and time, and lets the user change them with pickers
 * and enter an amount and a note, then posts everything as one entry. The movement kind comes from
 * the "jenis" intent extra and is sent unchanged with every save; "1" also selects the addition
 * title and any other value the reduction title. loadAccounts fills accountLabels and
 * accountIdMap, which saveKas reads later to turn the selected spinner row back into an account
 * id. Both requests are asynchronous Retrofit calls whose callbacks update the views.
 */
package com.nordenor.amresto.activity;

import app.model.CashAccount;
import app.model.InsertResponse;
import app.model.User;
import app.network.ApiClient;
import app.network.ApiService;
import app.response.AccountListResponse;
import app.fragment.DatePickerFragment;
import app.util.AmountTextWatcher;
import app.session.SessionManager;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.pm.ActivityInfo;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.nordenor.amresto.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddKasActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener 
{
    private Spinner accountSpinner;
    private EditText tanggalInput;
    private EditText waktuInput;
    private EditText nominalInput;
    private EditText keteranganInput;
    /**
     * Stays empty when the intent has no "jenis" extra, and that empty value is still sent with
     * each save.
     */
    private String jenis = "";
    private ArrayAdapter<String> accountAdapter;
    /**
     * Backing list of accountAdapter, so edits here appear after notifyDataSetChanged; row 0 is
     * the placeholder prompt and real account names follow in server order.
     */
    private final ArrayList<String> accountLabels = new ArrayList<> ();
    // account name -> account id
    private final HashMap<String, String> accountIdMap = new HashMap<> ();
    /**
     * Shown in onSaveClick before the save request and dismissed in both callbacks of saveKas.
     */
    private ProgressDialog progressDialog;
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
        setContentView (R.layout.activity_add_kas);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        session = new SessionManager (this);

        progressDialog = new ProgressDialog (this);
        progressDialog.setMessage (getString (R.string.harap_tunggu));

        Toolbar toolbar = findViewById (R.id.toolbar_menu);
        setSupportActionBar (toolbar);
        // Fails here if setSupportActionBar left no action bar; the unchecked call on the next
        // line relies on this check.
        Objects.requireNonNull (getSupportActionBar ()).setDisplayHomeAsUpEnabled (true);
        getSupportActionBar ().setDisplayShowHomeEnabled (true);

        if(getIntent ().hasExtra ("jenis"))
        {
            jenis = getIntent ().getStringExtra ("jenis");
            // Only "1" yields the addition title; any other non-null extra gets the reduction
            // title.
            setTitle (jenis.equals ("1") ? getString(R.string.penambahan_kas) : getString(R.string.pengurangan_kas));
        }

        Button simpanBtn = findViewById (R.id.btn_simpan_kas);

        simpanBtn.setOnClickListener (this::onSaveClick);

        accountSpinner = findViewById (R.id.spin_arus_kas);
        accountSpinner.setOnItemSelectedListener (this);

        // The adapter is built on accountLabels itself, so loadAccounts updates the spinner by
        // editing that list.
        accountAdapter = new ArrayAdapter<> (this, android.R.layout.simple_spinner_item, accountLabels);
        accountAdapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter (accountAdapter);

        nominalInput = findViewById (R.id.edt_nominal_kas);
        
        nominalInput.addTextChangedListener(new AmountTextWatcher(nominalInput));

        tanggalInput = findViewById (R.id.edt_tanggal_kas);
        tanggalInput.setOnClickListener (this::onDateFieldClick);

        waktuInput = findViewById (R.id.edt_waktu_kas);
        waktuInput.setOnClickListener (this::onTimeFieldClick);

        keteranganInput = findViewById (R.id.edt_ket_kas);

        // One Date feeds both formats, so the prefilled date and time come from the same instant;
        // the yyyy-MM-dd and HH:mm patterns match what onDateSet and onTimeSet write and what
        // saveKas joins.
        Date dateNow = new Date();
        String currentDate = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(dateNow);

        tanggalInput.setText(currentDate);

        String currentTime = (new SimpleDateFormat("HH:mm", Locale.getDefault())).format(dateNow);

        waktuInput.setText (currentTime);

        // Asynchronous: until it returns, the spinner has no rows, its selected position is -1 and
        // onSaveClick rejects a save.
        loadAccounts ();
    }

    /**
     * Left empty because the selection is read straight from the spinner at save time.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    /**
     * Trims first, so text made only of spaces counts as empty.
     */
    private boolean isFieldEmpty(EditText input)
    {

        String inputText = input.getText ().toString ().trim ();
        return (inputText.length () == 0);
    }

    private void onSaveClick(View v)
    {

        // Position 0 is the placeholder prompt and -1 means no row at all, so both block the save,
        // as does any blank field.
        if (accountSpinner.getSelectedItemPosition () <= 0 ||
            isFieldEmpty (tanggalInput) ||
            isFieldEmpty (nominalInput) ||
            isFieldEmpty (waktuInput) ||
            isFieldEmpty (keteranganInput))
        {
            Toast.makeText (this, getString (R.string.harap_isi_semua_kolom), Toast.LENGTH_SHORT).show ();
        }

        else
        {

            // The dialog stays up until one of the saveKas callbacks dismisses it.
            progressDialog.show ();
            saveKas ();
        }
    }

    private void onDateFieldClick(View v)
    {

        showDatePicker ();
    }

    private void onTimeFieldClick(View v)
    {

        showTimePicker ();
    }

    private void onDateSet(DatePicker view, int year, int month, int day)
    {

        // DatePicker months are zero-based, hence the +1; month and day are padded to two digits,
        // so month 0 and day 7 give year-01-07.
        String date = year + "-" + String.format ("%02d", month + 1) + "-" + String.format ("%02d", day);
        tanggalInput.setText (date);
    }

    public void showDatePicker()
    {

        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Calendar cal = Calendar.getInstance();
        Bundle date = new Bundle();
        // Passes today's year, zero-based month and day under the keys year, month and day.
        date.putInt("year", cal.get(Calendar.YEAR));
        date.putInt("month", cal.get(Calendar.MONTH));
        date.putInt("day", cal.get(Calendar.DAY_OF_MONTH));
        datePickerFragment.setArguments(date);
        datePickerFragment.setOnDateSetListener(this::onDateSet);

        try 
        {
            datePickerFragment.show(getSupportFragmentManager (), "Tanggal");
        } catch (Exception e) {
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void showTimePicker()
    {

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        // The last argument selects 24-hour mode, matching the HH:mm text written to waktuInput.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, this::onTimeSet, hour, minute, true);
        timePickerDialog.setTitle("Waktu");
        timePickerDialog.show();
    }

    private void onTimeSet(TimePicker view, int hour, int minute)
    {

        // Pads both parts to two digits, so hour 9 and minute 5 become "09:05".
        String time = String.format("%02d", hour) + ":" + String.format("%02d", minute);
        waktuInput.setText (time);
    }

    /**
     * Sends the entry with the store id of the logged-in user; it expects a spinner row above 0,
     * which onSaveClick checks before calling.
     */
    public void saveKas()
    {

        String idToko = session.get ("user_login", User.class).getIdToko ();
        // Maps the selected label back to its id; if two accounts share a name, the later one's id
        // is stored under that name, so both rows send it.
        String akun = accountIdMap.get (accountLabels.get (accountSpinner.getSelectedItemPosition ()));
        // Drops commas from the amount, so "1,500,000" is sent as "1500000".
        String nominal = nominalInput.getText ().toString ().replace (",", "");
        // Appends zero seconds to the picked minute, giving the pattern yyyy-MM-dd HH:mm:ss.
        String waktu = tanggalInput.getText ().toString () + " " + waktuInput.getText ().toString () + ":00";
        String keterangan = keteranganInput.getText ().toString ();

        ApiService service = ApiClient.createService (ApiService.class);
        Call<InsertResponse> call = service.addKas (idToko, akun, nominal, waktu, keterangan, jenis);
        call.enqueue (new Callback<InsertResponse>()
        {
            
            @Override
            public void onResponse(Call<InsertResponse> call, Response<InsertResponse> response)
            {

                // Succeeds only when a body exists and its status code is "1"; any other code or a
                // missing body counts as a failure.
                if (response.body () != null && response.body ().getStatusCode ().equals("1"))
                {
                    // Clears only the amount and note, keeping account, date and time for the next
                    // entry.
                    nominalInput.setText ("");
                    keteranganInput.setText ("");

                    Toast.makeText (AddKasActivity.this, getString (R.string.tambah_kas_berhasil), Toast.LENGTH_SHORT).show ();
                }
                else
                {
                    Toast.makeText (AddKasActivity.this, getString (R.string.tambah_kas_gagal), Toast.LENGTH_SHORT).show ();
                }

                // Reached after either branch, so the dialog closes on every response.
                progressDialog.dismiss ();
            }

            @Override
            public void onFailure(Call<InsertResponse> call, Throwable t)
            {

                // Runs when no usable response arrived; the dialog is closed before the connection
                // message.
                progressDialog.dismiss ();
                Toast.makeText (AddKasActivity.this, getString (R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show ();
            }
        });
    }

    /**
     * Fetches the store's cash accounts and rebuilds both lookups, replacing any earlier contents.
     */
    public void loadAccounts()
    {

        String idToko = session.get ("user_login", User.class).getIdToko ();

        ApiService service = ApiClient.createService (ApiService.class);
        Call<AccountListResponse> call = service.showAkunKas (idToko);
        call.enqueue (new Callback<AccountListResponse>()
        {
            
            @Override
            public void onResponse(Call<AccountListResponse> call, Response<AccountListResponse> response)
            {

                if (response.body () != null && response.body ().getStatus ().equals ("1"))
                {
                    // Both are cleared first so a repeated load does not duplicate rows.
                    accountLabels.clear ();
                    accountIdMap.clear ();

                    // Adding the placeholder first keeps real accounts at position 1 and up, which
                    // onSaveClick relies on.
                    accountLabels.add (getString (R.string.pilih_akun));
                    accountIdMap.put ("0", getString (R.string.pilih_akun));

                    for (CashAccount account : response.body ().getAccounts ())
                    {
                        accountIdMap.put (account.getName (), account.getAccountId ());

                        accountLabels.add (account.getName ());
                    }
                    // Needed because the list was changed directly rather than through the
                    // adapter.
                    accountAdapter.notifyDataSetChanged ();
                }
                else
                {
                    // Shown when the body is missing or its status is not "1"; existing rows stay
                    // as they were.
                    Toast.makeText (AddKasActivity.this, getString (R.string.tidak_ada_akun_kas), Toast.LENGTH_SHORT).show ();
                }
            }

            @Override
            public void onFailure(Call<AccountListResponse> call, Throwable t)
            {

                Toast.makeText (AddKasActivity.this, getString (R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show ();
            }
        });
    }
}
