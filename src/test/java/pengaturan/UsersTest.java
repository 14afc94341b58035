/*
 * Robolectric tests of the user-management screens. ListUserActivity loads the store's users from
 * showUser.php into a RecyclerView, deletes a tapped user through a dialog and then reloads.
 * CreateUserActivity validates its form and posts addUser.php. Each test starts signed in and
 * queues the server's replies before the action that sends a request. It then reads back the form
 * the app sent, along with the rows, toasts and started activities it left, pumping the main
 * looper through waitUntil and settle.
 */
package pengaturan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.CreateUserActivity;
import com.nordenor.amresto.activity.ListUserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import testing.ApiTest;

@RunWith(RobolectricTestRunner.class)
public class UsersTest extends ApiTest {
    /**
     * Two users with tipe 2 and 3; the first test expects tipe 3 shown as Admin and tipe 2 as
     * Kasir, so each row's role label is derived from this field.
     */
    private static final String USERS = "{\"status\":\"1\",\"data\":["
            + "{\"id\":\"4\",\"nama\":\"Budi\",\"email\":\"budi\",\"telephone\":\"0813\",\"alamat\":\"Jl. Melati\",\"tipe\":\"2\"},"
            + "{\"id\":\"5\",\"nama\":\"Citra\",\"email\":\"citra\",\"telephone\":\"0814\",\"alamat\":\"Jl. Kenanga\",\"tipe\":\"3\"}]}";

    @Before
    public void setUp() {
        // Every test starts signed in; the requests below are expected to carry store id 7.
        logIn();
    }

