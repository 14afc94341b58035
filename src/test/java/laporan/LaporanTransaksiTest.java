/*
 * Drives the transaction report screen under Robolectric with canned server replies. It checks
 * what the list rows, the detail dialog and the recap dialog show, and which form fields each
 * request carries. open() logs in, sets the transaction reply and starts the activity. The other
 * helpers lay out the list, read row text, click a row to get its new dialog and press dialog
 * buttons, idling the main looper so click handlers have run before anything is asserted. Both
 * tests start from the same three-transaction fixture, so positions 0 to 2 are ids 11, 12 and 13.
 */
package laporan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.HistoryTransaksiActivity;
import com.nordenor.amresto.activity.LaporanTransaksiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import testing.ApiTest;

@RunWith(RobolectricTestRunner.class)
public class LaporanTransaksiTest extends ApiTest {
    /**
     * Three transactions, each expected under a different label. The first is paid (status 1) and
     * shown as "Tunai" and "Lunas". The second is unpaid with hutang 0 and shown as "Piutang" and
     * "Belum Lunas". The third has hutang 1 and a zero selling price, and is shown as "Hutang"
     * with its modal of 80000.
     */
    private static final String TRANSACTIONS = "{\"status\":\"1\",\"data\":["
            + "{\"id_transaksi\":\"11\",\"id_metode_pembayaran\":\"1\",\"nama\":\"Umum\",\"tanggal\":\"2026-03-01\",\"jumlah\":\"3\","
            + "\"modal\":\"36000\",\"jual\":\"45000\",\"asli\":\"45000\",\"diskon\":\"0\",\"bayar\":\"50000\",\"hutang\":\"2\",\"status\":\"1\"},"
            + "{\"id_transaksi\":\"12\",\"id_metode_pembayaran\":\"1\",\"nama\":\"Budi\",\"tanggal\":\"2026-03-02\",\"jumlah\":\"2\","
            + "\"modal\":\"24000\",\"jual\":\"30000\",\"asli\":\"30000\",\"diskon\":\"0\",\"bayar\":\"0\",\"hutang\":\"0\",\"status\":\"0\"},"
            + "{\"id_transaksi\":\"13\",\"id_metode_pembayaran\":\"1\",\"nama\":\"CV Sumber\",\"tanggal\":\"2026-03-03\",\"jumlah\":\"10\","
            + "\"modal\":\"80000\",\"jual\":\"0\",\"asli\":\"0\",\"diskon\":\"0\",\"bayar\":\"0\",\"hutang\":\"1\",\"status\":\"0\"}]}";

