/*
 * Checks that the cashier screen's cart keeps its quantities in step with the server cart, and
 * that the payment screen accepts or refuses a sale, in portrait and in landscape, where the cart
 * list is on the cashier screen itself. Each test opens the cashier screen, a cart screen or a
 * payment screen, clicks views and dialog buttons, then reads the request the app sent with
 * request(endpoint) and form or json, or checks the text, counter or toast it shows. The server
 * answers from the answers map filled before each test, so a test that changes an entry does so
 * before the screen loads that endpoint. Intents handed from one screen to the next go through
 * delivered, so the receiving screen sees parceled extras.
 */
package transaksi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.andremion.counterfab.CounterFab;
import com.google.zxing.integration.android.IntentIntegrator;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.InputBayarActivity;
import com.nordenor.amresto.activity.ListTransaksiActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import app.model.Transaction;

@RunWith(RobolectricTestRunner.class)
public class CartRulesTest extends CashierTest {

    @Test
    public void quantitiesAddedToAReloadedCartEditedInTheCartScreenOrScannedReachTheServerCart() throws Exception {
        // Set before openCashier, so each of its three cart loads returns two of Nasi goreng; the
        // counter's 2 comes from that reply, not from taps.
        answers.put("showKeranjang.php", CART_OF_TWO);
        openCashier();
        CounterFab counter = host.findViewById(R.id.counter_fab);
        waitUntil(() -> counter.getCount() == 2);
        // One more of a product already in the server cart makes 3, not 0.
        tile(0).performClick();
        assertEquals("3", form(request("addKeranjang.php")).get("jumlah"));
        // The counter follows the same sum: 2 reloaded plus 1 tapped.
        assertEquals(3, counter.getCount());

        // A quantity changed in the cart screen is sent under the device's uuid.
        counter.performClick();
        // The counter's click starts the cart screen for a result; the test builds that activity
        // itself from the recorded intent.
        ListTransaksiActivity cart = Robolectric.buildActivity(ListTransaksiActivity.class,
                delivered(shadowOf(host).getNextStartedActivityForResult().intent)).setup().get();
        // Its quantity buttons need its products: they are in when its wait dialog closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        RecyclerView rows = cart.findViewById(R.id.recyclerListTransaksi);
        // Row 0 is the only product in the cart, Nasi goreng, now at 3.
        row(rows, 0).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.btn_plus).performClick();
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Map<String, String> updated = form(request("updateKeranjang.php"));
        assertEquals("device-1", updated.get("uuid"));
        // 3 plus one press of plus gives 4; uuid is the value logIn stored under UUID.
        assertEquals("4", updated.get("jumlah"));
        // 4 × 15000 = 60000.
        assertEquals("Rp 60000", ((TextView) cart.findViewById(R.id.tx_total_transaksi)).getText().toString());

