/*
 * Failure and edge paths of the start screens, reusing StartJobsTest's type and started helpers.
 * They cover empty-field checks that send nothing and login status codes that redirect or just
 * show the server's message. They also cover a saved session with a Google user, a cancelled
 * Google sign-in, and server errors or a lost connection during login and registration. failed is
 * the shared check that a given toast appeared and the wait dialog closed.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.StartJobsTest.started;
import static start.StartJobsTest.type;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.LoginActivity;
import com.nordenor.amresto.activity.MenuActivity;
import com.nordenor.amresto.activity.RegisterAkunActivity;
import com.nordenor.amresto.activity.RegisterTokoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

import testing.ApiTest;

@RunWith(RobolectricTestRunner.class)
public class StartRulesTest extends ApiTest {

    @Before
    public void signedOut() {
        // No Firebase user at the start; the saved-session test signs one in itself.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void loginRefusesEmptyFieldsOpensStoreRegistrationOrShowsTheServersMessage() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edt_email_login, "ani@example.com");
        // A password of a single space counts as empty: the toast appears and no request reaches
        // the server.
        type(activity, R.id.edt_pass_login, " ");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("Harap isi semua kolom", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        type(activity, R.id.edt_pass_login, "rahasia");
        // status_code 2 opens store registration with the returned id as id_user, and shows the
        // app's own toast instead of the server's status text.
        reply("{\"status_code\":2,\"status\":\"Toko belum dibuat\",\"id\":5}");
        activity.findViewById(R.id.btn_login).performClick();
        request("login.php");
        Intent next = started(activity);
        assertEquals(RegisterTokoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("id_user"));
        assertEquals("Buat terlebih dahulu toko anda", ShadowToast.getTextOfLatestToast());

        // status_code 0 shows the server's status text and stays on the login screen without
        // starting anything.
        reply("{\"status_code\":0,\"status\":\"Email atau password salah\"}");
        activity.findViewById(R.id.btn_login).performClick();
        request("login.php");
        waitUntil(() -> "Email atau password salah".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSavedSessionWithAGoogleUserOpensTheMenuOnce() {
        // A saved session plus a signed-in Google user makes LoginActivity open the menu on
        // creation exactly once; a second started intent must be absent.
        logIn();
        // Same claims framing as the Google token elsewhere, built here with android.util.Base64.
        String claims = android.util.Base64.encodeToString("{\"email\":\"ani@example.com\",\"name\":\"Ani\"}".getBytes(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("e30." + claims + ".s", null));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCancelledGoogleSignInClosesTheWaitDialog() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.google).performClick();
        // The wait dialog is showing while sign-in is pending; cancelling shows a toast, closes it
        // and sends no request.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, server.getRequestCount());
    }

    /** Signs in with a Google account whose ID token is the given one. */
    private static void google(LoginActivity activity, String idToken) {
        // The sign-in intent started by the click is answered as a successful result; every call
        // uses the same account details, and only the token differs.
        activity.findViewById(R.id.google).performClick();
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", idToken, "budi@example.com", "Budi", null, null, null,
                Long.MAX_VALUE / 1000, "budi", Collections.emptySet());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
    }

    private static void failed(String toast) {
        // The latest dialog is the wait dialog; resetting toasts keeps a later wait from matching
        // this toast.
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
    }

    @Test
    public void aFailedLoginClosesTheWaitDialogAndSaysSo() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edt_email_login, "ani@example.com");
        type(activity, R.id.edt_pass_login, "rahasia");
        replyError(500);
        activity.findViewById(R.id.btn_login).performClick();
        failed("Gagal");
        // A token without the three-part form ends in "Ada Yang Salah", while a well-formed one
        // reaches the 500 and ends in "Gagal".
        google(activity, "not-a-token");
        failed("Ada Yang Salah");
        String idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(
                "{\"email\":\"budi@example.com\",\"name\":\"Budi\"}".getBytes(StandardCharsets.UTF_8)) + ".sig";
        replyError(500);
        google(activity, idToken);
        failed("Gagal");

        // Offline, both login paths report no connection instead of "Gagal", and no screen was
        // started across all the failures.
        goOffline();
        activity.findViewById(R.id.btn_login).performClick();
        failed("Harap periksa koneksi internet");
        google(activity, idToken);
        failed("Harap periksa koneksi internet");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedRegistrationClosesTheWaitDialogAndSaysSo() throws Exception {
        RegisterAkunActivity account = Robolectric.buildActivity(RegisterAkunActivity.class).setup().get();
        // Every field but the email gets "Ani", so the passwords match and only the email needs
        // its own value.
        for (int id : new int[]{R.id.edt_nama_regis, R.id.edt_telpon_regis, R.id.edt_alamat_regis, R.id.edt_password_regis,
                R.id.edt_password2_regis}) {
            type(account, id, "Ani");
        }
        type(account, R.id.edt_email_regis, "ani@example.com");
        replyError(500);
        account.findViewById(R.id.btn_regis).performClick();
        failed("Gagal");

        // The store screen is built with id_user 9 directly instead of arriving from the account
        // screen.
        RegisterTokoActivity store = Robolectric.buildActivity(RegisterTokoActivity.class,
                new Intent().putExtra("id_user", "9")).setup().get();
        for (int id : new int[]{R.id.edt_namat_regis, R.id.edt_namapt_regis, R.id.edt_lokasit_regis, R.id.edt_telpont_regis}) {
            type(store, id, "Ani");
        }
        // With status_code "0" there is no toast when the click returns; "Gagal" arrives only once
        // the reply is handled.
        reply("{\"status_code\":\"0\"}");
        store.findViewById(R.id.btn_regist).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        failed("Gagal");
        replyError(500);
        store.findViewById(R.id.btn_regist).performClick();
        failed("Gagal");
        // Offline, store registration reports no connection, and none of the attempts started
        // another screen.
        goOffline();
        store.findViewById(R.id.btn_regist).performClick();
        failed("Harap periksa koneksi internet");
        assertNull(shadowOf(store).getNextStartedActivity());
    }
}
