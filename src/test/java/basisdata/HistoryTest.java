/*
 * Checks the transaction-history screen, which lists the lines of one sale and lets a line be
 * swapped for another product or removed, sending the sale's new totals with each change. Tapping
 * a line shows a dialog: its positive button starts the product picker and finishes the history,
 * and its negative button deletes the line. The picker starts a new history screen with the chosen
 * product; on creation that screen sends the line delete, then the edit, then a reload. The tests
 * work out the modal, jual and jumlah totals by hand, including a sale whose jual has a discount
 * and tax in it, and also cover a refused removal and a picker whose load fails.
 */
package basisdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.EditTransaksiActivity;
import com.nordenor.amresto.activity.HistoryTransaksiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends BasisDataTest {
    /** A sale of 2 Kopi at 5000 (cost 3000) and 1 Teh at 4000 (cost 2500): id_list is the quantity. */
    static final String LINES = "{\"status\":1,\"data\":["
            + "{\"id\":\"11\",\"id_list\":\"2\",\"nama\":\"Kopi\",\"harga\":\"3000\",\"harga_jual\":\"5000\",\"stok\":\"10\"},"
            + "{\"id\":\"12\",\"id_list\":\"1\",\"nama\":\"Teh\",\"harga\":\"2500\",\"harga_jual\":\"4000\",\"stok\":\"8\"}]}";

    /**
     * Opens the history with the given intent, checks that the line request names store 7 and sale
     * 40, and waits for the two lines of LINES.
     */
    private HistoryTransaksiActivity history(Intent intent) throws Exception {
        reply(LINES);
        HistoryTransaksiActivity activity = Robolectric.buildActivity(HistoryTransaksiActivity.class, intent).setup().get();
        Map<String, String> sent = form(request("showListTransaksi.php"));
        assertEquals("7", sent.get("id_toko"));
        assertEquals("40", sent.get("id_transaksi"));
        RecyclerView list = activity.findViewById(R.id.recyclerHistoryTransaksi);
        waitUntil(() -> count(list) == 2);
        return activity;
    }

    @Test
    public void aLineIsChangedToAnotherProductThenAnotherIsRemoved() throws Exception {
        logIn();
        HistoryTransaksiActivity activity = history(new Intent(context, HistoryTransaksiActivity.class)
                .putExtra("id_transaksi", "40").putExtra("id_metode_pembayaran", "1")
                .putExtra("modal", "8500").putExtra("jual", "14000").putExtra("jumlah", "3"));

        // The positive button leads to the product picker and finishes this screen, so the list is
        // later rebuilt from the intent the picker starts.
        row(activity.findViewById(R.id.recyclerHistoryTransaksi), 0).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditTransaksiActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The product with id 12, Teh, becomes Susu with id 13 while keeping Teh's prices, which
        // is why the edit below sends 4000 and 2500; row 1 is that product.
        reply(PRODUCTS.replace("\"id\":\"12\"", "\"id\":\"13\"").replace("Teh", "Susu"));
        EditTransaksiActivity picker = Robolectric.buildActivity(EditTransaksiActivity.class, pick).setup().get();
        request("showBarang.php");
        RecyclerView products = picker.findViewById(R.id.recyclerBarang);
        waitUntil(() -> count(products) == 2);
        row(products, 1).performClick();
        // The picker does not return a result: it starts a new history screen whose intent carries
        // the swap, and then finishes.
        Intent back = shadowOf(picker).getNextStartedActivity();
        assertTrue(picker.isFinishing());

        // 2 Kopi (3000 / 5000) become 2 Susu (2500 / 4000): cost 8500 - 1000, sale 14000 - 2000.
        reply(DONE);
        // The first DONE answers the line delete and the second answers the edit; the reply after
        // them serves the reload.
        reply(DONE);
        // The reloaded lines show the Kopi line turned into Susu at Susu's prices, so the list
        // still has two rows.
        reply(LINES.replace("\"11\"", "\"13\"").replace("Kopi", "Susu").replace("3000", "2500").replace("5000", "4000"));
        activity = Robolectric.buildActivity(HistoryTransaksiActivity.class, back).setup().get();
        Map<String, String> sent = form(request("deleteListTransaksi.php"));
        assertEquals("11", sent.get("id_barang"));
        assertEquals("7500", sent.get("modal"));
        assertEquals("12000", sent.get("jual"));
        // jumlah counts items and stays 3, because 2 Kopi become 2 Susu.
        assertEquals("3", sent.get("jumlah"));
        // The edit adds the new line with the same quantity of 2 and repeats the totals already
        // sent with the delete.
        sent = form(request("editTransaksi.php"));
        assertEquals("40", sent.get("id_transaksi"));
        assertEquals("13", sent.get("id_barang"));
        assertEquals("2", sent.get("jumlah_list_transaksi"));
        assertEquals("4000", sent.get("harga_jual"));
        assertEquals("2500", sent.get("harga_dasar"));
        assertEquals("1", sent.get("id_metode_pembayaran"));
        assertEquals("7500", sent.get("modal"));
        assertEquals("12000", sent.get("jual"));
        assertEquals("3", sent.get("jumlah_transaksi"));
        RecyclerView list = activity.findViewById(R.id.recyclerHistoryTransaksi);
        waitUntil(() -> count(list) == 2);
        assertToast(R.string.pembaruan_berhasil);

        // Removing 1 Teh (2500 / 4000) leaves the totals as changed above, less that line.
        row(list, 1).performClick();
        // DONE answers the delete and LINES the reload that follows it.
        reply(DONE);
        reply(LINES);
        answer(AlertDialog.BUTTON_NEGATIVE);
        sent = form(request("deleteListTransaksi.php"));
        assertEquals("12", sent.get("id_barang"));
        // Removing the 1 Teh line (2500 / 4000) gives 7500 - 2500 = 5000 cost, 12000 - 4000 = 8000
        // sale and 3 - 1 = 2 items.
        assertEquals("5000", sent.get("modal"));
        assertEquals("8000", sent.get("jual"));
        assertEquals("2", sent.get("jumlah"));
        request("showListTransaksi.php");
        settle();
        assertToast(R.string.hapus_berhasil);
    }

    @Test
    public void aRemovedLineTakesItsShareOfTheSalesDiscountAndTax() throws Exception {
        logIn();
        // 14000 of lines, 5% off and 10% tax: 14630. Without Teh (4000) the lines make 10000: 10450.
        HistoryTransaksiActivity activity = history(new Intent(context, HistoryTransaksiActivity.class)
                .putExtra("id_transaksi", "40").putExtra("id_metode_pembayaran", "1")
                .putExtra("modal", "8500").putExtra("jual", "14630").putExtra("jumlah", "3"));
        row(activity.findViewById(R.id.recyclerHistoryTransaksi), 1).performClick();
        reply(DONE);
        answer(AlertDialog.BUTTON_NEGATIVE);
        Map<String, String> sent = form(request("deleteListTransaksi.php"));
        // modal drops by Teh's cost alone, 8500 - 2500 = 6000, while the expected jual of 10450
        // equals 10000 × 14630 / 14000, the remaining lines scaled by the sale's own ratio.
        assertEquals("6000", sent.get("modal"));
        assertEquals("10450", sent.get("jual"));
        assertEquals("2", sent.get("jumlah"));
    }

    @Test
    public void aRefusedRemovalSaysSoAndKeepsTheTotals() throws Exception {
        logIn();
        HistoryTransaksiActivity activity = history(new Intent(context, HistoryTransaksiActivity.class)
                .putExtra("id_transaksi", "40").putExtra("id_metode_pembayaran", "1")
                .putExtra("modal", "8500").putExtra("jual", "14000").putExtra("jumlah", "3"));
        RecyclerView list = activity.findViewById(R.id.recyclerHistoryTransaksi);

        row(list, 1).performClick();
        // status_code 0 with a message is a refusal: the screen reloads, shows gagal, and the
        // totals must stay as they were.
        reply("{\"status_code\":\"0\",\"data\":\"Barang tidak ditemukan\"}");
        reply(LINES);
        answer(AlertDialog.BUTTON_NEGATIVE);
        request("deleteListTransaksi.php");
        request("showListTransaksi.php");
        settle();
        assertToast(R.string.gagal);

        // The next delete, of row 0 (2 Kopi at 3000 / 5000), starts from the unchanged totals:
        // 8500 - 6000 = 2500, 14000 - 10000 = 4000 and 3 - 2 = 1.
        row(list, 0).performClick();
        reply(DONE);
        answer(AlertDialog.BUTTON_NEGATIVE);
        Map<String, String> sent = form(request("deleteListTransaksi.php"));
        assertEquals("2500", sent.get("modal"));
        assertEquals("4000", sent.get("jual"));
        assertEquals("1", sent.get("jumlah"));
    }

    @Test
    public void theProductPickerEndsItsWaitWhenTheLoadFails() throws Exception {
        logIn();
        // The picker's load gets a 500, and the wait shows that its loading dialog closes even on
        // failure.
        replyError(500);
        Robolectric.buildActivity(EditTransaksiActivity.class).setup();
        request("showBarang.php");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Offline, with no reply queued, the picker again closes its dialog and shows the
        // connection toast.
        goOffline();
        Robolectric.buildActivity(EditTransaksiActivity.class).setup();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertToast(R.string.harap_periksa_koneksi_internet);
    }
}