        // A scanned code adds the quantity typed in, here and on the server.
        fragment.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "123"));
        // The scan result opens a quantity dialog; code 123 is Es teh's kode in PRODUCTS, so
        // id_barang is 2.
        AlertDialog scan = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) scan.findViewById(R.id.edt_jumlah)).setText("2");
        scan.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Map<String, String> scanned = form(request("addKeranjang.php"));
        assertEquals("2", scanned.get("id_barang"));
        assertEquals("2", scanned.get("jumlah"));
        // 5 is the 3 counted before plus 2 scanned; the edit to 4 made in the separate cart screen
        // does not reach this counter.
        assertEquals(5, counter.getCount());
        // Scanned again, it adds to its row: the server cart, one row a product, gets 3.
        fragment.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "123"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Nothing is typed this time and 3 = 2 + 1, so the dialog's default adds one; the counter
        // goes from 5 to 6.
        assertEquals("3", form(request("addKeranjang.php")).get("jumlah"));
        assertEquals(6, counter.getCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void aRowEditedInTheLandscapeCartPaneLeavesTheRestOfTheCartPayableAndAnEmptyCartIsNot() throws Exception {
        // The default empty cart; tile 0 twice and tile 1 once give Nasi goreng 2 and Es teh 1.
        openCashier();
        tile(0).performClick();
        tile(0).performClick();
        tile(1).performClick();
        RecyclerView rows = host.findViewById(R.id.recyclerListTransaksi);
        // Row 1 is Es teh, as the deleted id_barang 2 shows; one press of minus takes it from 1 to
        // 0, and saving a zero sends a delete.
        row(rows, 1).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.btn_min).performClick();
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("2", form(request("deleteKeranjang.php")).get("id_barang"));
        // Only Nasi goreng is left: 2 × 15000 = 30000.
        assertEquals("Rp 30000", ((TextView) host.findViewById(R.id.tx_total_transaksi)).getText().toString());

        host.findViewById(R.id.fab_listtransaksi).performClick();
        // The pay button passes the remaining rows; nextStarted parcels the intent as it would be
        // delivered.
        ArrayList<Transaction> paid = nextStarted(host).getParcelableArrayListExtra("list");
        assertEquals(1, paid.size());
        assertEquals("2", paid.get(0).getJumlah());

        // Deleting the last row empties the cart; settle lets its request and reply be handled
        // before the pay button is tried.
        row(rows, 0).performClick();
        edit = (AlertDialog) ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.btn_delete).performClick();
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        host.findViewById(R.id.fab_listtransaksi).performClick();
        // With nothing in the cart, no activity starts and only the toast appears.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("Tidak ada barang yang dipilih", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "land")
    public void aReloadedCartShowsOnItsTileAndItsRowHiddenBySearchCanBeDropped() throws Exception {
        // Set before opening, so every cart load returns two of Nasi goreng.
        answers.put("showKeranjang.php", CART_OF_TWO);
        openCashier();
        // Back on the screen, its one reload shows the server cart's quantity on the tile.
        hostController.pause().resume();
        // openCashier already saw three cart loads; the resume adds a fourth.
        waitUntil(() -> Collections.frequency(served, "showKeranjang.php") >= 4);
        settle();
        // Nasi goreng's tile shows the reloaded quantity, 2.
        assertEquals("2", chosen(0));

        // A row hidden by a search is dropped too, and its tile counts from 0 again.
        EditText search = host.findViewById(R.id.edt_searchtrans);
        // While "teh" is in the search field, position 0 of the cart list is still Nasi goreng, as
        // the deleted id_barang 1 shows.
        search.setText("teh");
        row(host.findViewById(R.id.recyclerListTransaksi), 0).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.btn_delete).performClick();
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1", form(request("deleteKeranjang.php")).get("id_barang"));
        search.setText("");
        // With the search cleared, the tile has lost its 2: it reads as not chosen, and a tap
        // sends 1 instead of 3.
        assertEquals("Belum terpilih", chosen(0));
        tile(0).performClick();
        assertEquals("1", form(request("addKeranjang.php")).get("jumlah"));
    }

    @Test
    public void theCartScreenEditsWithoutItsProductsAndACancelledEditChangesNothing() throws Exception {
        // The product list fails with HTTP 500, so the cart screen has only the row in its intent
        // to work from.
        answers.put("showBarang.php", ERROR);
        ArrayList<Transaction> list = new ArrayList<>();
        list.add(new Transaction("1", "Nasi goreng", "2", "10000", "20", "15,000", "15000", "1", null, "1", "2"));
        Intent intent = new Intent(context, ListTransaksiActivity.class).putParcelableArrayListExtra("list", list);
        ListTransaksiActivity cart = Robolectric.buildActivity(ListTransaksiActivity.class, delivered(intent)).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Rows are touched only after the loading dialog closes.
        waitUntil(() -> !loading.isShowing());

        RecyclerView rows = cart.findViewById(R.id.recyclerListTransaksi);
        row(rows, 0).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.btn_plus).performClick();
        // 2 + 1 − 4 would be −1, but the row stops at 0: it goes 2, 3, 2, 1, 0, 0, shown live
        // while the dialog is open.
        for (int i = 0; i < 4; i++) {
            edit.findViewById(R.id.btn_min).performClick();
        }
        assertEquals("0 x Rp 15000", ((TextView) row(rows, 0).findViewById(R.id.tx_jumlah_keranjang)).getText().toString());
        // Cancel puts the row back at its quantity before the dialog, 2.
        edit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals("2 x Rp 15000", ((TextView) row(rows, 0).findViewById(R.id.tx_jumlah_keranjang)).getText().toString());
        cart.findViewById(R.id.fab_listtransaksi).performClick();
        ArrayList<Transaction> paid = nextStarted(cart).getParcelableArrayListExtra("list");
        // The pay button sends the restored 2, not the 0 shown during the edit.
        assertEquals("2", paid.get(0).getJumlah());

        // With the server shut down, a fresh cart screen's load fails; its wait dialog still
        // closes and the connection toast shows.
        goOffline();
        Robolectric.buildActivity(ListTransaksiActivity.class, delivered(intent)).setup();
        Dialog waiting = ShadowDialog.getLatestDialog();
        waitUntil(() -> !waiting.isShowing());
        assertEquals("Harap periksa koneksi internet", ShadowToast.getTextOfLatestToast());
    }

    /** What a product tile says is chosen of it. */
    String chosen(int position) {
        // The tile's tx_belitrans text: "2" after the reload above, or "Belum terpilih" for a
        // product not in the cart.
        return ((TextView) tile(position).findViewById(R.id.tx_belitrans)).getText().toString();
    }

    @Test
    public void aCashSaleNeedsTheTotalPaidACreditSaleACustomerAndASaleItems() throws Exception {
        // One Nasi goreng row at 15000 × 2 = 30000, the jual total checked below.
        ArrayList<Transaction> cart = new ArrayList<>();
        cart.add(new Transaction("1", "Nasi goreng", "2", "10000", "20", "15,000", "15000", "1", null, "1", "2"));
        InputBayarActivity pay = open(cart);
        ((EditText) pay.findViewById(R.id.edt_bayar)).setText("29,999");
        // 29,999 is below the 30000 total, so the sale is refused with a toast.
        pay.findViewById(R.id.btn_bayar).performClick();
        assertEquals("Uang yang dibayar kurang", ShadowToast.getTextOfLatestToast());

        // On credit a part may be paid; the sale stays open (status 0) on the customer picked in the
        // customer list.
        CheckBox credit = pay.findViewById(R.id.check_piutang);
        // Ticking credit starts the customer list with tipe 3; receiveResult plays back the chosen
        // customer, id 9.
        credit.performClick();
        Intent customers = shadowOf(pay).getNextStartedActivity();
        assertEquals("3", customers.getStringExtra("tipe"));
        shadowOf(pay).receiveResult(customers, Activity.RESULT_OK, new Intent().putExtra("id_pelsup", "9").putExtra("nama", "Bu Rina"));
        ((EditText) pay.findViewById(R.id.edt_bayar)).setText("10000");
        // 10000 is less than 30000 yet accepted on credit; the sale goes out as a JSON body, not a
        // form.
        pay.findViewById(R.id.btn_bayar).performClick();
        JSONObject sale = json(request("addTransaksi.php"));
        assertEquals("0", sale.getString("status"));
        assertEquals("9", sale.getString("id_pelsup"));
        assertEquals("10000", sale.getString("bayar"));
        assertEquals("30000", sale.getString("jual"));

        // An empty cart is refused before anything is sent.
        InputBayarActivity empty = open(new ArrayList<>());
        empty.findViewById(R.id.btn_bayar).performClick();
        assertEquals("Tidak ada barang yang dipilih", ShadowToast.getTextOfLatestToast());
        // The request count is the same before and after settle, so nothing is sent late either.
        int sent = server.getRequestCount();
        settle();
        assertEquals(sent, server.getRequestCount());
    }

    /**
     * Opens the payment screen with no order id, tax or discount, and waits until the methods
     * spinner has an adapter before the test clicks anything.
     */
    InputBayarActivity open(ArrayList<Transaction> cart) {
        Intent intent = new Intent(context, InputBayarActivity.class).putParcelableArrayListExtra("list", cart)
                .putExtra("pesanan", "").putExtra("pajak", "0").putExtra("diskon", "0");
        InputBayarActivity pay = Robolectric.buildActivity(InputBayarActivity.class, delivered(intent)).setup().get();
        Spinner methods = pay.findViewById(R.id.spinner_metode);
        waitUntil(() -> methods.getAdapter() != null);
        return pay;
    }
}