    /**
     * The reply is set before the activity is built, so it is what the screen's first
     * showTransaksi.php request receives. logIn() must come first because that request is expected
     * to carry store id 7. Waiting for an adapter confirms the reply has become rows before any
     * test reads them.
     */
    private LaporanTransaksiActivity open() throws Exception {
        logIn();
        reply(TRANSACTIONS);
        LaporanTransaksiActivity activity = Robolectric.buildActivity(LaporanTransaksiActivity.class).setup().get();
        assertEquals("7", form(request("showTransaksi.php")).get("id_toko"));
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerLaporan)).getAdapter() != null);
        return activity;
    }

    private static View row(LaporanTransaksiActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerLaporan);
        // A RecyclerView creates view holders only during layout. Measuring and laying it out on a
        // 480 by 2400 area makes holders exist for the visible positions; otherwise
        // findViewHolderForAdapterPosition returns null and itemView throws. It runs on every
        // call, so rows rebound after a data change are laid out too.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String itemRows(String name, String sell) {
        return "{\"status\":\"1\",\"data\":[{\"nama_barang\":\"" + name + "\",\"kode_barang\":\"K1\",\"tanggal\":\"2026-03-01\","
                + "\"jumlah\":\"3\",\"harga_jual\":\"" + sell + "\",\"harga_dasar\":\"12000\"}]}";
    }

    private AlertDialog tap(LaporanTransaksiActivity activity, int position) {
        // The dialog shown before the click is kept, so the check below proves the click opened a
        // new dialog rather than handing back one left from an earlier step.
        Dialog before = ShadowDialog.getLatestDialog();
        row(activity, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idling after the click lets whatever the button posts to the main looper, such as a
     * follow-up dialog or a started activity, happen before the caller looks for it.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void transactionsSalesWithTheirProfitPurchasesAndTheRecapAreShown() throws Exception {
        LaporanTransaksiActivity activity = open();
        assertEquals("Tunai : ", text(row(activity, 0), R.id.tx_sjumlah_laporan));
        assertEquals("Rp 45.000", text(row(activity, 0), R.id.tx_jumlah_laporan));
        assertEquals("Lunas", text(row(activity, 0), R.id.tx_status_laporan));
        assertEquals("Piutang : ", text(row(activity, 1), R.id.tx_sjumlah_laporan));
        assertEquals("Belum Lunas", text(row(activity, 1), R.id.tx_status_laporan));
        // A debt shows what was bought (modal), not the selling price.
        assertEquals("Hutang : ", text(row(activity, 2), R.id.tx_sjumlah_laporan));
        assertEquals("Rp 80.000", text(row(activity, 2), R.id.tx_jumlah_laporan));

        // The sales reply has one item sold 3 times at 15000 and bought at 12000 (harga_dasar).
        // The list must drop from three rows to exactly one before it is read.
        reply(itemRows("Kopi", "15000"));
        activity.findViewById(R.id.btn_penjualan).performClick();
        assertEquals("7", form(request("showPenjualan.php")).get("id_toko"));
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerLaporan)).getAdapter().getItemCount() == 1);
        assertEquals("Nama : Kopi", text(row(activity, 0), R.id.tx_nama_laporan));
        // 3 x 15000 sold less 3 x 12000 bought
        assertEquals("9.000", text(row(activity, 0), R.id.tx_laba_laporan));
        assertEquals("Jumlah : 3", text(row(activity, 0), R.id.tx_jumlah_laporan));

        // The purchase reply has an empty selling price, so the profit field is expected to be
        // hidden. The wait checks the name rather than the count because the list already holds
        // one row from the sales step.
        reply(itemRows("Gula", ""));
        activity.findViewById(R.id.btn_pembelian).performClick();
        assertEquals("7", form(request("showPembelian.php")).get("id_toko"));
        waitUntil(() -> text(row(activity, 0), R.id.tx_nama_laporan).equals("Nama : Gula"));
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.tx_laba_laporan).getVisibility());

        // Without both dates, the recap button only shows a toast. The second press, after the
        // dates are filled, is expected to send them as dari and sampai.
        activity.findViewById(R.id.btn_rekap).performClick();
        assertEquals("Harap pilih tanggal", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_dari)).setText("2026-03-01");
        ((EditText) activity.findViewById(R.id.edt_sampai)).setText("2026-03-31");
        reply("{\"status\":\"1\",\"data\":[{\"nama\":\"Kopi\",\"kategori\":\"Minuman\",\"kuantitas\":3,\"hasil\":45000},"
                + "{\"nama\":\"Teh\",\"kategori\":\"Minuman\",\"kuantitas\":2,\"hasil\":10000}]}");
        // Each recap line is expected as name, quantity in brackets and amount with dots as
        // thousand separators, each ending in a newline. For example, 45000 becomes "Rp 45.000".
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.btn_rekap).performClick();
        Map<String, String> recap = form(request("showRekapPenjualan.php"));
        assertEquals("7", recap.get("id_toko"));
        assertEquals("2026-03-01", recap.get("dari"));
        assertEquals("2026-03-31", recap.get("sampai"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        TextView shown = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Kopi (3) : Rp 45.000\nTeh (2) : Rp 10.000\n", shown.getText().toString());
    }

    @Test
    public void theDetailNamesTheCustomerAndLeadsToEditingOrDeleting() throws Exception {
        LaporanTransaksiActivity activity = open();
        // Position 1 is transaction 12. Its message lists date, customer, label with selling
        // price, status, paid amount and discount, one per line.
        AlertDialog detail = tap(activity, 1);
        String message = ((TextView) detail.findViewById(android.R.id.message)).getText().toString();
        assertEquals("2026-03-02\nBudi\nPiutang : Rp 30.000\nBelum Lunas\nBayar : Rp 0\nDiskon : Rp 0", message);

        // The positive button opens the edit screen, handing over the tapped transaction's id,
        // modal, selling price and item count as string extras.
        press(detail, DialogInterface.BUTTON_POSITIVE);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryTransaksiActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("12", edit.getStringExtra("id_transaksi"));
        assertEquals("24000", edit.getStringExtra("modal"));
        assertEquals("30000", edit.getStringExtra("jual"));
        assertEquals("2", edit.getStringExtra("jumlah"));

        // A status_code of "0" counts as a failed delete: the failure toast appears and the list
        // keeps all three rows. The neutral button opens the confirmation, and its positive button
        // sends the id.
        reply("{\"status_code\":\"0\"}");
        press(tap(activity, 1), DialogInterface.BUTTON_NEUTRAL);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("12", form(request("deleteLaporan.php")).get("id"));
        waitUntil(() -> "Menghapus gagal".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = activity.findViewById(R.id.recyclerLaporan);
        assertEquals(3, list.getAdapter().getItemCount());

        // With status_code "1" the row is removed, so transaction 13 moves up to position 1, and
        // its customer name is expected in tx_metode.
        reply("{\"status_code\":\"1\"}");
        press(tap(activity, 1), DialogInterface.BUTTON_NEUTRAL);
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("12", form(request("deleteLaporan.php")).get("id"));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("CV Sumber", text(row(activity, 1), R.id.tx_metode));
    }
}
