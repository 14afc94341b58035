/*
 * Exercises the Bluetooth printer pickers on Robolectric's fake adapter: choosing a paired or
 * newly discovered device, saving it under the session's device key and connecting to it. Every
 * test starts with permissions granted, GPS enabled, the adapter on and one bonded printer; a
 * second printer only appears when discover broadcasts it. The older-style lists first ask to
 * enable Bluetooth, so tests answer that request with RESULT_OK before anything is listed.
 * Connection is checked through each fake device's socket for the SERIAL UUID.
 */
package pengaturan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.ParcelUuid;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.DeviceList;
import com.nordenor.amresto.activity.PickDeviceActivity;
import com.nordenor.amresto.activity.PickDeviceList;
import com.nordenor.amresto.activity.PrintStrukActivity;
import com.nordenor.amresto.bluetooth.DeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import app.model.NamedAddress;
import app.model.User;
import app.session.SessionManager;
import testing.ApiTest;

@RunWith(RobolectricTestRunner.class)
public class PrinterPickTest extends ApiTest {
    /**
     * Address of the one bonded printer, named RPP02.
     */
    private static final String PAIRED = "00:11:22:33:AA:BB";
    /**
     * Address of the printer that only turns up through discovery, named Epson.
     */
    private static final String FOUND = "66:77:88:99:AA:CC";
    /**
     * Service UUID every fake device advertises, and the one the tests use to look up a device's
     * socket when checking the connection.
     */
    private static final UUID SERIAL = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothDevice paired;
    private BluetoothDevice found;

