/*
 * Walks MenuActivity's navigation drawer after signing in, with one catch-all success reply for
 * every request. The menu opens on the transaction fragment. Each drawer item is then selected and
 * its toolbar title and fragment checked, and the buttons of the database and report fragments are
 * clicked to see which activity each starts. Logout through its confirmation dialog must empty the
 * session and the "data" preferences and start login.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.DBarangActivity;
import com.nordenor.amresto.activity.DisPajSelectedActivity;
import com.nordenor.amresto.activity.HutPitActivity;
import com.nordenor.amresto.activity.KBarangActivity;
import com.nordenor.amresto.activity.LaporanPengeluaranActivity;
import com.nordenor.amresto.activity.LaporanTransaksiActivity;
import com.nordenor.amresto.activity.ListHutPitActivity;
import com.nordenor.amresto.activity.LoginActivity;
import com.nordenor.amresto.activity.MenuActivity;
import com.nordenor.amresto.activity.MetodePembayaranActivity;
import com.nordenor.amresto.activity.PelSupActivity;
import com.nordenor.amresto.activity.PembelianActivity;
import com.nordenor.amresto.activity.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.fragment.KasFragment;
import app.fragment.SettingsFragment;
import app.fragment.TransaksiFragment;
import app.model.User;
import app.session.SessionManager;
import fragment.BasisDataFragment;
import fragment.DeveloperInfoFragment;
import fragment.ReportFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import testing.ApiTest;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest extends ApiTest {

    /**
     * performIdentifierAction fires the item as if tapped; settle lets the fragment transaction
     * run before the title and the fragment in flContent are read.
     */
    private Fragment select(MenuActivity menu, int item, String title) {
        ((NavigationView) menu.findViewById(R.id.nvView)).getMenu().performIdentifierAction(item, 0);
        settle();
        assertEquals(title, ((Toolbar) menu.findViewById(R.id.toolbar_menu)).getTitle());
        return menu.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the activity
     * its own click started.
     */
    private static Intent open(Fragment fragment, int button) {
        fragment.requireView().findViewById(button).performClick();
        return shadowOf(fragment.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void eachDrawerEntryShowsItsScreenAndLogoutEndsTheSession() {
        logIn();
        // Every request gets the same body with status, status_code, jumlah and empty lists, so
        // whatever each fragment loads, in any order, succeeds with nothing in it.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"status\":\"1\",\"status_code\":\"1\",\"jumlah\":\"1\",\"data\":[],\"pesanan\":[],\"detail_pesanan\":[]}");
            }
        });
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The menu loads data as it is created, so the looper is settled before the default
        // fragment is checked.
        settle();
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof TransaksiFragment);
        TextView name = menu.findViewById(R.id.tx_profile_nav);
        // The drawer header shows the signed-in user's name, and tapping it opens the profile.
        assertEquals("Ani", name.getText().toString());
        name.performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        Fragment basisData = select(menu, R.id.nav_1, "Basis data");
        assertTrue(basisData instanceof BasisDataFragment);
        assertEquals(DBarangActivity.class.getName(), open(basisData, R.id.btn_barang).getComponent().getClassName());
        assertEquals(KBarangActivity.class.getName(), open(basisData, R.id.btn_kategori).getComponent().getClassName());
        assertEquals(PelSupActivity.class.getName(), open(basisData, R.id.btn_pelsup).getComponent().getClassName());
        assertEquals(MetodePembayaranActivity.class.getName(), open(basisData, R.id.btn_metode_pembayaran).getComponent().getClassName());
        assertEquals(DisPajSelectedActivity.class.getName(), open(basisData, R.id.btn_dispaj).getComponent().getClassName());
        assertEquals(PembelianActivity.class.getName(), open(basisData, R.id.btn_pembelian).getComponent().getClassName());

        assertTrue(select(menu, R.id.nav_2, "Transaksi") instanceof TransaksiFragment);
        Fragment report = select(menu, R.id.nav_3, "Laporan");
        assertTrue(report instanceof ReportFragment);
        assertEquals(LaporanTransaksiActivity.class.getName(), open(report, R.id.btn_laporan_transaksi).getComponent().getClassName());
        // The debts button passes jenis "1" to ListHutPitActivity, while the receivables button
        // opens HutPitActivity.
        Intent debts = open(report, R.id.btn_hutang);
        assertEquals(ListHutPitActivity.class.getName(), debts.getComponent().getClassName());
        assertEquals("1", debts.getStringExtra("jenis"));
        assertEquals(HutPitActivity.class.getName(), open(report, R.id.btn_piutang).getComponent().getClassName());
        assertEquals(LaporanPengeluaranActivity.class.getName(), open(report, R.id.btn_laporan_pengeluaran).getComponent().getClassName());
        assertTrue(select(menu, R.id.nav_4, "Pengaturan") instanceof SettingsFragment);
        assertTrue(select(menu, R.id.nav_6, "Keuangan") instanceof KasFragment);
        // nav_5 is left for the end, because it shows a logout dialog instead of a fragment.
        Fragment info = select(menu, R.id.nav_7, "Info pengembang");
        assertEquals("Versi 1.0", ((TextView) info.requireView().findViewById(R.id.tx_versi)).getText().toString());

        ((NavigationView) menu.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.nav_5, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog runs the logout, and settle lets it finish before the checks.
        settle();
        assertNull(new SessionManager(context).get("user_login", User.class));
        // Logout clears the whole "data" preferences file, not just the user entry.
        assertTrue(context.getSharedPreferences("data", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }
}
