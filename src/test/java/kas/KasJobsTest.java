/*
 * Drives each cash screen the way a user would, against a mock web server. Each test queues the
 * server's replies before the action that sends the request, then reads back the recorded form
 * fields and the rows, toasts or started activities that follow. The tests cover listing, adding
 * and deleting cash accounts, cash in and out, transfers between accounts and the cash flow list.
 * They also cover how each screen reports a server error or a lost connection. Every test starts
 * from a logged-in session, and the tests expect that session's store id, 7, as id_toko in the
 * forms they check.
 */
package kas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.AddKasActivity;
import com.nordenor.amresto.activity.AkunKasActivity;
import com.nordenor.amresto.activity.ArusKasActivity;
import com.nordenor.amresto.activity.MutasiKasActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.fragment.KasFragment;
import okhttp3.mockwebserver.MockResponse;
import testing.ApiTest;

/** Each cash job as a user runs it, against a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class KasJobsTest extends ApiTest {
    /**
     * Two accounts, Laci with id 11 and Bank with id 12. The spinners that show them hold three
     * entries, so positions 1 and 2 pick Laci and Bank.
     */
    static final String ACCOUNTS = "{\"status\":\"1\",\"data\":[{\"id_akun_kas\":\"11\",\"nama\":\"Laci\"},"
            + "{\"id_akun_kas\":\"12\",\"nama\":\"Bank\"}]}";

    @Before
    public void session() {
        logIn();
    }

    /**
     * Applies the app theme before setup runs onCreate, because AppCompat views need an AppCompat
     * theme when the layout is inflated; a bare AppCompatActivity is opened this way too, to host
     * the fragment.
     */
    static <T extends AppCompatActivity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /** The texts of one row of a list, once laid out, joined by " | ". */
    static String row(RecyclerView list, int position, int... ids) {
        // Measures and lays out the list at a fixed 1080 by 4000 size so the layout manager has
        // views for the rows; before that, findViewByPosition has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View row = list.getLayoutManager().findViewByPosition(position);
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            // Joins the texts of the given views in the order of the ids, with no separator before
            // the first; for example, the name and date ids give "Laci | 2026-03-04 09:05:00".
            text.append(text.length() == 0 ? "" : " | ").append(((TextView) row.findViewById(id)).getText());
        }
        return text.toString();
    }

    /**
     * Presses the positive button of the most recently shown dialog, the confirmation each delete
     * asks for.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void kasFragmentOpensEachCashScreen() {
        AppCompatActivity host = open(AppCompatActivity.class, new Intent());
        // commitNow attaches the fragment at once, so its buttons can be found and clicked on the
        // next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KasFragment()).commitNow();
        // buttons and opened are paired by index. The cash in and cash out buttons both open
        // AddKasActivity and differ only by the jenis extra, "1" for in and "0" for out.
        int[] buttons = {R.id.btn_akun_kas, R.id.btn_arus_kas, R.id.btn_kas_masuk, R.id.btn_kas_keluar, R.id.btn_kas_mutasi};
        String[] opened = {AkunKasActivity.class.getName(), ArusKasActivity.class.getName(),
                AddKasActivity.class.getName() + " 1", AddKasActivity.class.getName() + " 0",
                MutasiKasActivity.class.getName()};
        for (int i = 0; i < buttons.length; i++) {
            host.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(host).getNextStartedActivity();
            String jenis = started.getStringExtra("jenis");
            // An intent with no jenis extra adds nothing, so the other screens are matched on
            // class name alone.
            assertEquals(opened[i], started.getComponent().getClassName() + (jenis == null ? "" : " " + jenis));
        }
    }

    @Test
    public void cashAccountsAreListedAddedAndDeleted() throws Exception {
        // The reply is queued before the screen opens because the screen asks for the account list
        // while it is being created.
        reply(ACCOUNTS);
        AkunKasActivity activity = open(AkunKasActivity.class, new Intent());
        assertEquals("7", form(request("showAkunKas.php")).get("id_toko"));
        RecyclerView list = activity.findViewById(R.id.recyclerAkunKas);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Bank", row(list, 1, R.id.tx_namakb));

        ((EditText) activity.findViewById(R.id.edt_nama_akun)).setText("Dompet");
        // Two replies are queued in order: one for the add and one for the list reload that
        // follows it, which brings back a third account, Dompet with id 13.
        reply("{\"status_code\":\"1\"}");
        reply(ACCOUNTS.replace("]}", ",{\"id_akun_kas\":\"13\",\"nama\":\"Dompet\"}]}"));
        activity.findViewById(R.id.btn_simpan_akun).performClick();
        Map<String, String> added = form(request("addAkunKas.php"));
        assertEquals("7 Dompet", added.get("id_toko") + " " + added.get("nama"));
        // Confirms that the add was followed by a new request for the list.
        request("showAkunKas.php");
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Dompet", row(list, 2, R.id.tx_namakb));
        assertEquals(activity.getString(R.string.tambah_akun_kas), ShadowToast.getTextOfLatestToast());

        reply("{\"status_code\":\"1\"}");
        // Called only for its layout pass, so that row 0 has a view to click.
        row(list, 0, R.id.tx_namakb);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_hapus_metode_pembayaran).performClick();
        confirm();
        // Deleting row 0 sends Laci's id, 11, and leaves Bank as the first of two rows.
        assertEquals("11", form(request("deleteAkunKas.php")).get("id_akun_kas"));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Bank", row(list, 0, R.id.tx_namakb));
    }

    @Test
    public void cashOutIsSentForTheChosenAccount() throws Exception {
        reply(ACCOUNTS);
        // With jenis "0" the form opens as a cash out, under the pengurangan_kas title.
        AddKasActivity activity = open(AddKasActivity.class, new Intent().putExtra("jenis", "0"));
        assertEquals(activity.getString(R.string.pengurangan_kas), activity.getTitle().toString());
        Spinner account = activity.findViewById(R.id.spin_arus_kas);
        // There are three entries for two accounts because the spinner holds one entry ahead of
        // them; position 2 picks Bank, id 12.
        waitUntil(() -> account.getCount() == 3);
        account.setSelection(2);
        ((EditText) activity.findViewById(R.id.edt_tanggal_kas)).setText("2026-03-04");
        ((EditText) activity.findViewById(R.id.edt_waktu_kas)).setText("09:05");
        EditText nominal = activity.findViewById(R.id.edt_nominal_kas);
        nominal.setText("150000");
        // The amount field regroups digits with commas as they are typed, yet the request below
        // carries nominal=150000 without them.
        assertEquals("150,000", nominal.getText().toString());
        ((EditText) activity.findViewById(R.id.edt_ket_kas)).setText("Listrik");
        reply("{\"status_code\":\"1\"}");
        activity.findViewById(R.id.btn_simpan_kas).performClick();

        Map<String, String> sent = form(request("addKas.php"));
        // tanggal joins the date and time fields with a space and adds ":00" seconds, so
        // 2026-03-04 and 09:05 become 2026-03-04 09:05:00.
        assertEquals("{id_toko=7, id_akun_kas=12, nominal=150000, tanggal=2026-03-04 09:05:00, keterangan=Listrik, jenis=0}",
                sent.toString());
        // A successful save clears the amount field, and that is what the wait detects.
        waitUntil(() -> nominal.getText().length() == 0);
        assertEquals(activity.getString(R.string.tambah_kas_berhasil), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transferIsSentFromOneAccountToAnother() throws Exception {
        reply(ACCOUNTS);
        MutasiKasActivity activity = open(MutasiKasActivity.class, new Intent());
        Spinner from = activity.findViewById(R.id.spin_dari_kas);
        waitUntil(() -> from.getCount() == 3);
        // The transfer goes from Bank at position 2, id 12, to Laci at position 1, id 11, as the
        // sent form shows.
        from.setSelection(2);
        ((Spinner) activity.findViewById(R.id.spin_ke_kas)).setSelection(1);
        settle();
        ((EditText) activity.findViewById(R.id.edt_nominal_kas)).setText("2500000");
        reply("{\"status_code\":\"1\"}");
        activity.findViewById(R.id.btn_simpan_kas).performClick();

        Map<String, String> sent = form(request("mutasiKas.php"));
        assertEquals("7 2500000 12 11", sent.get("id_toko") + " " + sent.get("nominal") + " "
                + sent.get("id_akun_kas_dari") + " " + sent.get("id_akun_kas_ke"));
        // The test enters no date or time on this screen, so only the shape of tanggal is checked,
        // again with the seconds fixed at 00.
        assertTrue(sent.get("tanggal").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        waitUntil(() -> activity.getString(R.string.mutasi_kas_berhasil).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cashFlowListsEntriesAndDeletesOne() throws Exception {
        reply("{\"status\":\"1\",\"data\":[{\"id\":\"5\",\"nama\":\"Laci\",\"nominal\":\"2500000\",\"keterangan\":\"Mutasi\","
                + "\"tanggal\":\"2026-03-04 09:05:00\",\"jenis\":\"1\"},{\"id\":\"6\",\"nama\":\"Bank\",\"nominal\":\"150000\","
                + "\"keterangan\":\"Listrik\",\"tanggal\":\"2026-03-05 10:00:00\",\"jenis\":\"0\"}]}");
        ArusKasActivity activity = open(ArusKasActivity.class, new Intent());
        assertEquals("7", form(request("showKas.php")).get("id_toko"));
        RecyclerView list = activity.findViewById(R.id.recyclerArusKas);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        int[] ids = {R.id.tx_nama_kas, R.id.tx_tanggal_kas, R.id.tx_nilai_kas, R.id.tx_ket_kas};
        // Amounts are shown with an Rp prefix and dots between thousands, so 2500000 becomes Rp
        // 2.500.000.
        assertEquals("Laci | 2026-03-04 09:05:00 | Rp 2.500.000 | Mutasi", row(list, 0, ids));
        assertEquals("Bank | 2026-03-05 10:00:00 | Rp 150.000 | Listrik", row(list, 1, ids));

        // The delete reply is held back half a second so the test can see that the screen is still
        // open right after the request is sent.
        server.enqueue(new MockResponse().setBody("{\"status_code\":\"1\"}").setBodyDelay(500, TimeUnit.MILLISECONDS));
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.btn_hapus).performClick();
        confirm();
        assertEquals("6", form(request("deleteKas.php")).get("id_kas"));
        // The screen reloads only once the server has answered the delete.
        assertFalse(activity.isFinishing());
        // Once the reply arrives, the screen finishes and starts a fresh ArusKasActivity in its
        // place, which is how the list reloads.
        waitUntil(activity::isFinishing);
        assertEquals(ArusKasActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * True while the most recent dialog is showing. The entry form shows one from the save click
     * until the outcome is reported, as the checks below expect.
     */
    static boolean busy() {
        return ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void cashAccountsSayWhenTheServerFailsOrCannotBeReached() throws Exception {
        // An HTTP 500 on the first list load must end with the gagal_memuat toast and the refresh
        // indicator stopped.
        replyError(500);
        AkunKasActivity activity = open(AkunKasActivity.class, new Intent());
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeAkunKas);
        toast(R.string.gagal_memuat);
        assertFalse(refresh.isRefreshing());
        ((EditText) activity.findViewById(R.id.edt_nama_akun)).setText("Dompet");
        replyError(500);
        activity.findViewById(R.id.btn_simpan_akun).performClick();
        toast(R.string.tambah_kas_gagal);

        // Offline, the save reports the connection message instead of the failure message, and so
        // does a reload.
        goOffline();
        activity.findViewById(R.id.btn_simpan_akun).performClick();
        toast(R.string.harap_periksa_koneksi_internet);
        // The indicator is switched on by hand so the test can see a failed reload switch it off
        // again.
        refresh.setRefreshing(true);
        activity.loadAccounts();
        toast(R.string.harap_periksa_koneksi_internet);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void cashEntrySaysWhenTheServerFailsOrCannotBeReached() throws Exception {
        replyError(500);
        // When the account list fails to load, the entry screen reports that there are no cash
        // accounts, and loadAccounts can be called again to retry.
        AddKasActivity activity = open(AddKasActivity.class, new Intent().putExtra("jenis", "1"));
        toast(R.string.tidak_ada_akun_kas);
        reply(ACCOUNTS);
        activity.loadAccounts();
        Spinner account = activity.findViewById(R.id.spin_arus_kas);
        waitUntil(() -> account.getCount() == 3);
        account.setSelection(1);
        ((EditText) activity.findViewById(R.id.edt_nominal_kas)).setText("5000");
        ((EditText) activity.findViewById(R.id.edt_ket_kas)).setText("Modal");
        replyError(500);
        activity.findViewById(R.id.btn_simpan_kas).performClick();
        toast(R.string.tambah_kas_gagal);
        // After the server error the busy dialog is gone, so a failed save does not leave the form
        // blocked.
        assertFalse(busy());

        goOffline();
        activity.findViewById(R.id.btn_simpan_kas).performClick();
        // Offline, the dialog is already showing right after the click and is gone once the
        // connection message appears.
        assertTrue(busy());
        toast(R.string.harap_periksa_koneksi_internet);
        assertFalse(busy());
        activity.loadAccounts();
        toast(R.string.harap_periksa_koneksi_internet);
    }

    @Test
    public void transferSaysWhenTheServerFailsOrCannotBeReached() throws Exception {
        replyError(500);
        MutasiKasActivity activity = open(MutasiKasActivity.class, new Intent());
        toast(R.string.tidak_ada_akun_kas);
        reply(ACCOUNTS);
        activity.loadAccounts();
        Spinner from = activity.findViewById(R.id.spin_dari_kas);
        waitUntil(() -> from.getCount() == 3);
        from.setSelection(1);
        ((Spinner) activity.findViewById(R.id.spin_ke_kas)).setSelection(2);
        settle();
        ((EditText) activity.findViewById(R.id.edt_nominal_kas)).setText("5000");
        replyError(500);
        activity.findViewById(R.id.btn_simpan_kas).performClick();
        toast(R.string.mutasi_kas_gagal);

        goOffline();
        activity.findViewById(R.id.btn_simpan_kas).performClick();
        toast(R.string.harap_periksa_koneksi_internet);
        activity.loadAccounts();
        toast(R.string.harap_periksa_koneksi_internet);
    }

    @Test
    public void cashFlowSaysWhenTheServerFailsOrCannotBeReached() throws Exception {
        replyError(500);
        open(ArusKasActivity.class, new Intent());
        toast(R.string.gagal_memuat);
        String entries = "{\"status\":\"1\",\"data\":[{\"id\":\"6\",\"nama\":\"Bank\",\"nominal\":\"150000\","
                + "\"keterangan\":\"Listrik\",\"tanggal\":\"2026-03-05 10:00:00\",\"jenis\":\"0\"}]}";
        // The same delete is tried twice, first against a server error and then offline; either
        // way the screen shows its message and finishes.
        for (int attempt = 0; attempt < 2; attempt++) {
            reply(entries);
            ArusKasActivity activity = open(ArusKasActivity.class, new Intent());
            RecyclerView list = activity.findViewById(R.id.recyclerArusKas);
            waitUntil(() -> list.getAdapter().getItemCount() == 1);
            row(list, 0, R.id.tx_nama_kas);
            if (attempt == 0) {
                replyError(500);
            } else {
                goOffline();
            }
            list.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_hapus).performClick();
            confirm();
            toast(attempt == 0 ? R.string.gagal : R.string.harap_periksa_koneksi_internet);
            assertTrue(activity.isFinishing());
        }
        // goOffline still holds here, so a fresh cash flow screen fails its first load with the
        // connection message.
        open(ArusKasActivity.class, new Intent());
        toast(R.string.harap_periksa_koneksi_internet);
    }
}