    @Before
    public void setUp() {
        // Permissions and GPS are set before any screen is built; only paired is bonded, so found
        // stays unknown until discovered.
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        paired = device(PAIRED, "RPP02");
        found = device(FOUND, "Epson");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(paired)));
    }

    private static BluetoothDevice device(String mac, String name) {
        // Each device gets a name and SERIAL as its cached UUIDs; tests clear the UUIDs when a
        // connection must work without them.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setUuids(new ParcelUuid[]{new ParcelUuid(SERIAL)});
        return device;
    }

    private void discover(BluetoothDevice device) {
        // Broadcasts the found-device intent the adapter sends during a scan, then settles so
        // registered receivers can add the device.
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        settle();
    }

    private static void tap(ListView list, int position) {
        // Builds the row view from the adapter and clicks it with the position as id, which fires
        // the item click listener without laying the list out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private NamedAddress saved() {
        return new SessionManager(context).get("device", NamedAddress.class);
    }

    @Test
    public void pickAPairedPrinterAndSaveTheGreeting() {
        PickDeviceActivity pick = Robolectric.buildActivity(PickDeviceActivity.class).setup().get();
        pick.findViewById(R.id.btn_pilih_device).performClick();
        // The same intent is later handed back to the picker together with DeviceActivity's
        // result.
        Intent started = shadowOf(pick).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), started.getComponent().getClassName());

        DeviceActivity devices = Robolectric.buildActivity(DeviceActivity.class, started).setup().get();
        tap(devices.findViewById(R.id.paired_devices), 0);
        assertEquals(PAIRED, saved().getAddress());
        // Delivering DeviceActivity's result to the picker is what updates its label to the chosen
        // printer's name.
        shadowOf(pick).receiveResult(started, Activity.RESULT_OK, shadowOf(devices).getResultIntent());
        assertEquals("Perangkat bluetooth : RPP02", ((TextView) pick.findViewById(R.id.tx_device_name)).getText().toString());

        ((EditText) pick.findViewById(R.id.edt_ucapan)).setText("Terima kasih");
        pick.findViewById(R.id.btn_ucapan).performClick();
        ((EditText) pick.findViewById(R.id.edt_ucapan)).setText("");
        // An empty greeting is refused with a toast and leaves the earlier greeting saved.
        pick.findViewById(R.id.btn_ucapan).performClick();
        assertEquals("Simpan kata gagal", ShadowToast.getTextOfLatestToast());
        assertEquals("Terima kasih", new SessionManager(context).getString("ucapan"));
    }

    @Test
    public void aNewlyFoundPrinterTappedIsTheOneSaved() {
        DeviceActivity devices = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        devices.findViewById(R.id.button_scan).performClick();
        discover(found);
        tap(devices.findViewById(R.id.new_devices), 0);

        assertEquals(FOUND, saved().getAddress());
        assertEquals("Epson", saved().getName());
        assertEquals("Epson", shadowOf(devices).getResultIntent().getStringExtra("device_name"));
        assertEquals(FOUND, shadowOf(devices).getResultIntent().getStringExtra("device_address"));
    }

    @Test
    public void thePlaceholderPicksNothingAndEachVisitKeepsOnlyThePairedPrinters() {
        // A device is saved first so the test can tell that tapping the placeholder changed
        // nothing.
        new SessionManager(context).save("device", new NamedAddress(PAIRED, "RPP02"));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>());
        DeviceActivity empty = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        // With no bonded devices, row 0 is a placeholder; tapping it neither saves nor finishes
        // the screen.
        tap(empty.findViewById(R.id.paired_devices), 0);
        assertEquals(PAIRED, saved().getAddress());
        assertFalse(empty.isFinishing());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(paired)));
        Robolectric.buildActivity(DeviceActivity.class).setup().destroy();
        Robolectric.buildActivity(DeviceActivity.class).setup().destroy();
        // bondedDevicesAdapter is static and shared by every DeviceActivity, so after two visits
        // with one bonded printer a count of 2 would mean entries piling up; 1 means each visit
        // refills it.
        assertEquals(1, DeviceActivity.bondedDevicesAdapter.getCount());
    }

    @Test
    public void olderAndroidListKeepsListingAfterARestartAndConnectsAPrinterWithNoCachedUuids() throws Exception {
        // With no cached UUIDs on paired, connecting to it must still succeed.
        shadowOf(paired).setUuids(null);
        ActivityController<PickDeviceList> pick = Robolectric.buildActivity(PickDeviceList.class).setup();
        // Answers the enable-Bluetooth request, then restarts the screen to check it still
        // receives found devices.
        shadowOf(pick.get()).receiveResult(shadowOf(pick.get()).getNextStartedActivity(), Activity.RESULT_OK, null);
        pick.pause().stop().restart().start().resume();
        discover(found);
        // The paired printer plus the found one make 2 rows.
        assertEquals(2, pick.get().getListAdapter().getCount());
        tap(pick.get().getListView(), 0);
        waitUntil(pick.get()::isFinishing);
        assertTrue(paired.createRfcommSocketToServiceRecord(SERIAL).isConnected());
    }

    @Test
    public void deviceListKeepsListingAfterARestartAndTheReceiptScreenClosesItsSocket() throws Exception {
        new SessionManager(context).save("device", new NamedAddress(FOUND, "Epson"));
        ActivityController<DeviceList> list = Robolectric.buildActivity(DeviceList.class).setup();
        shadowOf(list.get()).receiveResult(shadowOf(list.get()).getNextStartedActivity(), Activity.RESULT_OK, null);
        list.pause().stop().restart().start().resume();
        shadowOf(found).setUuids(null);
        discover(found);
        // Found is the saved device, so once it is discovered the list connects to it and finishes
        // on its own.
        assertEquals(2, list.get().getListAdapter().getCount());
        waitUntil(list.get()::isFinishing);
        assertTrue(found.createRfcommSocketToServiceRecord(SERIAL).isConnected());

        ActivityController<PrintStrukActivity> receipt = Robolectric.buildActivity(PrintStrukActivity.class).setup();
        receipt.get().startActivityForResult(new Intent(context, DeviceList.class), 1);
        shadowOf(receipt.get()).receiveResult(shadowOf(receipt.get()).getNextStartedActivity(), Activity.RESULT_OK, null);
        // Destroying the receipt screen closes the socket the list opened.
        receipt.destroy();
        assertFalse(found.createRfcommSocketToServiceRecord(SERIAL).isConnected());
    }

    @Test
    public void olderAndroidListListsPairedAndFoundPrintersAndConnectsTheTappedOne() throws Exception {
        PickDeviceList list = Robolectric.buildActivity(PickDeviceList.class).setup().get();
        Intent enable = shadowOf(list).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(list).receiveResult(enable, Activity.RESULT_OK, null);
        discover(found);

        assertEquals(2, list.getListAdapter().getCount());
        // Paired rows read name, newline, address; found rows carry one more trailing newline.
        assertEquals("RPP02\n" + PAIRED, list.getListAdapter().getItem(0));
        assertEquals("Epson\n" + FOUND + "\n", list.getListAdapter().getItem(1));
        tap(list.getListView(), 1);
        assertEquals(FOUND, saved().getAddress());
        waitUntil(list::isFinishing);
        assertTrue(found.createRfcommSocketToServiceRecord(SERIAL).isConnected());
    }

    @Test
    public void deviceListListsPairedPrintersAndReconnectsTheSavedOne() {
        BluetoothDevice other = device("12:34:56:78:9A:BC", "Lain");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(other, paired)));
        DeviceList first = openDeviceList();
        // With nothing saved the list shows both bonded printers and waits for a choice.
        assertEquals("no printer saved yet", 2, first.getListAdapter().getCount());
        assertFalse(first.isFinishing());

        new SessionManager(context).save("device", new NamedAddress(PAIRED, "RPP02"));
        DeviceList list = openDeviceList();
        assertEquals(2, list.getListAdapter().getCount());
        // With RPP02 saved, opening the list announces the connection with its name and address
        // exactly as written, then finishes.
        assertEquals("Menghubungkan keRPP02," + PAIRED, ShadowToast.getTextOfLatestToast());
        waitUntil(list::isFinishing);
    }

    private static DeviceList openDeviceList() {
        DeviceList list = Robolectric.buildActivity(DeviceList.class).setup().get();
        // Answers the enable request made on creation, so the list fills.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, null);
        return list;
    }

    @Test
    public void receiptScreenOpensWithTheLoggedInUser() {
        new SessionManager(context).save("user_login", new User("3", "7", "Ani", "a", "0812", "-", "p", "1"));
        PrintStrukActivity activity = Robolectric.buildActivity(PrintStrukActivity.class).setup().get();
        // Reads the private currentUser field by reflection to check the session's user was
        // loaded.
        assertEquals("Ani", ((User) ReflectionHelpers.getField(activity, "currentUser")).getNama());
    }
}
