/*
 * Drives the profile, store, tax-and-discount and password screens against the mock server,
 * checking both the form each screen posts and what it does with the answer. Each test queues a
 * reply before the action that triggers a request, then reads that request back by endpoint and
 * asserts its form fields. Screens load on creation, so a reply must be queued before the activity
 * is built. Every test starts from the same logged-in user, whose user id 3 and store id 7 the
 * assertions expect.
 */
package pengaturan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.DisPajSelectedActivity;
import com.nordenor.amresto.activity.ProfileActivity;
import com.nordenor.amresto.activity.TokoActivity;
import com.nordenor.amresto.activity.UbahPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.model.Store;
import app.model.User;
import app.session.SessionManager;
import okhttp3.mockwebserver.MockResponse;
import testing.ApiTest;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends ApiTest {
    /**
     * Store fixture for the store and tax screens: store 7, location Bandung, tax 10 and discount
     * 5, with a numeric status_code of 1.
     */
    private static final String STORE = "{\"status_code\":1,\"data\":[{\"id\":\"7\",\"nama\":\"Toko Ani\",\"nama_pemilik\":\"Ani\","
            + "\"lokasi\":\"Bandung\",\"telephone\":\"0812\",\"pajak\":\"10\",\"diskon\":\"5\"}]}";

    @Before
    public void setUp() {
        // Runs before every test so each screen finds a user in the session; the ids 3 and 7
        // asserted below come from that user.
        logIn();
    }

    /**
     * Assumes the id names an EditText; any other view type throws ClassCastException, as the cast
     * in text does too.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileLoadsTheUserAndSavesTheEdit() throws Exception {
        // Queued before the activity is built because creating the screen already sends
        // getUser.php.
        reply("{\"status\":1,\"data\":[{\"id\":\"3\",\"nama\":\"Ani\",\"alamat\":\"Jl. Mawar\",\"email\":\"ani@example.com\",\"telephone\":\"0812\"}]}");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("3", form(request("getUser.php")).get("id"));
        // Waiting for the loaded address ensures the load has been applied before the name is
        // edited, so the typed value is the one that gets saved.
        waitUntil(() -> text(activity, R.id.edt_alamat_profile).equals("Jl. Mawar"));

        type(activity, R.id.edt_nama_profile, "Ani Lestari");
        reply("{\"status_code\":\"1\"}");
        activity.findViewById(R.id.btn_simpan_profile).performClick();
        Map<String, String> sent = form(request("updateUser.php"));
        assertEquals("3", sent.get("id"));
        assertEquals("Ani Lestari", sent.get("nama"));
        // A successful save closes the screen and writes the new name into the session's
        // user_login entry.
        waitUntil(activity::isFinishing);
        assertEquals("Ani Lestari", new SessionManager(context).get("user_login", User.class).getNama());
    }

    @Test
    public void storeIsUpdatedWhenLoadedAndRegisteredWhenMissing() throws Exception {
        // Queued first because creating the screen sends getToko.php with the session's store id.
        reply(STORE);
        TokoActivity activity = Robolectric.buildActivity(TokoActivity.class).setup().get();
        assertEquals("7", form(request("getToko.php")).get("id"));
        waitUntil(() -> text(activity, R.id.edt_lokasi_toko).equals("Bandung"));
        type(activity, R.id.edt_nama_toko, "Warung Ani");
        reply("{\"status_code\":\"1\"}");
        activity.findViewById(R.id.btn_simpan_toko).performClick();
        Map<String, String> sent = form(request("updateToko.php"));
        assertEquals("7", sent.get("id"));
        assertEquals("Warung Ani", sent.get("nama"));
        waitUntil(activity::isFinishing);
        assertEquals("Warung Ani", new SessionManager(context).get("toko_login", Store.class).getNama());

        // A status_code of 0 with empty data means no store exists yet: the screen says so, and
        // its save then registers a store for user 3 instead of updating store 7.
        reply("{\"status_code\":0,\"data\":[]}");
        TokoActivity empty = Robolectric.buildActivity(TokoActivity.class).setup().get();
        request("getToko.php");
        waitUntil(() -> "Belum mengisi data toko".equals(ShadowToast.getTextOfLatestToast()));
        type(empty, R.id.edt_nama_toko, "Toko Baru");
        reply("{\"status_code\":\"1\"}");
        empty.findViewById(R.id.btn_simpan_toko).performClick();
        sent = form(request("registerToko.php"));
        assertEquals("3", sent.get("id_user"));
        assertEquals("Toko Baru", sent.get("nama"));
    }

    /**
     * Opens the tax and discount screen on the STORE fixture and waits until tax shows 10, so
     * later edits are compared against tax 10 and discount 5.
     */
    private DisPajSelectedActivity openDisPaj() throws Exception {
        reply(STORE);
        DisPajSelectedActivity activity = Robolectric.buildActivity(DisPajSelectedActivity.class).setup().get();
        request("getToko.php");
        waitUntil(() -> text(activity, R.id.edt_pajak).equals("10"));
        return activity;
    }

    @Test
    public void taxAndDiscountSendOnlyWhatChangedAndKeepTheSessionsStoreInStep() throws Exception {
        DisPajSelectedActivity activity = openDisPaj();
        type(activity, R.id.edt_pajak, "11");
        type(activity, R.id.edt_diskon, "6");
        // Two replies, one each for setPajak.php and setDiskon.php, because both fields changed.
        reply("{\"status_code\":\"1\"}");
        reply("{\"status_code\":\"1\"}");
        activity.findViewById(R.id.btn_simpan_dispaj).performClick();
        Map<String, String> tax = form(request("setPajak.php"));
        assertEquals("7", tax.get("id_toko"));
        assertEquals("11", tax.get("pajak"));
        assertEquals("6", form(request("setDiskon.php")).get("diskon"));
        waitUntil(() -> "Berhasil".equals(ShadowToast.getTextOfLatestToast()));
        // The session store now holds 11 and 6, and the next save is compared against these.
        Store store = new SessionManager(context).get("toko_login", Store.class);
        assertEquals("11", store.getPajak());
        assertEquals("6", store.getDiskon());
        // Only tax differs from the last save (10 against 11, discount still 6), so a single
        // setPajak.php request is expected.
        type(activity, R.id.edt_pajak, "10");
        reply("{\"status_code\":\"1\"}");
        activity.findViewById(R.id.btn_simpan_dispaj).performClick();
        assertEquals("10", form(request("setPajak.php")).get("pajak"));
        waitUntil(() -> "10".equals(new SessionManager(context).get("toko_login", Store.class).getPajak()));

        activity = openDisPaj();
        type(activity, R.id.edt_pajak, "12");
        reply("{\"status_code\":\"1\"}");
        activity.findViewById(R.id.btn_simpan_dispaj).performClick();
        assertEquals("12", form(request("setPajak.php")).get("pajak"));
        waitUntil(() -> "12".equals(new SessionManager(context).get("toko_login", Store.class).getPajak()));

        activity = openDisPaj();
        type(activity, R.id.edt_diskon, "8");
        reply("{\"status_code\":\"1\"}");
        activity.findViewById(R.id.btn_simpan_dispaj).performClick();
        // Read without naming an endpoint: whatever request comes next must be the discount one.
        assertEquals("8", form(request()).get("diskon"));
        waitUntil(() -> "8".equals(new SessionManager(context).get("toko_login", Store.class).getDiskon()));
        // Three getToko.php loads, three setPajak.php and two setDiskon.php requests make 8, so no
        // save sent a field that had not changed.
        assertEquals(8, server.getRequestCount());
    }

    /** Waits for the toast, then checks the screen's "harap tunggu" dialog is gone. */
    private static void shows(String toast) {
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Clearing the toast stops the next shows call, often waiting on the same text, from
        // matching this one.
        ShadowToast.reset();
    }

    @Test
    public void profileStoreAndTaxScreensReportEveryFailure() throws Exception {
        // Each 500 is queued right before the request it should fail: first the profile load, then
        // the profile save.
        replyError(500);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shows("Gagal memuat");
        replyError(500);
        profile.findViewById(R.id.btn_simpan_profile).performClick();
        shows("Pembaruan gagal");

        replyError(500);
        // A store that failed to load is treated as missing, so its save goes to registerToko.php
        // with the user id.
        TokoActivity missing = Robolectric.buildActivity(TokoActivity.class).setup().get();
        shows("Gagal memuat");
        replyError(500);
        missing.findViewById(R.id.btn_simpan_toko).performClick();
        assertEquals("3", form(request("registerToko.php")).get("id_user"));
        shows("Pembaruan gagal");
        reply(STORE);
        TokoActivity toko = Robolectric.buildActivity(TokoActivity.class).setup().get();
        waitUntil(() -> text(toko, R.id.edt_lokasi_toko).equals("Bandung"));
        replyError(500);
        toko.findViewById(R.id.btn_simpan_toko).performClick();
        assertEquals("7", form(request("updateToko.php")).get("id"));
        shows("Pembaruan gagal");

        replyError(500);
        DisPajSelectedActivity dispaj = Robolectric.buildActivity(DisPajSelectedActivity.class).setup().get();
        shows("Gagal memuat");
        type(dispaj, R.id.edt_pajak, "11");
        type(dispaj, R.id.edt_diskon, "0");
        // With tax and discount both changed, the failing setPajak.php is reported with the
        // load-failure text.
        replyError(500);
        dispaj.findViewById(R.id.btn_simpan_dispaj).performClick();
        assertEquals("11", form(request("setPajak.php")).get("pajak"));
        shows("Gagal memuat");
        // This time tax succeeds and discount fails; the discount of 0 still counts as a change
        // and is sent.
        reply("{\"status_code\":\"1\"}");
        replyError(500);
        dispaj.findViewById(R.id.btn_simpan_dispaj).performClick();
        assertEquals("0", form(request("setDiskon.php")).get("diskon"));
        shows("Gagal memuat");

        // Offline, every save button and every newly created screen must show the connection
        // message.
        goOffline();
        dispaj.findViewById(R.id.btn_simpan_dispaj).performClick();
        shows("Harap periksa koneksi internet");
        type(dispaj, R.id.edt_pajak, "12");
        dispaj.findViewById(R.id.btn_simpan_dispaj).performClick();
        shows("Harap periksa koneksi internet");
        profile.findViewById(R.id.btn_simpan_profile).performClick();
        shows("Harap periksa koneksi internet");
        missing.findViewById(R.id.btn_simpan_toko).performClick();
        shows("Harap periksa koneksi internet");
        toko.findViewById(R.id.btn_simpan_toko).performClick();
        shows("Harap periksa koneksi internet");
        Robolectric.buildActivity(ProfileActivity.class).setup();
        shows("Harap periksa koneksi internet");
        Robolectric.buildActivity(TokoActivity.class).setup();
        shows("Harap periksa koneksi internet");
        Robolectric.buildActivity(DisPajSelectedActivity.class).setup();
        shows("Harap periksa koneksi internet");
    }

    @Test
    public void passwordChangeShowsTheServersMessage() throws Exception {
        // No reply is queued: the mismatched confirmation must be caught before anything is sent,
        // as the zero request count checks.
        UbahPasswordActivity activity = Robolectric.buildActivity(UbahPasswordActivity.class).setup().get();
        type(activity, R.id.passwordLama, "rahasia");
        type(activity, R.id.password, "baru123");
        type(activity, R.id.passwordKonfirmasi, "baru124");
        activity.findViewById(R.id.simpan).performClick();
        assertEquals("Konfirmasi password tidak sama", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        type(activity, R.id.passwordKonfirmasi, "baru123");
        // A 400 whose body carries a pesan: the screen shows that message and stays open.
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"pesan\":\"Password lama salah\"}"));
        activity.findViewById(R.id.simpan).performClick();
        Map<String, String> sent = form(request("updatePassword.php"));
        assertEquals("3", sent.get("id"));
        assertEquals("rahasia", sent.get("password_lama"));
        assertEquals("baru123", sent.get("password"));
        waitUntil(() -> "Password lama salah".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // A success reply's pesan is shown as well, and the screen closes.
        reply("{\"pesan\":\"Password berhasil diubah\"}");
        activity.findViewById(R.id.simpan).performClick();
        request("updatePassword.php");
        waitUntil(() -> "Password berhasil diubah".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
    }
}
