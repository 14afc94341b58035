/*
 * Walks the debt and receivable screens against a mock web server. The menu opens the list with a
 * jenis extra, and from one reply holding both kinds the list shows only the entries of that
 * jenis. Tapping a row loads its payments into a dialog where a payment is entered, and a row's
 * delete button removes it. Payments go to bayarPiutang.php for jenis "0" and to bayarHutang.php
 * for jenis "1". Each test queues replies in the order in which the screen sends its requests.
 */
package laporan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.HutPitActivity;
import com.nordenor.amresto.activity.ListHutPitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import testing.ApiTest;

@RunWith(RobolectricTestRunner.class)
public class HutPitTest extends ApiTest {
    /**
     * Four entries, two of each jenis. The same reply gives two rows for jenis "0", Citra then
     * Budi, and two for jenis "1", CV Sumber then UD Tani, in the order given. UD Tani has nilai
     * 0.
     */
    private static final String LISTS = "{\"status\":\"1\",\"data\":["
            + "{\"id_hutpit\":\"6\",\"nama\":\"Citra\",\"nilai\":\"25000\",\"tanggal\":\"2026-02-03\",\"jenis\":\"0\"},"
            + "{\"id_hutpit\":\"5\",\"nama\":\"Budi\",\"nilai\":\"50000\",\"tanggal\":\"2026-02-02\",\"jenis\":\"0\"},"
            + "{\"id_hutpit\":\"4\",\"nama\":\"CV Sumber\",\"nilai\":\"50000\",\"tanggal\":\"2026-02-01\",\"jenis\":\"1\"},"
            + "{\"id_hutpit\":\"3\",\"nama\":\"UD Tani\",\"nilai\":\"0\",\"tanggal\":\"2026-01-01\",\"jenis\":\"1\"}]}";
    /**
     * One payment of 30000 for CV Sumber, id 4.
     */
    private static final String PAYMENT = "{\"id_hutpit\":\"4\",\"nama\":\"CV Sumber\",\"nilai\":\"30000\",\"tanggal\":\"2026-02-05\"}";

