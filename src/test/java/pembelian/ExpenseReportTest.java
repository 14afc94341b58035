/*
 * Exercises the expense report screens against server answers keyed by script name in answers. It
 * covers the report list and each report's dialog, the PDF export, the Bluetooth receipt,
 * deleting, and the form that creates or edits a report. PDF output is caught by pointing the
 * content resolver's media URIs at an in-memory stream, and printer output by reading the sink of
 * a simulated RFCOMM socket. The fixtures are built so their sums agree: sisa_uang is kas_pagi
 * plus 30000 of receipts, total_uang adds total_non_tunai, and pendapatan_bersih subtracts
 * total_pengeluaran and becomes the next report's kas_pagi.
 */
package pembelian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.LaporanPengeluaranActivity;
import com.nordenor.amresto.activity.PengeluaranActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.fragment.SettingsFragment;
import app.model.NamedAddress;
import app.printer.PrinterHelper;
import app.session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ExpenseReportTest extends ServerTest {
    private static final String MAC = "00:11:22:33:44:55";
    /**
     * Report 1 traced: 100000 + 30000 = 130000, plus 42000 non-cash = 172000, less 20000 spent =
     * 152000. Report 2 takes 152000 as its morning cash and likewise ends at 187000.
     */
    private static final String REPORTS = "{\"status\":\"1\",\"data\":["
            + report("1", "2026-01-05", "100000", "20000", "130000", "42000", "172000", "152000") + ","
            + report("2", "2026-01-06", "152000", "35000", "182000", "40000", "222000", "187000") + "]}";
    /**
     * Two receipt categories totalling 30000, the total_nota every report fixture carries; open()
     * waits until exactly these two have arrived.
     */
    private static final String NOTA = "{\"status\":\"1\",\"data\":[{\"nama_kategori\":\"Makanan\",\"nota\":\"20000\"},"
            + "{\"nama_kategori\":\"Minuman\",\"nota\":\"10000\"}]}";

    /**
     * Shared sink for every saved PDF. Both media URIs registered below write into it, so
     * pdfText() resets it before each export.
     */
    private final ByteArrayOutputStream pdf = new ByteArrayOutputStream();

    /**
     * Builds one report object. uang_receh is always "0" and total_nota always "30000", to match
     * NOTA.
     */
    private static String report(String id, String date, String morning, String expense, String rest, String nonCash,
            String cash, String net) {
        return "{\"id\":\"" + id + "\",\"hari_tanggal\":\"" + date + "\",\"kas_pagi\":\"" + morning + "\",\"total_pengeluaran\":\""
                + expense + "\",\"sisa_uang\":\"" + rest + "\",\"uang_receh\":\"0\",\"total_non_tunai\":\"" + nonCash
                + "\",\"total_uang\":\"" + cash + "\",\"pendapatan_bersih\":\"" + net + "\",\"total_nota\":\"30000\"}";
    }

    /**
     * Takes id, name and price triples and gives each item id_pengeluaran 2; for example,
     * items("5","Gas","20000","6","Minyak","15000") yields two items. The argument count must be a
     * multiple of three, or the loop reads past the end of the array.
     */
    private static String items(String... idNamePrice) {
        StringBuilder json = new StringBuilder("{\"status\":\"1\",\"data\":[");
        for (int i = 0; i < idNamePrice.length; i += 3) {
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(idNamePrice[i]).append("\",\"id_pengeluaran\":\"2\",\"nama\":\"")
                    .append(idNamePrice[i + 1]).append("\",\"harga\":\"").append(idNamePrice[i + 2]).append("\"}");
        }
        return json.append("]}").toString();
    }

    /** Opens a report's dialog and waits until its items and receipts have arrived; the dialog. */
    private AlertDialog open(RecyclerView list, int position) throws Exception {
        // The click is expected to call both scripts named here, one for the report's items and
        // one for its receipts.
        row(list, position).performClick();
        requests("showBarangPembelian.php", "showNota.php");
        // The screen shows no sign of their arrival: the lists the PDF and the receipt read do.
        List<?> items = list(list.getContext(), "expenseItems");
        List<?> receipts = list(list.getContext(), "notaValues");
        waitUntil(() -> !items.isEmpty() && receipts.size() == 2);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads a private list field of LaporanPengeluaranActivity by reflection from the given
     * object. In open() that object is the list's context, which must be that activity or get()
     * throws.
     */
    private static List<?> list(Object reports, String field) throws Exception {
        Field list = LaporanPengeluaranActivity.class.getDeclaredField(field);
        list.setAccessible(true);
        return (List<?>) list.get(reports);
    }

    /** The text of the PDF the dialog's PDF button saves, page by page. */
    private String pdfText(AlertDialog dialog) throws Exception {
        // Reset so the bytes parsed come only from this click. PdfReader numbers pages from 1, so
        // the loop runs through the page count inclusive.
        pdf.reset();
        dialog.findViewById(R.id.print).performClick();
        PdfReader reader = new PdfReader(pdf.toByteArray());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
        }
        return text.toString();
    }

    /** What the printer has received up to the receipt's last line. */
    private static String printed(InputStream sink) throws Exception {
        StringBuilder text = new StringBuilder();
        // Appends whatever has arrived, waiting for data before each read, until the receipt's
        // last label appears. settle() then gives the rest of that line time to come in, and it is
        // drained so the next receipt starts from an empty sink.
        while (!text.toString().contains("Pendapatan Bersih")) {
            waitUntil(() -> available(sink) > 0);
            byte[] bytes = new byte[sink.available()];
            text.append(new String(bytes, 0, sink.read(bytes), StandardCharsets.UTF_8));
        }
        settle();
        byte[] rest = new byte[sink.available()];
        return text.append(new String(rest, 0, sink.read(rest), StandardCharsets.UTF_8)).toString();
    }

    /**
     * Turns an exception from available() into 0, so polling in printed() keeps waiting instead of
     * failing.
     */
    private static int available(InputStream in) {
        try {
            return in.available();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sends only an ACTION_DOWN at (0, 0) with no ACTION_UP, so it reaches the view's touch
     * handling without making a click.
     */
    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private static String text(PengeluaranActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens the add-item dialog, fills name and price, and confirms. The price may be typed as "Rp
     * 20.000", which the second test expects to count as 20000. Idling runs the dialog's work
     * before totals are read.
     */
    private void addItem(PengeluaranActivity screen, String name, String price) {
        screen.findViewById(R.id.tambah).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.barang)).setText(name);
        ((EditText) dialog.findViewById(R.id.harga)).setText(price);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsAreListedAndEachOnesPdfAndReceiptCarryItsOwnItemsAndTotals() throws Exception {
        // Print setup follows the answers: an enabled adapter, the socket sink for the saved
        // device's address, and a printer helper in the settings fragment's static field.
        // printed() reads the receipt from that sink.
        answers.put("showPengeluaran.php", REPORTS);
        answers.put("showNota.php", NOTA);
        answers.put("showBarangPembelian.php", items("1", "Gas", "20000"));
        ShadowContentResolver resolver = shadowOf(context.getContentResolver());
        resolver.setNextDatabaseIdForInserts(1);
        resolver.registerOutputStreamSupplier(Uri.parse("content://media/external/file/1"), () -> pdf);
        resolver.registerOutputStreamSupplier(Uri.parse("content://media/external/file/2"), () -> pdf);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        InputStream sink = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
        SettingsFragment.printer = new PrinterHelper(context, null);
        new SessionManager(context).save("device", new NamedAddress(MAC, "RPP02"));

        LaporanPengeluaranActivity reports = Robolectric.buildActivity(LaporanPengeluaranActivity.class).setup().get();
        assertEquals("7", form(request("showPengeluaran.php")).get("id_toko"));
        RecyclerView list = reports.findViewById(R.id.recyclerLaporan);
        // Waiting for the second row shows both reports are bound. Dates are expected reformatted
        // from yyyy-MM-dd to dd-MM-yyyy.
        waitUntil(() -> row(list, 1) != null);
        assertEquals("05-01-2026", ((TextView) row(list, 0).findViewById(R.id.tanggal)).getText().toString());

        AlertDialog dialog = open(list, 0);
        // The first report's PDF carries its own item, the receipts by category with their total,
        // and its net income of 152000. Saving it is expected to start a share intent for the URI
        // saved under Documents/Kasir.
        String first = pdfText(dialog);
        assertTrue(first, first.contains("Toko Ani") && first.contains("Tanggal : 05-01-2026"));
        assertTrue(first, first.contains("Gas") && first.contains("Rp 20.000"));
        assertTrue(first, first.contains("Nota Makanan : Rp 20.000") && first.contains("Total Nota: Rp 30.000"));
        assertTrue(first, first.contains("Pendapatan Bersih: Rp 152.000"));
        Intent share = shadowOf(reports).getNextStartedActivity();
        assertEquals("application/pdf", share.getType());
        assertEquals("content://media/external/file/1", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals("Documents/Kasir", resolver.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        dialog.findViewById(R.id.printStruk).performClick();
        String receipt = printed(sink);
        assertTrue(receipt, receipt.contains("Gas : Rp 20.000\n"));
        assertTrue(receipt, receipt.contains("Kas pagi: Rp 100.000\n") && receipt.contains("Total Nota: Rp 30.000\n"));

        // The item answer is swapped before the second report opens. Asserting "Gas" is absent
        // from its PDF and its receipt shows the first report's items are not carried over.
        answers.put("showBarangPembelian.php", items("2", "Minyak", "35000"));
        dialog = open(list, 1);
        String second = pdfText(dialog);
        assertTrue(second, second.contains("Minyak") && second.contains("Pendapatan Bersih: Rp 187.000"));
        assertFalse(second, second.contains("Gas"));
        dialog.findViewById(R.id.printStruk).performClick();
        receipt = printed(sink);
        assertTrue(receipt, receipt.contains("Minyak : Rp 35.000\n"));
        assertFalse(receipt, receipt.contains("Gas"));

        // Confirming the delete of the open report (id 2) is expected to close the reports screen.
        dialog.findViewById(R.id.hapus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("2", form(request("deletePengeluaran.php")).get("id"));
        waitUntil(reports::isFinishing);
    }

    @Test
    public void aNewReportStartsFromTheLastNetIncomeAndSendsTheStoresTotals() throws Exception {
        answers.put("showPengeluaran.php", REPORTS);
        answers.put("showNota.php", NOTA);
        answers.put("showTotalNonTunai.php", "{\"status\":\"1\",\"data\":\"42000\"}");
        LaporanPengeluaranActivity reports = Robolectric.buildActivity(LaporanPengeluaranActivity.class).setup().get();
        waitUntil(() -> row(reports.findViewById(R.id.recyclerLaporan), 1) != null);
        reports.findViewById(R.id.tambah).performClick();
        // The form is built from the intent the add button started, so it gets whatever extras the
        // list passed.
        PengeluaranActivity screen = Robolectric.buildActivity(PengeluaranActivity.class, nextStarted(reports)).setup().get();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Map<String, Map<String, String>> sent = requests("showNota.php", "showTotalNonTunai.php");
        assertEquals("7", sent.get("showNota.php").get("id_toko"));
        assertEquals("7", sent.get("showTotalNonTunai.php").get("id_toko"));
        assertEquals(today, sent.get("showTotalNonTunai.php").get("tanggal"));
        // The morning cash (the last report's net income) plus the day's cash receipts.
        waitUntil(() -> text(screen, R.id.sisaUang).equals("217000"));
        addItem(screen, "Gas", "Rp 20.000");
        addItem(screen, "Minyak", "15000");
        assertEquals("35000", text(screen, R.id.totalPengeluaran));
        // Both computed fields are touched before the save, and the values expected below follow
        // the fixtures: 217000 + 42000 non-cash = 259000, less the 35000 spent = 224000. The
        // morning cash sent is 187000, the last report's net income.
        touch(screen.findViewById(R.id.totalUang));
        touch(screen.findViewById(R.id.pendapatanBersih));
        screen.findViewById(R.id.simpan).performClick();

        // The body is JSON, not a form. An empty id marks a new report, and the first item's typed
        // "Rp 20.000" is sent as 20000.
        JSONObject report = new JSONObject(request("addPengeluaran.php").getBody().readUtf8());
        assertEquals("", report.getString("id"));
        assertEquals("7", report.getString("id_toko"));
        assertEquals(today, report.getString("hari_tanggal"));
        assertEquals("187000", report.getString("kas_pagi"));
        assertEquals("259000", report.getString("total_uang"));
        assertEquals("224000", report.getString("pendapatan_bersih"));
        assertEquals("30000", report.getString("total_nota"));
        assertEquals("20000", report.getJSONArray("barang").getJSONObject(0).getString("harga"));
        waitUntil(screen::isFinishing);
    }

    @Test
    public void anEditedReportLosesAStoredItemOnTheServerAndSendsTheNewOne() throws Exception {
        answers.put("showPengeluaran.php", REPORTS);
        answers.put("showBarangPembelian.php", items("5", "Gas", "20000", "6", "Minyak", "15000"));
        answers.put("showNota.php", NOTA);
        answers.put("showTotalNonTunai.php", "{\"status\":\"1\",\"data\":\"40000\"}");
        LaporanPengeluaranActivity reports = Robolectric.buildActivity(LaporanPengeluaranActivity.class).setup().get();
        RecyclerView list = reports.findViewById(R.id.recyclerLaporan);
        waitUntil(() -> row(list, 1) != null);
        // Opening report 2 and pressing rincian starts the edit form, which loads that report's
        // items by id_pengeluaran 2.
        open(list, 1).findViewById(R.id.rincian).performClick();
        PengeluaranActivity screen = Robolectric.buildActivity(PengeluaranActivity.class, nextStarted(reports)).setup().get();
        assertEquals("2", form(request("showBarangPembelian.php")).get("id_pengeluaran"));
        RecyclerView items = screen.findViewById(R.id.listBarang);
        waitUntil(() -> row(items, 1) != null);
        assertEquals("06-01-2026", text(screen, R.id.hariTanggal));

        // After confirmation, deleting the first stored item (id 5) goes to the server at once,
        // leaving 15000. Adding a 5000 item brings the total to 20000.
        row(items, 0).findViewById(R.id.hapusBarang).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("5", form(request("deleteBarangPembelian.php")).get("id"));
        waitUntil(() -> items.getAdapter().getItemCount() == 1);
        assertEquals("15000", text(screen, R.id.totalPengeluaran));
        addItem(screen, "Es batu", "5000");
        assertEquals("20000", text(screen, R.id.totalPengeluaran));
        screen.findViewById(R.id.simpan).performClick();

        // The update keeps the remaining stored item under its id 6 and sends the new one with an
        // empty id.
        JSONObject sent = new JSONObject(request("updatePengeluaran.php").getBody().readUtf8());
        assertEquals("2", sent.getString("id"));
        assertEquals("7", sent.getString("id_toko"));
        assertEquals("2026-01-06", sent.getString("hari_tanggal"));
        assertEquals("20000", sent.getString("total_pengeluaran"));
        JSONArray bought = sent.getJSONArray("barang");
        assertEquals(2, bought.length());
        assertEquals("6", bought.getJSONObject(0).getString("id"));
        assertEquals("", bought.getJSONObject(1).getString("id"));
        waitUntil(screen::isFinishing);
    }

    @Test
    public void theReportsScreenSaysWhenALoadOrADeleteFails() throws Exception {
        // A "500" answer is expected to make the list load fail with the gagal_memuat toast.
        answers.put("showPengeluaran.php", "500");
        Robolectric.buildActivity(LaporanPengeluaranActivity.class).setup();
        toast(R.string.gagal_memuat);

        answers.put("showPengeluaran.php", REPORTS);
        answers.put("showNota.php", NOTA);
        answers.put("showBarangPembelian.php", items("1", "Gas", "20000"));
        answers.put("deletePengeluaran.php", "500");
        LaporanPengeluaranActivity reports = Robolectric.buildActivity(LaporanPengeluaranActivity.class).setup().get();
        RecyclerView list = reports.findViewById(R.id.recyclerLaporan);
        waitUntil(() -> row(list, 1) != null);
        AlertDialog dialog = open(list, 0);
        dialog.findViewById(R.id.hapus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast(R.string.hapus_gagal);

        // Once offline, deleting, opening a report and starting a fresh screen each only show the
        // connection toast, and the open screen stays.
        goOffline();
        dialog.findViewById(R.id.hapus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast(R.string.harap_periksa_koneksi_internet);
        row(list, 1).performClick();
        toast(R.string.harap_periksa_koneksi_internet);
        Robolectric.buildActivity(LaporanPengeluaranActivity.class).setup();
        toast(R.string.harap_periksa_koneksi_internet);
        assertFalse(reports.isFinishing());
    }

    @Test
    public void anItemWithoutAPriceIsRefusedAndAFailedSaveIsTold() throws Exception {
        answers.put("showTotalNonTunai.php", "{\"status\":\"1\",\"data\":\"0\"}");
        PengeluaranActivity screen = Robolectric.buildActivity(PengeluaranActivity.class).setup().get();
        // An item with an empty price is refused with a toast and the list stays empty; a priced
        // item then sets the total.
        addItem(screen, "Es batu", "");
        toast(R.string.harap_isi_semua_kolom);
        RecyclerView items = screen.findViewById(R.id.listBarang);
        assertEquals(0, items.getAdapter().getItemCount());
        addItem(screen, "Gas", "20000");
        assertEquals("20000", text(screen, R.id.totalPengeluaran));

        // Saving offline shows the connection toast and leaves the form open.
        goOffline();
        screen.findViewById(R.id.simpan).performClick();
        toast(R.string.harap_periksa_koneksi_internet);
        assertFalse(screen.isFinishing());
    }
}
