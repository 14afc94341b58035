/*
 * Checks the order flow of the cashier: saving a cart as an order from the payment screen, loading
 * a listed order into the cart, updating and deleting it, and closing the order list without
 * picking one. Orders are set up by changing the answers for showPesanan.php and
 * showPesananPelanggan.php before openCashier loads them, and firstOrder opens the list through
 * the menu item and returns its first row. Saved and updated orders are read back as JSON bodies,
 * other requests as form fields.
 */
package transaksi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.andremion.counterfab.CounterFab;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.InputBayarActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import app.model.Transaction;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends CashierTest {

    @Test
    public void anOrderIsSavedLoadedIntoTheCartUpdatedAndDeleted() throws Exception {
        // Two rows, Nasi goreng and Es teh; the second's quantity comes back as 3 in the saved
        // order.
        ArrayList<Transaction> cart = new ArrayList<>();
        cart.add(new Transaction("1", "Nasi goreng", "2", "10000", "20", "15,000", "15000", "1", null, "1", "2"));
        cart.add(new Transaction("2", "Es teh", "3", "2000", "50", "5,000", "5000", "1", null, "1", "3"));
        Intent intent = new Intent(context, InputBayarActivity.class).putParcelableArrayListExtra("list", cart)
                .putExtra("pesanan", "").putExtra("pajak", "10").putExtra("diskon", "0");
        // pesanan is empty, and the order is saved with an empty id_transaksi, as a new one.
        InputBayarActivity pay = Robolectric.buildActivity(InputBayarActivity.class, delivered(intent)).setup().get();
        ((EditText) pay.findViewById(R.id.edt_nama_pelanggan)).setText("Budi");
        ((EditText) pay.findViewById(R.id.edt_meja)).setText("4");
        pay.findViewById(R.id.btn_simpan_pesanan).performClick();
        JSONObject saved = json(request("addPesanan.php"));
        assertEquals("", saved.getString("id_transaksi"));
        // id_toko is the store logIn put in the session, 7.
        assertEquals("7", saved.getString("id_toko"));
        assertEquals("Budi", saved.getString("nama_pelanggan"));
        assertEquals("4", saved.getString("meja"));
        JSONArray rows = saved.getJSONArray("barang");
        assertEquals(2, rows.length());
        assertEquals("3", rows.getJSONObject(1).getString("jumlah"));
        // After the save, the server cart is cleared, and then the payment screen finishes.
        request("deleteListKeranjang.php");
        waitUntil(pay::isFinishing);

        // The saved order, as the server lists it, loads into the cart.
        answers.put("showPesanan.php", "{\"status\":\"1\",\"pesanan\":[{\"id_transaksi\":\"12\",\"nama_pelanggan\":\"Budi\",\"meja\":\"4\",\"diskon_persen\":\"0\"}],"
                + "\"detail_pesanan\":[{\"id_transaksi\":\"12\",\"id_barang\":\"1\",\"nama_barang\":\"Nasi goreng\",\"jumlah\":\"2\",\"harga_jual\":\"15000\",\"harga_dasar\":\"10000\",\"stok\":\"20\"},"
                + "{\"id_transaksi\":\"12\",\"id_barang\":\"2\",\"nama_barang\":\"Es teh\",\"jumlah\":\"3\",\"harga_jual\":\"5000\",\"harga_dasar\":\"2000\",\"stok\":\"50\"}]}");
        // Set before openCashier so the order list and the order's customer details both show
        // order 12.
        answers.put("showPesananPelanggan.php", "{\"status\":\"1\",\"pesanan\":[{\"id_transaksi\":\"12\",\"nama_pelanggan\":\"Budi\",\"meja\":\"4\",\"jumlah_orang\":\"2\"}],\"detail_pesanan\":[]}");
        openCashier();
        // Tapping the order starts the cart screen for a result with order 12 and its two detail
        // rows.
        firstOrder().performClick();
        Intent loaded = delivered(shadowOf(host).getNextStartedActivityForResult().intent);
        assertEquals("12", loaded.getStringExtra("pesanan"));
        ArrayList<Transaction> rowsLoaded = loaded.getParcelableArrayListExtra("list");
        assertEquals(2, rowsLoaded.size());
        assertEquals("3", rowsLoaded.get(1).getJumlah());

        // Paid later or kept again: the order's details come back, and saving updates order 12.
        loaded.setClass(context, InputBayarActivity.class);
        // setClass points the delivered intent at the payment screen, which then asks for order
        // 12's customer details with a form.
        InputBayarActivity again = Robolectric.buildActivity(InputBayarActivity.class, loaded).setup().get();
        assertEquals("12", form(request("showPesananPelanggan.php")).get("id_transaksi"));
        EditText guests = again.findViewById(R.id.edt_jumlah_orang);
        // jumlah_orang 2 from showPesananPelanggan.php fills the guests field once that reply is
        // handled.
        waitUntil(() -> guests.getText().toString().equals("2"));
        again.findViewById(R.id.btn_simpan_pesanan).performClick();
        // With an order id present, saving goes to the update endpoint instead of addPesanan.php.
        assertEquals("12", json(request("updatePesananPelanggan.php")).getString("id_transaksi"));

        // The order row's delete button asks for confirmation; deletePesanan.php then gets the id
        // as a form field.
        firstOrder().findViewById(R.id.btn_hapus_metode_pembayaran).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("12", form(request("deletePesanan.php")).get("id_transaksi"));
    }

    @Test
    @Config(qualifiers = "land")
    public void anOrderListedBeforeAnotherLoadsIntoTheLandscapeCartPane() throws Exception {
        // Two orders, 12 with two Nasi goreng and 13 with one Es teh; the first row is 12.
        answers.put("showPesanan.php", "{\"status\":\"1\",\"pesanan\":[{\"id_transaksi\":\"12\",\"diskon_persen\":\"0\"},{\"id_transaksi\":\"13\",\"diskon_persen\":\"0\"}],"
                + "\"detail_pesanan\":[{\"id_transaksi\":\"12\",\"id_barang\":\"1\",\"nama_barang\":\"Nasi goreng\",\"jumlah\":\"2\",\"harga_jual\":\"15000\",\"modal\":\"10000\"},"
                + "{\"id_transaksi\":\"13\",\"id_barang\":\"2\",\"nama_barang\":\"Es teh\",\"jumlah\":\"1\",\"harga_jual\":\"5000\",\"modal\":\"2000\"}]}");
        openCashier();
        // Set after openCashier, so its loads keep the empty cart and only a reload after the
        // order is added sees the two.
        answers.put("showKeranjang.php", "{\"data\":[{\"id_barang\":\"1\",\"nama_barang\":\"Nasi goreng\",\"jumlah\":\"2\","
                + "\"harga_dasar\":\"10000\",\"harga_jual\":\"15000\",\"gambar\":\"\"}]}");
        firstOrder().performClick();
        // In landscape, loading order 12 adds its 2 Nasi goreng to the server cart.
        assertEquals("2", form(request("addKeranjang.php")).get("jumlah"));
        TextView total = host.findViewById(R.id.tx_total_transaksi);
        // 30000 = 2 × 15000: order 13's Es teh is not added; the wait covers the cart reload that
        // sets the total.
        waitUntil(() -> total.getText().toString().equals("Rp 30000"));
    }

    @Test
    public void theOrderListClosedUnusedKeepsTheCartAndItsReplyAfterLeavingIsIgnored() throws Exception {
        // The cart holds two Nasi goreng before any order list is opened.
        answers.put("showKeranjang.php", CART_OF_TWO);
        openCashier();
        // Closed by its button, or by going back, the order list leaves the cart as it was.
        for (int closed = 4; closed <= 5; closed++) {
            // The menu item opens the order list dialog, closed here without picking an order.
            fragment.onOptionsItemSelected(new RoboMenuItem(R.id.pesanan_transaksi));
            AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
            if (closed == 4) {
                list.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            } else {
                list.cancel();
            }
            int reloads = closed;
            waitUntil(() -> Collections.frequency(served, "showKeranjang.php") >= reloads);
            settle();
            host.findViewById(R.id.counter_fab).performClick();
            // The cart handed to the cart screen still has its one row at 2.
            ArrayList<Transaction> cart = delivered(shadowOf(host).getNextStartedActivityForResult().intent).getParcelableArrayListExtra("list");
            assertEquals(1, cart.size());
            assertEquals("2", cart.get(0).getJumlah());
            assertEquals(2, ((CounterFab) host.findViewById(R.id.counter_fab)).getCount());
        }

        // Back on the screen and left at once: the replies come to a screen that is gone.
        hostController.pause().resume();
        // The fragment is removed right after the resume, before its reloads are answered.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Waits until showPesanan.php has been served at least four times; settle then runs the
        // main looper so the replies are handled with the fragment gone, and the test fails if
        // anything throws there.
        waitUntil(() -> Collections.frequency(served, "showPesanan.php") >= 4);
        settle();
    }

    /** The first row of the order list the menu's "Pesanan" opens. */
    View firstOrder() {
        // Each call opens the list again and takes the latest dialog's first row, laid out by row.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.pesanan_transaksi));
        return row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerListPesanan), 0);
    }
}
