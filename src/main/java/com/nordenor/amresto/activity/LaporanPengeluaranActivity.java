/*
 * Shows the logged-in store's expense reports from the API in a list. For a chosen report, a
 * dialog lets the user open its details, delete it, export it as a PDF or print it as a receipt.
 * loadReports fills reportList once per activity instance, and onRestart recreates the activity so
 * a return here starts from an empty list. showDetailDialog starts loadDetails and loadCategories,
 * whose callbacks refill expenseItems and the paired categoryNames/notaValues lists. createPdf and
 * printReceiptText read those shared lists, so their output depends on those callbacks having
 * finished. Deletion runs confirmDelete, then deleteReport, which restarts the activity on
 * success.
 */
package com.nordenor.amresto.activity;

import app.model.ExpenseReport;
import app.model.NamedAddress;
import app.model.PurchaseItem;
import app.model.Store;
import app.model.User;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ExpenseAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.fragment.SettingsFragment;
import app.network.ApiClient;
import app.network.ApiService;

import app.printer.PrinterHelper;

import com.nordenor.amresto.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.PrinterAlignment;
import app.session.SessionManager;

public class LaporanPengeluaranActivity extends AppCompatActivity {

    /**
     * The activity itself, kept as a Context so the listeners and Retrofit callbacks below can
     * build intents, toasts and dialogs without qualifying this.
     */
    Context context = this;

    FloatingActionButton addButton;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    TextView emptyView;
    User userLogin;
    Store tokoLogin;
    /**
     * Both are set by initDateFormats from a single Date: dayOfMonth is the two-digit day and
     * timestamp follows dd-MM-yyyy_HH-mm.
     */
    String timestamp, dayOfMonth;
    /**
     * Indonesian locale set in initDateFormats; createPdf formats today's date with it, so
     * initDateFormats must have run before any export.
     */
    Locale locale;

    SessionManager preferences;

    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;

    /**
     * Only appended to by loadReports and never cleared in this class; it starts empty again only
     * when the activity is recreated by onRestart or deleteReport.
     */
    ArrayList<ExpenseReport> reportList = new ArrayList<>();
    /**
     * Purchase items of the report last opened in the detail dialog, replaced by loadDetails and
     * read by both createPdf and printReceiptText.
     */
    ArrayList<PurchaseItem> expenseItems = new ArrayList<>();

    /**
     * Category names and nota amounts from loadCategories, paired by index: entry i of one list
     * belongs with entry i of the other.
     */
    private final List<String> categoryNames = new ArrayList<>();
    List<String> notaValues = new ArrayList<>();

