/*
 * Exercises the customer and supplier screens: a menu that opens the list with a tipe extra, the
 * list itself, and one editor used both to add and to edit an entry. The tipe given to the list
 * sets how it behaves. With "0" it offers an add button and a tap opens the editor, while with "3"
 * the add button is hidden and a tap returns the entry to the caller as a result. Saving in the
 * editor sends addPelSup or updatePelsup, and a delete asks for confirmation and finishes the
 * editor on success. Each 500 reply and each action taken offline must end in a toast.
 */
package basisdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.ListPelSupActivity;
import com.nordenor.amresto.activity.PelSupActivity;
import com.nordenor.amresto.activity.PelSupSelectedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PelSupTest extends BasisDataTest {
    /**
     * Four entries; with either tipe used below, the list shows three rows and Citra, id 8, is row
     * 1.
     */
    static final String PELSUP = "{\"status\":\"1\",\"data\":["
            + "{\"id_pelsup\":\"5\",\"nama\":\"Budi\",\"tipe\":\"0\",\"alamat\":\"Jl. Kenanga\",\"telephone\":\"0813\"},"
            + "{\"id_pelsup\":\"6\",\"nama\":\"CV Jaya\",\"tipe\":\"1\",\"alamat\":\"Jl. Raya\",\"telephone\":\"0814\"},"
            + "{\"id_pelsup\":\"8\",\"nama\":\"Citra\",\"tipe\":\"0\",\"alamat\":\"Jl. Melati\",\"telephone\":\"0815\"},"
            + "{\"id_pelsup\":\"9\",\"nama\":\"\",\"tipe\":\"0\",\"alamat\":\"\",\"telephone\":\"\"}]}";

    /**
     * Opens the list with the given tipe, checks that the load names store 7, and waits for its
     * three rows.
     */
    private ListPelSupActivity customers(String tipe) throws Exception {
        reply(PELSUP);
        Intent intent = new Intent(context, ListPelSupActivity.class).putExtra("tipe", tipe);
        ListPelSupActivity activity = Robolectric.buildActivity(ListPelSupActivity.class, intent).setup().get();
        assertEquals("7", form(request("showListPelSup.php")).get("id_toko"));
        RecyclerView list = activity.findViewById(R.id.recyclerListPelsup);
        waitUntil(() -> count(list) == 3);
        // The third row is fetched for row's own checks alone; its result is unused.
        row(list, 2);
        return activity;
    }

    @Test
    public void aCustomerIsAddedEditedAndDeleted() throws Exception {
        logIn();
        PelSupActivity menu = Robolectric.buildActivity(PelSupActivity.class).setup().get();
        // The customer button starts the list with tipe 0, and the supplier button stays visible
        // on the menu.
        menu.findViewById(R.id.btn_topelanggan).performClick();
        assertEquals("0", shadowOf(menu).getNextStartedActivity().getStringExtra("tipe"));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_tosuplier).getVisibility());
        // The list is built directly, because the intent the menu started is not run.
        ListPelSupActivity list = customers("0");

        // The add button starts the editor with no entry, so saving sends addPelSup carrying the
        // list's tipe of 0.
        list.findViewById(R.id.fab_listpelsup).performClick();
        PelSupSelectedActivity add = Robolectric.buildActivity(PelSupSelectedActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.edt_nama_pelsup)).setText("Dewi");
        ((EditText) add.findViewById(R.id.edt_notelp_pelsup)).setText("0816");
        reply(DONE);
        add.findViewById(R.id.btn_simpan_pelsup).performClick();
        Map<String, String> sent = form(request("addPelSup.php"));
        assertEquals("7", sent.get("id_toko"));
        assertEquals("Dewi", sent.get("nama"));
        assertEquals("0816", sent.get("telephone"));
        assertEquals("0", sent.get("tipe"));

        // The editor opened from Citra's row is filled from that entry, so the update sends her
        // phone and address unchanged alongside the new name.
        row(list.findViewById(R.id.recyclerListPelsup), 1).performClick();
        PelSupSelectedActivity edit = Robolectric.buildActivity(PelSupSelectedActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Jl. Melati", ((EditText) edit.findViewById(R.id.edt_alamat_pelsup)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_nama_pelsup)).setText("Citra Dewi");
        reply(DONE);
        edit.findViewById(R.id.btn_simpan_pelsup).performClick();
        sent = form(request("updatePelsup.php"));
        assertEquals("8", sent.get("id_pelsup"));
        assertEquals("Citra Dewi", sent.get("nama"));
        assertEquals("0815", sent.get("telephone"));
        assertEquals("Jl. Melati", sent.get("alamat"));

        // The DONE reply is queued only after the delete button, because deletePelSup is sent when
        // the confirmation's positive button is pressed; success finishes the editor.
        edit.findViewById(R.id.btn_delete_pelsup).performClick();
        reply(DONE);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("8", form(request("deletePelSup.php")).get("id_pelsup"));
        waitUntil(edit::isFinishing);
    }

    @Test
    public void aCustomerPickedFromTheListGoesBackToTheCaller() throws Exception {
        logIn();
        ListPelSupActivity activity = customers("3");
        // With tipe 3 the add button is hidden and a tap sets RESULT_OK with the entry's id and
        // name, then finishes the list.
        assertEquals(View.GONE, activity.findViewById(R.id.fab_listpelsup).getVisibility());

        row(activity.findViewById(R.id.recyclerListPelsup), 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("8", shadowOf(activity).getResultIntent().getStringExtra("id_pelsup"));
        assertEquals("Citra", shadowOf(activity).getResultIntent().getStringExtra("nama"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customerFailuresAreReported() throws Exception {
        logIn();
        replyError(500);
        // A 500 on the first load must still stop the spinner.
        ListPelSupActivity list = Robolectric.buildActivity(ListPelSupActivity.class,
                new Intent(context, ListPelSupActivity.class).putExtra("tipe", "0")).setup().get();
        request("showListPelSup.php");
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipePelsup);
        waitUntil(() -> !swipe.isRefreshing());

        // An editor given only tipe acts as the add screen, and one given id 8 and the other
        // extras acts as the edit screen; both report a 500 with gagal.
        PelSupSelectedActivity add = Robolectric.buildActivity(PelSupSelectedActivity.class,
                new Intent(context, PelSupSelectedActivity.class).putExtra("tipe", "0")).setup().get();
        ((EditText) add.findViewById(R.id.edt_nama_pelsup)).setText("Dewi");
        replyError(500);
        add.findViewById(R.id.btn_simpan_pelsup).performClick();
        toast(R.string.gagal);
        PelSupSelectedActivity edit = Robolectric.buildActivity(PelSupSelectedActivity.class,
                new Intent(context, PelSupSelectedActivity.class).putExtra("id", "8").putExtra("tipe", "0")
                        .putExtra("nama", "Citra").putExtra("flag", "0")).setup().get();
        replyError(500);
        edit.findViewById(R.id.btn_simpan_pelsup).performClick();
        toast(R.string.gagal);
        // The delete is pressed before its reply is queued, since the request goes out only at the
        // confirmation.
        edit.findViewById(R.id.btn_delete_pelsup).performClick();
        replyError(500);
        answer(AlertDialog.BUTTON_POSITIVE);
        toast(R.string.hapus_gagal);
        // A failed delete leaves the editor open.
        assertFalse(edit.isFinishing());

        // Offline, each action shows the connection toast with no reply queued, and loadPelSup
        // must clear the spinner that was turned on by hand.
        goOffline();
        add.findViewById(R.id.btn_simpan_pelsup).performClick();
        toast(R.string.harap_periksa_koneksi_internet);
        edit.findViewById(R.id.btn_simpan_pelsup).performClick();
        toast(R.string.harap_periksa_koneksi_internet);
        edit.findViewById(R.id.btn_delete_pelsup).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        toast(R.string.harap_periksa_koneksi_internet);
        swipe.setRefreshing(true);
        list.loadPelSup();
        toast(R.string.harap_periksa_koneksi_internet);
        assertFalse(swipe.isRefreshing());
    }
}