    /**
     * Logs in and queues the list before the activity is built, because setup sends the list
     * request, then returns once at least one row is in the adapter.
     */
    private ListHutPitActivity open(String jenis) throws Exception {
        logIn();
        reply(LISTS);
        ListHutPitActivity activity = Robolectric.buildActivity(ListHutPitActivity.class,
                new Intent(context, ListHutPitActivity.class).putExtra("jenis", jenis)).setup().get();
        assertEquals("7", form(request("showHutangPiutang.php")).get("id_toko"));
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerHutPit)).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static View row(ListHutPitActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerHutPit);
        // Laying out at 480 by 1600 creates the view holders for the rows, which the clicks and
        // text reads need.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row and answers its payments; gives the dialog shown. */
    private AlertDialog payments(ListHutPitActivity activity, int position, String id, String data) throws Exception {
        reply("{\"status\":\"1\",\"data\":[" + data + "]}");
        // The dialog shown before the tap is kept so the wait can tell when a new one appears
        // after the payments reply.
        Dialog before = ShadowDialog.getLatestDialog();
        row(activity, position).performClick();
        assertEquals(id, form(request("showListHutPit.php")).get("id_hutpit"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pay(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted to the main thread before the
        // caller checks toasts or requests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Searches depth first for the first EditText under the view and returns null when there is
     * none, as in a paid-off dialog.
     */
    private static EditText amountField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = amountField(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aReceivableIsListedThenPaidOff() throws Exception {
        HutPitActivity menu = Robolectric.buildActivity(HutPitActivity.class).setup().get();
        // The receivable button starts the list with jenis "0".
        menu.findViewById(R.id.btn_topiutang).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(ListHutPitActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("0", started.getStringExtra("jenis"));

        ListHutPitActivity activity = open(started.getStringExtra("jenis"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerHutPit)).getAdapter().getItemCount());
        assertEquals("Budi", ((TextView) row(activity, 1).findViewById(R.id.tx_kethp)).getText().toString());
        // A nilai of 50000 is shown as Rp 50.000.
        assertEquals("Rp 50.000", ((TextView) row(activity, 1).findViewById(R.id.tx_bayarhp)).getText().toString());

        AlertDialog dialog = payments(activity, 1, "5",
                "{\"id_hutpit\":\"5\",\"nama\":\"Budi\",\"nilai\":\"30000\",\"tanggal\":\"2026-02-05\"},"
                        + "{\"id_hutpit\":\"5\",\"nama\":\"Budi\",\"nilai\":\"20000\",\"tanggal\":\"2026-02-06\"}");
        // Each payment is a line made of the date, two spaces and the amount. The Sisa line shows
        // the row's nilai, 50000, whatever payments are listed: CV Sumber with a single 30000
        // payment shows the same Rp 50.000.
        assertTrue(message(dialog), message(dialog).startsWith("2026-02-05  Rp 30.000\n2026-02-06  Rp 20.000\n"));
        assertTrue(message(dialog), message(dialog).endsWith("Sisa : Rp 50.000"));
        // An amount equal to Sisa is accepted.
        amountField(dialog.getWindow().getDecorView()).setText("50000");
        // These are replies for the payment and for the list reload that follows it, in that
        // order.
        reply("{\"status_code\":\"1\"}");
        reply(LISTS);
        pay(dialog);

        Map<String, String> paid = form(request("bayarPiutang.php"));
        assertEquals("7", paid.get("id_toko"));
        assertEquals("5", paid.get("id_hutpit"));
        assertEquals("50000", paid.get("nilai"));
        request("showHutangPiutang.php");
        waitUntil(() -> "Pembayaran berhasil".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlyWhatIsLeftCanBePaidAndDebtsGoToBayarHutang() throws Exception {
        ListHutPitActivity activity = open("1");
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerHutPit)).getAdapter().getItemCount());

        AlertDialog dialog = payments(activity, 0, "4", PAYMENT);
        assertTrue(message(dialog).endsWith("Sisa : Rp 50.000"));
        // One more than the 50000 left is refused with a toast.
        amountField(dialog.getWindow().getDecorView()).setText("50001");
        pay(dialog);
        assertEquals("Nominal melebihi sisa", ShadowToast.getTextOfLatestToast());

        dialog = payments(activity, 0, "4", PAYMENT);
        // Saving with no amount typed is refused too.
        pay(dialog);
        assertEquals("Harap isi nominal", ShadowToast.getTextOfLatestToast());

        dialog = payments(activity, 0, "4", PAYMENT);
        amountField(dialog.getWindow().getDecorView()).setText("1250");
        // A status_code of "0" makes the payment count as failed even though the server answered.
        reply("{\"status_code\":\"0\"}");
        pay(dialog);
        // Here the request is read without a name, and its path shows that jenis "1" pays through
        // bayarHutang.php.
        RecordedRequest paid = request();
        assertTrue(paid.getPath().endsWith("/bayarHutang.php"));
        assertEquals("1250", form(paid).get("nilai"));
        waitUntil(() -> "Pembayaran gagal".equals(ShadowToast.getTextOfLatestToast()));

        // UD Tani, with nilai 0, opens a dialog that only says Lunas, with no amount field and no
        // visible pay button.
        dialog = payments(activity, 1, "3", "");
        assertEquals("Lunas", message(dialog));
        assertNull(amountField(dialog.getWindow().getDecorView()));
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
    }

    @Test
    public void deletingARowSendsItsIdAndDropsIt() throws Exception {
        ListHutPitActivity activity = open("0");
        reply("{\"status_code\":\"1\"}");
        row(activity, 0).findViewById(R.id.btn_hapus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Deleting row 0 sends Citra's id, 6.
        assertEquals("6", form(request("deleteHutPit.php")).get("id_hutpit"));
        RecyclerView list = activity.findViewById(R.id.recyclerHutPit);
        // No reload reply is queued, so the row is dropped from the list on the device, which
        // leaves Budi first.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Budi", ((TextView) row(activity, 0).findViewById(R.id.tx_kethp)).getText().toString());
        waitUntil(() -> "Menghapus berhasil".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedDeleteSaysSo() throws Exception {
        ListHutPitActivity activity = open("0");
        // A server error and then a lost connection each give their own toast.
        replyError(500);
        row(activity, 0).findViewById(R.id.btn_hapus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Menghapus gagal".equals(ShadowToast.getTextOfLatestToast()));

        goOffline();
        row(activity, 0).findViewById(R.id.btn_hapus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Harap periksa koneksi internet".equals(ShadowToast.getTextOfLatestToast()));
    }
}
