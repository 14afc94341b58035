/*
 * Drives the category and payment-method screens under Robolectric against a mock web server. It
 * checks the form fields each request sends and how the list, toasts and refresh spinner react to
 * each reply. Every test logs in, queues the server's replies before the action that sends a
 * request, reads the recorded request back with request(...), then waits for the screen to catch
 * up. Replies are handed out in the order they were queued, so the order of reply and replyError
 * calls must follow the order in which the screen sends its requests. The failure tests cover 500
 * replies, two deletes answered out of order, and a device gone offline.
 */
package basisdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.KBarangActivity;
import com.nordenor.amresto.activity.MetodePembayaranActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class CategoriesAndMethodsTest extends BasisDataTest {
    /**
     * A show reply holding a single category, id 1 named Minuman, used as the starting state of
     * the list.
     */
    static final String ONE_CATEGORY = "{\"status\":\"1\",\"data\":[{\"id_kategori\":\"1\",\"nama\":\"Minuman\"}]}";
    /**
     * The same list with a second category, id 2, so two rows are expected once it is served; the
     * failure test appends a third by replacing the closing ]}.
     */
    static final String TWO_CATEGORIES = "{\"status\":\"1\",\"data\":[{\"id_kategori\":\"1\",\"nama\":\"Minuman\"},"
            + "{\"id_kategori\":\"2\",\"nama\":\"Makanan\"}]}";

    @Test
    public void aCategoryIsAddedToTheStoreAndListed() throws Exception {
        logIn();
        reply(ONE_CATEGORY);
        // setup() takes the activity through creation, which already sends showKategori, so its
        // reply has to be queued before the build.
        KBarangActivity activity = Robolectric.buildActivity(KBarangActivity.class).setup().get();
        // The user's id ("3") was sent where the field is the store's.
        assertEquals("7", form(request("showKategori.php")).get("id_toko"));

        ((EditText) activity.findViewById(R.id.edt_namak)).setText("Makanan");
        // Saving sends addKategori and then a fresh showKategori, so DONE for the add is queued
        // first and the two-category list for the reload second.
        reply(DONE);
        reply(TWO_CATEGORIES);
        activity.findViewById(R.id.btn_simpan_kategori).performClick();
        Map<String, String> sent = form(request("addKategori.php"));
        assertEquals("7", sent.get("id_toko"));
        assertEquals("Makanan", sent.get("nama"));
        // The reload after the add must also carry the store id, checked apart from the add's own
        // form.
        assertEquals("7", form(request("showKategori.php")).get("id_toko"));
        RecyclerView list = activity.findViewById(R.id.recyclerKBarang);
        // The row count changes only after the reload reply is handled, so the test waits for it
        // instead of asserting at once.
        waitUntil(() -> count(list) == 2);
        assertToast(R.string.tambah_kategori_berhasil);
    }

    @Test
    public void aCategoryStillInUseStaysListedAndAFreeOneGoes() throws Exception {
        logIn();
        reply(TWO_CATEGORIES);
        KBarangActivity activity = Robolectric.buildActivity(KBarangActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerKBarang);
        waitUntil(() -> count(list) == 2);

        // Category rows reuse the payment-method row layout, so their delete button carries the
        // btn_hapus_metode_pembayaran id.
        row(list, 0).findViewById(R.id.btn_hapus_metode_pembayaran).performClick();
        // status_code 2 is the reply the screen reads as a category still in use: it shows
        // kategori_sedang_dipakai and keeps both rows.
        reply("{\"status_code\":\"2\"}");
        // Delete asks for confirmation first, and deleteKategori is sent only when the positive
        // button is pressed.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("1", form(request("deleteKategori.php")).get("id_kategori"));
        waitUntil(() -> context.getString(R.string.kategori_sedang_dipakai).equals(
                ShadowToast.getTextOfLatestToast()));
        assertEquals(2, count(list));

        // Row 1 is Makanan, id 2, so a plain DONE reply removes it and leaves Minuman alone in row
        // 0.
        row(list, 1).findViewById(R.id.btn_hapus_metode_pembayaran).performClick();
        reply(DONE);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("2", form(request("deleteKategori.php")).get("id_kategori"));
        waitUntil(() -> count(list) == 1);
        assertEquals("Minuman", ((TextView) row(list, 0).findViewById(R.id.tx_namakb)).getText().toString());
    }

    @Test
    public void paymentMethodsAreAddedAndDeleted() throws Exception {
        logIn();
        // Unlike the category replies, which use status, the payment-method show reply uses
        // status_code and carries a jumlah count.
        reply("{\"status_code\":\"1\",\"jumlah\":\"1\",\"data\":[{\"id\":\"1\",\"nama\":\"Tunai\"}]}");
        MetodePembayaranActivity activity = Robolectric.buildActivity(MetodePembayaranActivity.class).setup().get();
        assertEquals("7", form(request("showMetodePembayaran.php")).get("id_toko"));
        RecyclerView list = activity.findViewById(R.id.recyclerMetodePembayaran);
        waitUntil(() -> count(list) == 1);

        ((EditText) activity.findViewById(R.id.edt_namak)).setText("QRIS");
        reply(DONE);
        reply("{\"status_code\":\"1\",\"jumlah\":\"2\",\"data\":[{\"id\":\"1\",\"nama\":\"Tunai\"},{\"id\":\"2\",\"nama\":\"QRIS\"}]}");
        // As with categories, the add is followed by a reload, which is why DONE and the
        // two-method list were queued in that order.
        activity.findViewById(R.id.btn_simpan_metode_pembayaran).performClick();
        Map<String, String> sent = form(request("addMetodePembayaran.php"));
        assertEquals("7", sent.get("id_toko"));
        assertEquals("QRIS", sent.get("nama"));
        waitUntil(() -> count(list) == 2);

        row(list, 1).findViewById(R.id.btn_hapus_metode_pembayaran).performClick();
        reply(DONE);
        answer(AlertDialog.BUTTON_POSITIVE);
        // The delete form names the id id_metode_pembayaran, and row 1 holds QRIS with id 2.
        assertEquals("2", form(request("deleteMetodePembayaran.php")).get("id_metode_pembayaran"));
        waitUntil(() -> count(list) == 1);
        assertToast(R.string.hapus_berhasil);
    }

    /** Two deletes confirmed before either reply; the reply for the lower row comes first. */
    private void deleteTwoRowsRepliedOutOfOrder(RecyclerView list, String endpoint) throws Exception {
        // The first reply holds back its headers for one second, so the delete of row 1, sent
        // first, is answered after the delete of row 0 that follows it.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(DONE)
                .setHeadersDelay(1, TimeUnit.SECONDS));
        deleteRow(list, 1);
        // Waiting for each delete to reach the server fixes which of the two queued replies goes
        // to which request.
        request(endpoint);
        reply(DONE);
        deleteRow(list, 0);
        request(endpoint);
        // From the rows Minuman, Makanan and Snack (or Tunai, QRIS and Snack), rows 1 and 0 are
        // deleted, so only Snack may remain; this holds only if each reply removes the row it was
        // sent for, even after the earlier reply has shifted the positions.
        waitUntil(() -> count(list) == 1);
        assertEquals("Snack", ((TextView) row(list, 0).findViewById(R.id.tx_namakb)).getText().toString());
    }

    @Test
    public void categoryFailuresAreReportedAndDeletesRemoveTheirOwnRows() throws Exception {
        logIn();
        // A 500 on the first load must still end the pull-to-refresh spinner, which the wait
        // checks.
        replyError(500);
        KBarangActivity activity = Robolectric.buildActivity(KBarangActivity.class).setup().get();
        request("showKategori.php");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeKBarang);
        waitUntil(() -> !swipe.isRefreshing());

        // Appends Snack, id 3, as a third category, and loadCategories reloads the list in place
        // using that reply.
        reply(TWO_CATEGORIES.replace("]}", ",{\"id_kategori\":\"3\",\"nama\":\"Snack\"}]}"));
        activity.loadCategories();
        RecyclerView list = activity.findViewById(R.id.recyclerKBarang);
        waitUntil(() -> count(list) == 3);
        ((EditText) activity.findViewById(R.id.edt_namak)).setText("Buah");
        replyError(500);
        activity.findViewById(R.id.btn_simpan_kategori).performClick();
        toast(R.string.tambah_kategori_gagal);
        replyError(500);
        // A failed delete reports hapus_kategori_gagal and must keep all three rows.
        deleteRow(list, 0);
        toast(R.string.hapus_kategori_gagal);
        assertEquals(3, count(list));

        deleteTwoRowsRepliedOutOfOrder(list, "deleteKategori.php");

        // After goOffline no reply is queued and no request is awaited: add, delete and reload are
        // each expected only to show harap_periksa_koneksi_internet.
        goOffline();
        activity.findViewById(R.id.btn_simpan_kategori).performClick();
        toast(R.string.harap_periksa_koneksi_internet);
        deleteRow(list, 0);
        toast(R.string.harap_periksa_koneksi_internet);
        // The spinner is turned on by hand so the last assertion shows that an offline reload
        // turns it off.
        swipe.setRefreshing(true);
        activity.loadCategories();
        toast(R.string.harap_periksa_koneksi_internet);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void paymentMethodFailuresAreReportedAndDeletesRemoveTheirOwnRows() throws Exception {
        logIn();
        // There is no spinner to watch on this screen, so settle() lets the failed first load
        // finish before the next reply is queued.
        replyError(500);
        MetodePembayaranActivity activity = Robolectric.buildActivity(MetodePembayaranActivity.class).setup().get();
        request("showMetodePembayaran.php");
        settle();

        // Three methods, the third named Snack, so the shared out-of-order delete helper can
        // expect the same surviving name on both screens.
        reply("{\"status_code\":\"1\",\"data\":[{\"id\":\"1\",\"nama\":\"Tunai\"},{\"id\":\"2\",\"nama\":\"QRIS\"},"
                + "{\"id\":\"3\",\"nama\":\"Snack\"}]}");
        activity.loadMethods();
        RecyclerView list = activity.findViewById(R.id.recyclerMetodePembayaran);
        waitUntil(() -> count(list) == 3);
        ((EditText) activity.findViewById(R.id.edt_namak)).setText("Debit");
        replyError(500);
        activity.findViewById(R.id.btn_simpan_metode_pembayaran).performClick();
        toast(R.string.tambah_metode_bayar_gagal);
        replyError(500);
        deleteRow(list, 0);
        // A failed method delete shows the general hapus_gagal message and keeps all three rows.
        toast(R.string.hapus_gagal);
        assertEquals(3, count(list));

        deleteTwoRowsRepliedOutOfOrder(list, "deleteMetodePembayaran.php");

        goOffline();
        activity.findViewById(R.id.btn_simpan_metode_pembayaran).performClick();
        toast(R.string.harap_periksa_koneksi_internet);
        deleteRow(list, 0);
        toast(R.string.harap_periksa_koneksi_internet);
        activity.loadMethods();
        toast(R.string.harap_periksa_koneksi_internet);
    }
}
