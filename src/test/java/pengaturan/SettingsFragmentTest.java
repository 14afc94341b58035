package pengaturan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.PickDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.fragment.SettingsFragment;
import app.model.NamedAddress;
import app.model.User;
import app.session.SessionManager;
import app.util.PrinterAlignment;
import testing.ApiTest;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends ApiTest {
    private AppCompatActivity host;

    @Before
    public void setUp() {
        logIn();
        SettingsFragment.printer = null;
    }

    private View open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    @Test
    public void entriesFollowTheUsersTipe() {
        View owner = open();
        assertEquals(View.VISIBLE, owner.findViewById(R.id.btn_ptoko).getVisibility());
        assertEquals(View.VISIBLE, owner.findViewById(R.id.btn_pstaff).getVisibility());
        assertEquals(View.VISIBLE, owner.findViewById(R.id.btn_plainnya).getVisibility());

        new SessionManager(context).save("user_login", new User("4", "7", "Budi", "b@x", "1", "-", "p", "2"));
        View cashier = open();
        assertEquals(View.GONE, cashier.findViewById(R.id.btn_ptoko).getVisibility());
        assertEquals(View.GONE, cashier.findViewById(R.id.btn_pstaff).getVisibility());
        assertEquals(View.GONE, cashier.findViewById(R.id.btn_plainnya).getVisibility());
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.btn_pprofile).getVisibility());
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.ubahPassword).getVisibility());
    }

    @Test
    public void resetAfterConfirmationSendsTheStoresId() throws Exception {
        open().findViewById(R.id.btn_plainnya).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        reply("{\"status_code\":\"1\"}");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals("7", form(request("resetData.php")).get("id_toko"));
        waitUntil(() -> "Reset data berhasil".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedResetClosesTheWaitAndSaysSo() throws Exception {
        View view = open();
        replyError(500);
        view.findViewById(R.id.btn_plainnya).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Reset data gagal".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        goOffline();
        view.findViewById(R.id.btn_plainnya).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Harap periksa koneksi internet".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void premiumAnswersUnpaidAndGrantsNothing() {
        View view = open();
        view.findViewById(R.id.btn_premium1Bulan).performClick();
        view.findViewById(R.id.btn_premium1Tahun).performClick();
        settle();

        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("Premium 1 bulan", ((Button) view.findViewById(R.id.btn_premium1Bulan)).getText().toString());
        assertEquals("Premium 1 tahun", ((Button) view.findViewById(R.id.btn_premium1Tahun)).getText().toString());
    }

    @Test
    public void printOpensThePickerThenPrintsToTheSavedPrinter() throws Exception {
        Application app = (Application) context;
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        View view = open();

        view.findViewById(R.id.btn_pprint).performClick();
        assertEquals(PickDeviceActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        new SessionManager(context).save("device", new NamedAddress("00:11:22:33:AA:BB", "RPP02"));
        String mac = new SessionManager(context).get("device", NamedAddress.class).getAddress();
        SettingsFragment.printer.connect(mac);
        SettingsFragment.printer.setAlignment(PrinterAlignment.LEFT);
        SettingsFragment.printer.printLine("Kopi", "5,000");
        BluetoothSocket socket = ShadowBluetoothDevice.newInstance(mac).createRfcommSocketToServiceRecord(UUID.randomUUID());
        InputStream printed = shadowOf(socket).getOutputStreamSink();
        waitUntil(() -> "Terhubung dengan perangkat".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> available(printed) >= 36);
        byte[] bytes = new byte[printed.available()];
        printed.read(bytes);
        assertEquals("\u001Ba\u0000Kopi                       5,000\n", new String(bytes, StandardCharsets.UTF_8));

        view.findViewById(R.id.btn_pprint).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        open().findViewById(R.id.btn_pprint).performClick();
        assertNull("a new Settings screen knows the printer is connected", shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void thePrinterStillPrintsForOtherScreensOnceSettingsIsGone() throws Exception {
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        open();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).commitNow();

        String mac = "00:11:22:33:AA:BB";
        SettingsFragment.printer.connect(mac);
        SettingsFragment.printer.printLine("Kopi", "");
        InputStream printed = shadowOf(ShadowBluetoothDevice.newInstance(mac)
                .createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        waitUntil(() -> available(printed) >= 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    private static int available(InputStream in) {
        try {
            return in.available();
        } catch (Exception e) {
            return 0;
        }
    }
}
