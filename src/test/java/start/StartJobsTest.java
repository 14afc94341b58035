/*
 * End-to-end happy paths of the start screens under Robolectric: password login, Google login,
 * account then store registration, and password reset. Each test types into fields, queues the
 * server's JSON reply and clicks. It then checks the form posted to the named PHP endpoint, the
 * activity started next, and what ended up in the session. The type and started helpers are shared
 * with StartRulesTest.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.LoginActivity;
import com.nordenor.amresto.activity.MenuActivity;
import com.nordenor.amresto.activity.RegisterAkunActivity;
import com.nordenor.amresto.activity.RegisterTokoActivity;
import com.nordenor.amresto.activity.ResetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import app.model.Store;
import app.model.User;
import app.session.SessionManager;
import testing.ApiTest;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends ApiTest {
    /**
     * The user and store records the server returns; the session assertions read nama back from
     * them, and TOKO's id 7 matches USER's id_toko.
     */
    static final String USER = "{\"id\":\"3\",\"id_toko\":\"7\",\"nama\":\"Ani\",\"email\":\"ani@example.com\","
            + "\"telephone\":\"0812\",\"alamat\":\"Jl. Mawar\",\"password\":\"x\",\"tipe\":\"1\"}";
    static final String TOKO = "{\"id\":\"7\",\"nama\":\"Toko Ani\",\"nama_pemilik\":\"Ani\",\"lokasi\":\"Bandung\","
            + "\"telephone\":\"0812\",\"pajak\":\"0\",\"diskon\":\"0\",\"premium\":\"0\",\"tanggal_tambah\":\"2026-01-01\",\"tipe\":\"1\"}";

    @Before
    public void signedOut() {
        // Starts each test with no Firebase user, since a signed-in Google user changes what
        // LoginActivity does when it is created.
        FirebaseAuth.getInstance().signOut();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Peeks first so the wait does not consume the intent, then takes it with
     * getNextStartedActivity once one is there.
     */
    static Intent started(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginSavesTheSessionAndOpensTheMenu() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edt_email_login, "ani@example.com");
        type(activity, R.id.edt_pass_login, "rahasia");
        // This reply wraps user and toko in one-element arrays with a numeric status_code; the
        // Google reply below uses plain objects and a string status_code.
        reply("{\"status_code\":1,\"status\":\"Berhasil masuk\",\"id\":3,\"user\":[" + USER + "],\"toko\":[" + TOKO + "]}");
        activity.findViewById(R.id.btn_login).performClick();
        Map<String, String> sent = form(request("login.php"));
        assertEquals("ani@example.com", sent.get("email"));
        assertEquals("rahasia", sent.get("password"));
        // Success opens the menu and finishes the login screen.
        assertEquals(MenuActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The session holds the user under user_login and the store under toko_login, and the
        // "data" preferences gain a UUID key.
        SessionManager session = new SessionManager(context);
        assertEquals("Ani", session.get("user_login", User.class).getNama());
        assertEquals("Toko Ani", session.get("toko_login", Store.class).getNama());
        assertTrue(context.getSharedPreferences("data", Context.MODE_PRIVATE).contains("UUID"));
    }

    @Test
    public void googleLoginSendsTheAccountsNameAndEmailAndOpensTheMenu() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.google).performClick();
        // The Google button starts a sign-in intent; the test answers it with receiveResult
        // instead of running the real flow.
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        String claims = "{\"email\":\"budi@example.com\",\"name\":\"Budi\"}";
        // The token is three dot-separated parts whose middle part is the base64url JSON claims
        // with email and name.
        String idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", idToken, "budi@example.com", "Budi", null, null, null,
                Long.MAX_VALUE / 1000, "budi", Collections.emptySet());
        // The same Budi name and email must come back in the loginGoogle.php form.
        reply("{\"status_code\":\"1\",\"user\":" + USER.replace("Ani", "Budi") + ",\"toko\":" + TOKO + "}");
        // The account reaches the activity under the extra googleSignInAccount, as a successful
        // sign-in result.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        Map<String, String> sent = form(request("loginGoogle.php"));
        assertEquals("Budi", sent.get("nama"));
        assertEquals("budi@example.com", sent.get("email"));
        assertEquals(MenuActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("Budi", new SessionManager(context).get("user_login", User.class).getNama());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registeringAnAccountThenItsStoreLeadsToLogin() throws Exception {
        RegisterAkunActivity account = Robolectric.buildActivity(RegisterAkunActivity.class).setup().get();
        type(account, R.id.edt_nama_regis, "Ani");
        type(account, R.id.edt_email_regis, "ani@example.com");
        type(account, R.id.edt_telpon_regis, "0812");
        type(account, R.id.edt_alamat_regis, "Jl. Mawar");
        type(account, R.id.edt_password_regis, "rahasia");
        type(account, R.id.edt_password2_regis, "rahasia");
        // result_regis 9 becomes the id_user extra given to RegisterTokoActivity, so the store is
        // registered for the new account.
        reply("{\"status_code\":\"1\",\"status\":\"Pendaftaran berhasil\",\"result_regis\":9}");
        account.findViewById(R.id.btn_regis).performClick();
        Map<String, String> sent = form(request("register.php"));
        assertEquals("Ani", sent.get("nama"));
        assertEquals("rahasia", sent.get("password"));
        Intent next = started(account);
        assertEquals(RegisterTokoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra("id_user"));

        // The store screen is built from the account screen's intent, which is how it receives
        // id_user 9.
        RegisterTokoActivity store = Robolectric.buildActivity(RegisterTokoActivity.class, next).setup().get();
        type(store, R.id.edt_namat_regis, "Toko Ani");
        type(store, R.id.edt_namapt_regis, "Ani");
        type(store, R.id.edt_lokasit_regis, "Bandung");
        type(store, R.id.edt_telpont_regis, "0812");
        reply("{\"status_code\":\"1\"}");
        store.findViewById(R.id.btn_regist).performClick();
        sent = form(request("registerToko.php"));
        assertEquals("9", sent.get("id_user"));
        assertEquals("Toko Ani", sent.get("nama"));
        assertEquals("Bandung", sent.get("lokasi"));
        // After the store is registered, the flow returns to login rather than opening the menu.
        assertEquals(LoginActivity.class.getName(), started(store).getComponent().getClassName());
    }

    @Test
    public void resetPasswordShowsTheServersMessage() throws Exception {
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(activity, R.id.email, "ani@example.com");
        // status is the string "true", and the server's pesan is shown as the toast before
        // returning to login.
        reply("{\"status\":\"true\",\"pesan\":\"Password baru telah dikirim\"}");
        activity.findViewById(R.id.resetPassword).performClick();
        Map<String, String> sent = form(request("resetPassword.php"));
        assertEquals("ani@example.com", sent.get("email"));
        // Besides the email, the request carries a fixed subject.
        assertEquals("Password baru", sent.get("subject"));
        assertEquals(LoginActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("Password baru telah dikirim", ShadowToast.getTextOfLatestToast());
    }
}