    @Test
    public void listShowsTheStoresUsersAndDeletesOneFromItsDialog() throws Exception {
        // The reply is queued before the activity is built because setup() already sends
        // showUser.php, as the next assertion checks.
        reply(USERS);
        ListUserActivity activity = Robolectric.buildActivity(ListUserActivity.class).setup().get();
        assertEquals("7", form(request("showUser.php")).get("id_toko"));
        RecyclerView list = activity.findViewById(R.id.recyclerListUser);
        // Rows are bound only after the response is handled, so the test waits for both children
        // before reading them.
        waitUntil(() -> list.getChildCount() == 2);
        // A manual measure and layout pass lays the rows out before their text is read and they
        // are clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Row 1 is Citra (tipe 3) and row 0 is Budi (tipe 2), so this pair pins the tipe-to-label
        // mapping.
        TextView role = list.getChildAt(1).findViewById(R.id.tx_notelpps);
        assertEquals("Admin", role.getText().toString());
        assertEquals("Kasir", ((TextView) list.getChildAt(0).findViewById(R.id.tx_notelpps)).getText().toString());

        // Tapping Budi's row opens a dialog showing his email as the username; its negative button
        // is the delete action.
        list.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Username : budi", ((TextView) dialog.findViewById(R.id.tx_email_pu)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // request() without a path takes the next request, which must be the delete carrying
        // Budi's id 4.
        assertEquals("4", form(request()).get("id_user"));
        // The row leaves the adapter at once, before the server has answered the delete.
        assertEquals(1, list.getAdapter().getItemCount());
        // Waiting 300 ms for a request that must not come proves the reload waits for the delete's
        // reply.
        assertNull("no reload before the server has answered", server.takeRequest(300, TimeUnit.MILLISECONDS));
        // The first reply answers the delete and the second answers the reload that follows it,
        // whose request is checked next.
        reply("{\"status_code\":\"1\"}");
        reply("{\"status\":\"1\",\"data\":[{\"id\":\"5\",\"nama\":\"Citra\",\"tipe\":\"3\"}]}");
        assertEquals("7", form(request("showUser.php")).get("id_toko"));
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "Berhasil".equals(ShadowToast.getTextOfLatestToast()));
        // fabTarget goes last because its click starts another activity.
        assertEquals(CreateUserActivity.class.getName(), fabTarget(activity));
    }

    /**
     * Clicks the floating button and returns the class name of the activity it started.
     */
    private static String fabTarget(ListUserActivity activity) {
        activity.findViewById(R.id.fab_listuser).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Fills every field with the same valid values, with matching passwords, and picks a role by
     * spinner position. It then settles so the selection is applied before the caller clicks.
     */
    private static void fill(CreateUserActivity activity, int role) {
        int[] ids = {R.id.edt_nama_add, R.id.edt_email_add, R.id.edt_telpon_add, R.id.edt_alamat_add,
                R.id.edt_password_add, R.id.edt_password2_add};
        String[] values = {"Dewi", "dewi", "0815", "Jl. Anggrek", "kunci", "kunci"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
        ((Spinner) activity.findViewById(R.id.spin_tipe_add)).setSelection(role);
        settle();
    }

    @Test
    public void newUsersGetTheChosenRole() throws Exception {
        CreateUserActivity activity = Robolectric.buildActivity(CreateUserActivity.class).setup().get();
        // Spinner position 0 is refused with the empty-fields toast and sends nothing, which is
        // why only two addUser requests are counted at the end.
        fill(activity, 0);
        activity.findViewById(R.id.btn_add_user).performClick();
        assertEquals("Harap isi semua kolom", ShadowToast.getTextOfLatestToast());

        // Position 2 sends tipe "2" while position 1 sends tipe "3" further down, so spinner order
        // is not tipe order.
        fill(activity, 2);
        reply("{\"status_code\":\"1\"}");
        activity.findViewById(R.id.btn_add_user).performClick();
        Map<String, String> sent = form(request("addUser.php"));
        assertEquals("2", sent.get("tipe"));
        assertEquals("7", sent.get("id_toko"));
        assertEquals("Dewi", sent.get("nama"));
        assertEquals("kunci", sent.get("password"));
        // A successful add finishes the activity.
        waitUntil(activity::isFinishing);

        CreateUserActivity admin = Robolectric.buildActivity(CreateUserActivity.class).setup().get();
        fill(admin, 1);
        reply("{\"status_code\":\"1\"}");
        admin.findViewById(R.id.btn_add_user).performClick();
        assertEquals("3", form(request("addUser.php")).get("tipe"));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void userFailuresAreReported() throws Exception {
        // A 500 on the first load must show gagal_menampilkan and leave the swipe indicator off.
        replyError(500);
        ListUserActivity activity = Robolectric.buildActivity(ListUserActivity.class).setup().get();
        toast(R.string.gagal_menampilkan);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeUser);
        assertFalse(swipe.isRefreshing());

        reply(USERS);
        // loadUsers is public, so the test reloads the list directly.
        activity.loadUsers();
        RecyclerView list = activity.findViewById(R.id.recyclerListUser);
        waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        // The delete is answered with 500; the USERS reply after it serves the reload that the
        // count check further down waits on.
        replyError(500);
        reply(USERS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toast(R.string.gagal);

        // A failing addUser shows tambahkan_pengguna_gagal.
        CreateUserActivity create = Robolectric.buildActivity(CreateUserActivity.class).setup().get();
        fill(create, 2);
        replyError(500);
        create.findViewById(R.id.btn_add_user).performClick();
        toast(R.string.tambahkan_pengguna_gagal);

        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Offline, both the delete and the reload report no connection.
        goOffline();
        list.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toast(R.string.harap_periksa_koneksi_internet);
        // Refreshing is switched on by hand so the last assertion shows the offline reload turns
        // it off.
        swipe.setRefreshing(true);
        activity.loadUsers();
        toast(R.string.harap_periksa_koneksi_internet);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aUserWithoutANameIsListed() throws Exception {
        // A user with an empty nama is still listed, with empty name text.
        reply("{\"status\":\"1\",\"data\":[{\"id\":\"6\",\"nama\":\"\",\"email\":\"dewi\",\"tipe\":\"2\"}]}");
        ListUserActivity activity = Robolectric.buildActivity(ListUserActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerListUser);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.tx_nickps)).getText().toString());
    }
}
