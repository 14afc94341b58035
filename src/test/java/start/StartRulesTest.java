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

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.LoginActivity;
import com.nordenor.amresto.activity.MenuActivity;
import com.nordenor.amresto.activity.RegisterTokoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.ApiTest;

@RunWith(RobolectricTestRunner.class)
public class StartRulesTest extends ApiTest {

    @Before
    public void signedOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void loginRefusesEmptyFieldsOpensStoreRegistrationOrShowsTheServersMessage() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edt_email_login, "ani@example.com");
        type(activity, R.id.edt_pass_login, " ");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("Harap isi semua kolom", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        type(activity, R.id.edt_pass_login, "rahasia");
        reply("{\"status_code\":2,\"status\":\"Toko belum dibuat\",\"id\":5}");
        activity.findViewById(R.id.btn_login).performClick();
        request("login.php");
        Intent next = started(activity);
        assertEquals(RegisterTokoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("id_user"));
        assertEquals("Buat terlebih dahulu toko anda", ShadowToast.getTextOfLatestToast());

        reply("{\"status_code\":0,\"status\":\"Email atau password salah\"}");
        activity.findViewById(R.id.btn_login).performClick();
        request("login.php");
        waitUntil(() -> "Email atau password salah".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSavedSessionWithAGoogleUserOpensTheMenuOnce() {
        logIn();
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
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, server.getRequestCount());
    }
}