    ExpenseAdapter adapter;
    /**
     * Read from SettingsFragment.printer in onCreate; if it is null, printReceiptText throws on
     * connect and ends in its catch with the device-not-set toast.
     */
    private PrinterHelper mPrinter = null;
    private static void onNoClick (DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Opens PengeluaranActivity for an existing report, passing its id, display date and every
     * amount as string extras under the keys that activity reads.
     */
    private void onDetailClick(ExpenseReport expenseReport, View v) {

        Intent intent = new Intent(context, PengeluaranActivity.class);
        intent.putExtra("id", expenseReport.getReportId());
        intent.putExtra("hariTanggal", expenseReport.getDate());
        intent.putExtra("kasPagi", expenseReport.getMorningCash());
        intent.putExtra("totalPengeluaran", expenseReport.getTotalExpense());
        intent.putExtra("sisaUang", expenseReport.getRemainingCash());
        intent.putExtra("uangReceh", expenseReport.getCoinChange());
        intent.putExtra("totalNonTunai", expenseReport.getTotalNonCash());
        intent.putExtra("totalUang", expenseReport.getTotalCash());
        intent.putExtra("pendapatanBersih", expenseReport.getNetIncome());

        context.startActivity(intent);

    }

    /**
     * The cast always holds because context is this activity. confirmDelete only shows a dialog
     * and returns, so this refresh runs before the user answers; the list actually changes when
     * deleteReport restarts the activity.
     */
    private void onDeleteClick(ExpenseReport expenseReport, View v) {

        ((LaporanPengeluaranActivity) context).confirmDelete(expenseReport.getReportId());

        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Any exception from createPdf, including the DocumentException and FileNotFoundException it
     * declares, stops here and is only logged.
     */
    private void onPrintClick(ExpenseReport expenseReport, View v) {

        try {
            createPdf(expenseReport.getDate(), expenseReport.getNetIncome());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onPrintReceiptClick(ExpenseReport expenseReport, View v) {

        printReceiptText(expenseReport);

    }

    private static void onCancelClick (DialogInterface dialog, int id){
        dialog.dismiss();
    }

    /**
     * Starts a new report whose morning cash is carried over from the net income of the last entry
     * in reportList. With an empty list get(-1) throws, the catch logs it, and the intent still
     * starts, just without a kasPagi extra.
     */
    private void onNextClick(View v) {

        Intent intent = new Intent(context, PengeluaranActivity.class);

        try {

            intent.putExtra("kasPagi", reportList.get(reportList.size()-1).getNetIncome());

        } catch (Exception e) {
            e.printStackTrace();
        }

        startActivity(intent);

    }

    /**
     * Offers the finished PDF to any app accepting application/pdf; if no activity can take the
     * intent, the exception is swallowed and nothing else happens.
     */
    private void sharePdf(Uri uri){

            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("application/pdf");

            try {
                startActivity(share);
            } catch (Exception e) { }

    }

    /**
     * Positive-button handler of confirmDelete; of its arguments only the report id is passed on.
     */
    private void onDeleteConfirm(String id, DialogInterface dialog, int which) {
       deleteReport(id);
    }

    /**
     * Prints the report as text lines through mPrinter: a header with the morning cash, each
     * purchase item, the cash totals, then one line per nota category, their sum and the net
     * income.
     */
    public void printReceiptText(ExpenseReport report) {

        try {

            // Any exception or error from here on ends the printout where it happens and shows the
            // device-not-set toast; lines before the failure have already been handed to mPrinter.
            NamedAddress device = preferences.get("device", NamedAddress.class);
            String deviceName = device.getAddress();

            mPrinter.connect(deviceName);
            mPrinter.setAlignment(PrinterAlignment.CENTER);

            mPrinter.printLine(getString(R.string.laporan_pengeluaran), "");
            mPrinter.printLine(report.getDate(), "");
            // Every amount arrives as a string and is parsed with Double.parseDouble; a
            // non-numeric value throws and stops the receipt at that line.
            mPrinter.printLine(getString(R.string.kas_pagi) + ": " + LaporanTransaksiActivity.formatCurrency(Double.parseDouble(report.getMorningCash())), "");
            mPrinter.printLine("--------------------------------", "");

            // Uses whatever expenseItems holds at this moment; if loadDetails has not answered yet
            // the list is empty and no item lines print.
            for (PurchaseItem purchaseItem : expenseItems) {
                mPrinter.printLine(purchaseItem.getItemName() + " : " + LaporanTransaksiActivity.formatCurrency(Double.parseDouble(purchaseItem.getPrice())), "");
            }

            mPrinter.printLine("--------------------------------", "");
            mPrinter.printLine(getString(R.string.total_pengeluaran) + ": " + LaporanTransaksiActivity.formatCurrency(Double.parseDouble(report.getTotalExpense())), "");
            mPrinter.printLine(getString(R.string.sisa_uang) + ": " + LaporanTransaksiActivity.formatCurrency(Double.parseDouble(report.getRemainingCash())), "");
            mPrinter.printLine(getString(R.string.total_non_tunai) + ": " + LaporanTransaksiActivity.formatCurrency(Double.parseDouble(report.getTotalNonCash())), "");
            mPrinter.printLine(getString(R.string.total_uang) + ": " + LaporanTransaksiActivity.formatCurrency(Double.parseDouble(report.getTotalCash())), "");
            mPrinter.printLine("--------------------------------", "");

            // Each nota must be a whole-number string because the sum uses Integer.parseInt; for
            // example "15000" and "2500" give a total of 17500, while "1500.50" throws and ends
            // the printout in the catch.
            int total = 0;
            // Only indexes present in both lists are used, so with 3 names and 2 values exactly 2
            // nota lines print.
            int size = Math.min(categoryNames.size(), notaValues.size());

            for (int i = 0; i < size; i++) {
                total += Integer.parseInt(notaValues.get(i));
                mPrinter.printLine("Nota " + categoryNames.get(i) + " : " + LaporanTransaksiActivity.formatCurrency(Double.parseDouble(notaValues.get(i))), "");
            }

            mPrinter.printLine("Total Nota: " + LaporanTransaksiActivity.formatCurrency(total), "");
            mPrinter.printLine("Pendapatan Bersih: " + LaporanTransaksiActivity.formatCurrency(Double.parseDouble(report.getNetIncome())), "");
            mPrinter.printLine("--------------------------------", "");
            mPrinter.printLine(" ", "");
            mPrinter.printLine(" ", "");
            mPrinter.printLine(" ", "");

        } catch (Throwable t) {
            Toast.makeText(context, getString(R.string.belum_setting_perangkat), Toast.LENGTH_SHORT).show();
            t.printStackTrace();
        }

    }

    /**
     * Builds a landscape A4 PDF with the store header, the report date, a numbered table of
     * expenseItems and the nota lines, then hands it to sharePdf. Only NullPointerException is
     * handled here; document and file errors go to the caller.
     */
    public void createPdf(String dateTxt, String netIncome) throws DocumentException, FileNotFoundException {

        try {

            // Landscape A4 with a 10-point margin on every side.
            Document document = new Document(PageSize.A4.rotate(), 10, 10, 10, 10);

            File folder;
            // Only API level Q itself uses the public Documents directory; every other level uses
            // a Kasir folder at the external storage root. The folder is only written to below Q,
            // where fileExport is the output.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "/Kasir");
            } else {
                folder = new File(Environment.getExternalStorageDirectory() + "/Kasir");
            }

            // mkdir creates only the last path level; if it does not succeed, the FileOutputStream
            // below throws FileNotFoundException.
            if (!folder.exists()) {
                folder.mkdir();
                Log.i("LOG", "Pdf Directory created");
            }

            // Today's date, which only the below-R file name uses.
            Date date = new Date();
            String strFormat = "dd-MM-yyyy";
            SimpleDateFormat formatter = new SimpleDateFormat(strFormat, locale);
            String nowDateTxt = formatter.format(date);

            File fileExport;
            Uri fileUri;

            // From R on, the name carries no date and is not written to: the PDF goes through
            // MediaStore below. Below R it is the real output file, named "Transaksi" plus
            // today's date in dd-MM-yyyy form and ".pdf".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                fileExport = new File(folder + "/Transaksi");
            } else {
                fileExport = new File(folder + "/Transaksi" + nowDateTxt + ".pdf");
            }

            // From Q on, the PDF is written through MediaStore into Documents/Kasir, a path
            // relative to the storage root. Below Q it is written directly to fileExport.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // The display name is the localized report title directly followed by the report's
                // date text, with no separator or extension added here.
                ContentValues valuesFile = new ContentValues();
                valuesFile.put(MediaStore.MediaColumns.DISPLAY_NAME, getString(R.string.laporan_pengeluaran) + dateTxt);
                valuesFile.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                valuesFile.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/Kasir");

                // Inserts a new entry in the external Files collection and streams the PDF
                // straight into it.
                fileUri = getContentResolver().insert(MediaStore.Files.getContentUri("external"), valuesFile);
                PdfWriter.getInstance(document, getContentResolver().openOutputStream(fileUri));

            } else {

                PdfWriter.getInstance(document, new FileOutputStream(fileExport));
                // getUriForFile can only build a URI for a path that the app's FileProvider with
                // this authority is configured to share.
                fileUri = FileProvider.getUriForFile(LaporanPengeluaranActivity.this, "com.nordenor.amresto.fileprovider", fileExport);

            }

            // The PdfWriter must be attached before open, and content can only be added after it.
            document.open();

            // Judul Kop Surat Utama
            Font boldFont = new Font(Font.HELVETICA, 18, Font.BOLD);
            // If tokoLogin is null, this call throws NullPointerException, which the catch below
            // turns into the user-data-not-found toast.
            Paragraph paragraph = new Paragraph(tokoLogin.getNama(), boldFont);
            document.add(paragraph);

            paragraph = new Paragraph(getString(R.string.alamat) + " : " + tokoLogin.getLokasi());
            document.add(paragraph);

            paragraph = new Paragraph(getString(R.string.no_telepon) + " : " + tokoLogin.getTelephone());
            document.add(paragraph);

            paragraph = new Paragraph(" ");

            document.add(paragraph);

            // This 12-point bold font styles the table header cells; the title paragraph right
            // below uses the default font.
            boldFont = new Font(Font.HELVETICA, 12, Font.BOLD);
            paragraph = new Paragraph(getString(R.string.laporan_pengeluaran));
            document.add(paragraph);

            paragraph = new Paragraph(getString(R.string.tanggal) + " : " + dateTxt);
            document.add(paragraph);

            paragraph = new Paragraph(" ");
            document.add(paragraph);

            // Tabel Produk dan Harga
            PdfPTable priceTable = new PdfPTable(3);
            // Relative widths 1:2:2, so at full page width the number column takes one fifth and
            // the other two columns two fifths each.
            priceTable.setWidths(new float[]{1, 2, 2});

            PdfPCell cell = new PdfPCell(new Phrase(getString(R.string.nomor).toUpperCase(), boldFont));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            priceTable.addCell(cell);

            cell = new PdfPCell(new Phrase(getString(R.string.pembelian_barang).toUpperCase(), boldFont));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            priceTable.addCell(cell);

            cell = new PdfPCell(new Phrase(getString(R.string.harga_rp).toUpperCase(), boldFont));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            priceTable.addCell(cell);

            int index = 0;

            // Rows are numbered from 1. Each price string must parse as a double, or the exception
            // leaves this method uncaught.
            for (PurchaseItem product : expenseItems) {

                index++;
                cell = new PdfPCell(new Phrase(String.valueOf(index)));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                priceTable.addCell(cell);
                priceTable.addCell(product.getItemName());
                priceTable.addCell(LaporanTransaksiActivity.formatCurrency(Double.parseDouble(product.getPrice())));

            }

            priceTable.setWidthPercentage(100f);
            document.add(priceTable);

            paragraph = new Paragraph(" ");
            document.add(paragraph);

            // Same pairing and whole-number rule as in printReceiptText; for example notas "10000"
            // and "5000" under two categories add two lines and a Total Nota of 15000.
            int total = 0;
            int size = Math.min(categoryNames.size(), notaValues.size());

            for (int i = 0; i < size; i++) {
                total += Integer.parseInt(notaValues.get(i));
                paragraph = new Paragraph("Nota " + categoryNames.get(i) + " : " + LaporanTransaksiActivity.formatCurrency(Double.parseDouble(notaValues.get(i))));
                document.add(paragraph);
            }

            paragraph = new Paragraph("Total Nota: " + LaporanTransaksiActivity.formatCurrency(total));
            document.add(paragraph);

            paragraph = new Paragraph("Pendapatan Bersih: " + LaporanTransaksiActivity.formatCurrency(Double.parseDouble(netIncome)));
            document.add(paragraph);

            PdfPTable deliveryNoteTable = new PdfPTable(1);
            deliveryNoteTable.setWidthPercentage(100f);
            deliveryNoteTable.setHorizontalAlignment(Element.ALIGN_LEFT);

            document.add(deliveryNoteTable);

            Toast.makeText(context, getString(R.string.pdf_berhasil_disimpan_di_folder_asir), Toast.LENGTH_LONG).show();

            document.close();

            // Shared only after close, so the receiving app gets the complete document.
            sharePdf(fileUri);

        } catch (NullPointerException e) {
            Toast.makeText(context, getString(R.string.data_user_tidak_ditemukan), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sets locale to Indonesian and derives the day of month and a dd-MM-yyyy_HH-mm timestamp from
     * one Date, so both describe the same instant.
     */
    public void initDateFormats() {

        Date date = new Date();
        locale = new Locale("id", "ID");

        String strFormat = "dd";
        SimpleDateFormat formatter = new SimpleDateFormat(strFormat, locale);
        dayOfMonth = formatter.format(date);

        strFormat = "dd-MM-yyyy_HH-mm";
        formatter = new SimpleDateFormat(strFormat, locale);
        timestamp = formatter.format(date);

    }

    /**
     * Makes a new ExpenseAdapter over reportList on each call. Because the adapter holds the same
     * list object, it can be rebuilt after every load.
     */
    public void setupRecycler() {

        adapter = new ExpenseAdapter(context, reportList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the Back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // preferences and progressDialog must exist before loadReports, which reads the session
        // and shows the dialog.
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_laporan_pengeluaran);

        toolbar = findViewById(R.id.toolbar_menu);
        emptyView = findViewById(R.id.kosong);
        swipeRefresh = findViewById(R.id.swipeLaporan);
        recyclerView = findViewById(R.id.recyclerLaporan);
        addButton = findViewById(R.id.tambah);
        preferences = new SessionManager(context);
        tokoLogin = preferences.get("toko_login", Store.class);
        userLogin = preferences.get("user_login", User.class);
        progressDialog = new ProgressDialog(context, 0);
        progressDialog.setMessage( getResources().getString(R.string.mohon_tunggu));

        try {
            mPrinter = SettingsFragment.printer;
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.belum_setting_perangkat), Toast.LENGTH_SHORT).show();
        }

        addButton.setOnClickListener(view -> onNextClick(view));

        loadReports();
        // Runs after loadReports has started. That order is harmless because the locale it sets is
        // first read by createPdf, which only runs on a user action.
        initDateFormats();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.laporan_pengeluaran));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    /**
     * Each time the user comes back, for example from PengeluaranActivity, the activity finishes
     * and restarts with the same intent and no animation. loadReports then runs on a fresh, empty
     * reportList instead of appending duplicates.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);

    }

    /**
     * Turns an API date in yyyy-MM-dd into dd-MM-yyyy for display. Text that does not parse yields
     * an empty string. Parsing is lenient, so an out-of-range month rolls into the next year
     * rather than failing.
     */
    public String toDisplayDate(String dateTxt) {

        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        String outputDateTxt = "";

        try {
            Date inputDate = inputFormat.parse(dateTxt);
            DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
            outputDateTxt = outputFormat.format(inputDate);
        } catch (Exception e) { }

        return outputDateTxt;

    }

    /**
     * Inverse of toDisplayDate: it turns the list's dd-MM-yyyy date back into yyyy-MM-dd for the
     * nota request, and gives an empty string for unparsable input.
     */
    public String toApiDate(String dateTxt) {

        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        String outputDateTxt = "";

        try {
            Date inputDate = inputFormat.parse(dateTxt);
            DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            outputDateTxt = outputFormat.format(inputDate);
        } catch (Exception e) { }

        return outputDateTxt;

    }

    /**
     * On success, shows the server's "data" message and restarts the activity to reload the list.
     * An error status or network failure says the delete failed.
     */
    public void deleteReport(String id){

        ApiService api = ApiClient.createService(ApiService.class);

        api.deletePengeluaran(id).enqueue( new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a parsable body restarts the activity. If the body is not JSON or lacks
                // "data", the exception is swallowed and the list stays as it is.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject( response.body().string() );
                        Toast.makeText(LaporanPengeluaranActivity.this, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();

                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(getIntent());
                        overridePendingTransition(0, 0);

                    } catch (Exception e) { }
                } else {
                    Toast.makeText(LaporanPengeluaranActivity.this, getString(R.string.hapus_gagal), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable t) {
                Toast.makeText(LaporanPengeluaranActivity.this, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Only the positive button reaches deleteReport; the method returns as soon as the dialog is
     * shown.
     */
    public void confirmDelete(String id) {

        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this);

        alertDialogBuilder.setTitle( getResources().getString(R.string.perhatian));
        alertDialogBuilder.setMessage( getResources().getString(R.string.apakah_anda_yakin_ingin_menghapus) );
        alertDialogBuilder.setPositiveButton( getResources().getString(R.string.ya), (dialog, which) -> onDeleteConfirm(id, dialog, which) );
        alertDialogBuilder.setNegativeButton( getResources().getString(R.string.tidak), (dialog, which) -> onNoClick(dialog, which) );

        alertDialogBuilder.create().show();

    }

    /**
     * Both loads start before the buttons are wired and finish asynchronously. Pressing print or
     * receipt before they answer uses the lists as just cleared, giving no item rows and a Total
     * Nota of 0.
     */
    public void showDetailDialog(ExpenseReport report) {

        MaterialAlertDialogBuilder builder;
        builder = new MaterialAlertDialogBuilder(context);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the dialog supplies its own container for the view.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_laporan_pengeluaran, null);
        builder.setView(view);

        loadDetails(report.getReportId());
        loadCategories(report.getDate());

        final Button rincian = view.findViewById(R.id.rincian);
        final Button hapus = view.findViewById(R.id.hapus);
        final Button print = view.findViewById(R.id.print);
        final Button printStruk = view.findViewById(R.id.printStruk);

        rincian.setOnClickListener(v -> onDetailClick(report,v));
        hapus.setOnClickListener(v -> onDeleteClick(report,v));
        print.setOnClickListener(v -> onPrintClick(report,v));
        printStruk.setOnClickListener(v -> onPrintReceiptClick(report,v));

        builder.setNegativeButton(getResources().getText(R.string.batal),
                (dialog, which) -> onCancelClick(dialog, which));
        builder.show();

    }

    /**
     * Replaces expenseItems with the purchase items of one report, which both the PDF table and the
     * receipt read.
     */
    public void loadDetails(String reportId) {

        // Every callback branch dismisses the progress dialog, so each call balances its own show.
        progressDialog.show();
        // Cleared at once, before the request, so the previous report's items never appear with
        // the new ones.
        expenseItems.clear();

        ApiService api = ApiClient.createService(ApiService.class);

        api.showBarangPembelian(reportId).enqueue( new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    try {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        JSONObject jsonObject = new JSONObject( response.body().string() );
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for(int i=0; i<jsonArray.length(); i++){

                            // Id, owning report id, name and price are kept as strings; the price
                            // is only parsed when the PDF or receipt is built.
                            expenseItems.add(new PurchaseItem(
                                    jsonArray.getJSONObject(i).getString("id"),
                                    jsonArray.getJSONObject(i).getString("id_pengeluaran"),
                                    jsonArray.getJSONObject(i).getString("nama"),
                                    jsonArray.getJSONObject(i).getString("harga")));

                        }

                        // Rebuilds the list adapter, which is backed by reportList, not by these
                        // items.
                        setupRecycler();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if ( progressDialog.isShowing() ) {
                        progressDialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject( response.errorBody().string() );
                        Toast.makeText(context, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable t) {

                if ( progressDialog.isShowing() ) {
                    progressDialog.dismiss();
                }
                Toast.makeText(context, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                t.printStackTrace();

            }

        });

    }

    /**
     * Requests all expense reports of the logged-in user's store and appends them to reportList.
     */
    public void loadReports() {

        progressDialog.show();

        User user = preferences.get("user_login", User.class);
        // The user is read from the session again rather than taken from userLogin; if it is null,
        // this throws before any request is sent.
        String tokoId = user.getIdToko();

        ApiService api = ApiClient.createService(ApiService.class);

        api.showPengeluaran(tokoId).enqueue( new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    try {

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        JSONObject jsonObject = new JSONObject( response.body().string() );
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for(int i=0; i<jsonArray.length(); i++){

                            // Each date is converted for display on arrival, so later getDate
                            // calls, including the PDF, receipt and nota request, see dd-MM-yyyy.
                            // A missing key throws JSONException and ends the loop, which skips
                            // setupRecycler while the entries added so far stay in reportList.
                            reportList.add(new ExpenseReport(
                                    jsonArray.getJSONObject(i).getString("id"),
                                    toDisplayDate(jsonArray.getJSONObject(i).getString("hari_tanggal")),
                                    jsonArray.getJSONObject(i).getString("kas_pagi"),
                                    jsonArray.getJSONObject(i).getString("total_pengeluaran"),
                                    jsonArray.getJSONObject(i).getString("sisa_uang"),
                                    jsonArray.getJSONObject(i).getString("uang_receh"),
                                    jsonArray.getJSONObject(i).getString("total_non_tunai"),
                                    jsonArray.getJSONObject(i).getString("total_uang"),
                                    jsonArray.getJSONObject(i).getString("pendapatan_bersih"),
                                    jsonArray.getJSONObject(i).getString("total_nota")));

                        }

                        setupRecycler();

                        // With no reports, the empty view keeps the visibility it has in the
                        // layout.
                        if (reportList.size() != 0) {
                            emptyView.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if ( progressDialog.isShowing() ) {
                        progressDialog.dismiss();
                    }
                    try {
                        Toast.makeText(context, getString(R.string.gagal_memuat), Toast.LENGTH_SHORT).show();
                        JSONObject jsonObject = new JSONObject( response.errorBody().string() );

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable t) {

                if ( progressDialog.isShowing() ) {
                    progressDialog.dismiss();
                }
                Toast.makeText(context, getString(R.string.harap_periksa_koneksi_internet), Toast.LENGTH_SHORT).show();
                t.printStackTrace();

            }

        });

    }

    /**
     * Fetches the nota amount per category for the store on one report date, converting the date
     * back to the API's yyyy-MM-dd form.
     */
    public void loadCategories(String tanggal) {

        // Both lists are paired by index, so both start empty for each date
        categoryNames.clear();
        notaValues.clear();

        User user = preferences.get("user_login", User.class);
        String tokoId = user.getIdToko();

        ApiService api = ApiClient.createService(ApiService.class);

        api.showNota(tokoId, toApiDate(tanggal)).enqueue( new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject( response.body().string() );
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // Names and values are added in the same iteration to keep them aligned.
                        // If a key is missing midway, the loop stops, and the readers' Math.min
                        // then limits output to the complete pairs.
                        for(int i=0; i<jsonArray.length(); i++){
                            categoryNames.add(jsonArray.getJSONObject(i).getString("nama_kategori"));
                            notaValues.add(jsonArray.getJSONObject(i).getString("nota"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject( response.errorBody().string() );
                        Toast.makeText(context, jsonObject.getString("data"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // A network failure is silent and leaves both lists empty, so the PDF and receipt show
            // only a Total Nota of 0.
            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable t) {
            }

        });

    }

}
