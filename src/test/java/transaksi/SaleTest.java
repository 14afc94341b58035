/*
 * Drives the cashier flow end to end against canned server answers, keyed by endpoint name in
 * `answers`, and checks each request the screens send. The first test goes from product tiles to
 * the cart screen, to the payment screen, to the stored sale, then feeds the cart's result back to
 * the cashier. The second checks that a failing product list and an offline device both close the
 * wait dialog. Each later step reads the requests of the step before it, so the steps must keep
 * their order.
 */
package transaksi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.andremion.counterfab.CounterFab;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.InputBayarActivity;
import com.nordenor.amresto.activity.ListTransaksiActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import app.fragment.TransaksiFragment;

@RunWith(RobolectricTestRunner.class)
public class SaleTest extends CashierTest {

    @Test
    public void twoProductsGoFromTheTilesThroughTheCartToAStoredSaleThatEmptiesTheCart() throws Exception {
        // An empty payment-method list makes the cashier add "Cash" when it opens. That is why
        // this answer has to be set before openCashier.
        answers.put("showMetodePembayaran.php", "{\"status_code\":\"0\",\"jumlah\":\"0\"}");
        openCashier();
        // A store without payment methods gets "Cash".
        assertEquals("Cash", form(request("addMetodePembayaran.php")).get("nama"));
        // From here on the list holds Cash with id 4, which is the id the stored sale must carry.
        answers.put("showMetodePembayaran.php", "{\"status_code\":\"1\",\"jumlah\":\"1\",\"data\":[{\"id\":\"4\",\"nama\":\"Cash\"}]}");

        // Each tap's request is read before the next tap: taps' requests may overtake each other.
        tile(0).performClick();
        Map<String, String> added = form(request("addKeranjang.php"));
        assertEquals("device-1", added.get("uuid"));
        assertEquals("1", added.get("jumlah"));
        tile(0).performClick();
        // A second tap on the same tile sends the new total quantity, 2, not another 1.
        assertEquals("2", form(request("addKeranjang.php")).get("jumlah"));
        tile(1).performClick();
        assertEquals("2", form(request("addKeranjang.php")).get("id_barang"));
        CounterFab counter = host.findViewById(R.id.counter_fab);
        // The badge counts units, not lines: 2 of the first product plus 1 of the second gives 3.
        assertEquals(3, counter.getCount());

        counter.performClick();
        // The cashier starts the cart screen for a result. This intent is kept so that result can
        // be handed back at the end.
        ShadowActivity.IntentForResult forResult = shadowOf(host).getNextStartedActivityForResult();
        ListTransaksiActivity cart = Robolectric.buildActivity(ListTransaksiActivity.class, delivered(forResult.intent)).setup().get();
        // The cart screen's total works out as 2 × 15000 for the first product plus 5000 for the
        // second, 35000.
        assertEquals("Rp. 35000", ((TextView) cart.findViewById(R.id.tx_total_transaksi)).getText().toString());

        cart.findViewById(R.id.fab_listtransaksi).performClick();
        InputBayarActivity pay = Robolectric.buildActivity(InputBayarActivity.class, nextStarted(cart)).setup().get();
        // The store's 5% discount comes off 35000 and its 10% tax goes on the rest.
        assertEquals("Total : Rp 36575", ((TextView) pay.findViewById(R.id.tx_total)).getText().toString());
        // Payment methods load in the background, so the spinner is polled until it holds the one
        // method before the button is pressed.
        Spinner methods = pay.findViewById(R.id.spinner_metode);
        waitUntil(() -> methods.getAdapter() != null && methods.getAdapter().getCount() == 1);
        ((EditText) pay.findViewById(R.id.edt_bayar)).setText("40000");
        // The change is the amount paid minus the total: 40000 − 36575 = 3425.
        assertEquals("Kembalian : Rp 3425", ((TextView) pay.findViewById(R.id.tx_kembalian)).getText().toString());
        pay.findViewById(R.id.btn_bayar).performClick();

        JSONObject sale = json(request("addTransaksi.php"));
        assertEquals("1", sale.getString("tipe"));
        assertEquals("1", sale.getString("status"));
        assertEquals("36575", sale.getString("jual"));
        // The cost total is 2 × 10000 for the first line plus 2000 for the second.
        assertEquals("22000", sale.getString("modal"));
        assertEquals("40000", sale.getString("bayar"));
        assertEquals("1750", sale.getString("diskon"));
        // These amounts are the ones checked above: the discount is 5% of 35000 = 1750, and the
        // tax is 10% of 33250 = 3325.
        assertEquals("3325", sale.getString("pajak"));
        assertEquals("4", sale.getString("id_metode_pembayaran"));
        JSONArray lines = sale.getJSONArray("barang");
        assertEquals(2, lines.length());
        assertEquals("2", lines.getJSONObject(0).getString("stok"));
        assertEquals("10000", lines.getJSONObject(0).getString("harga"));
        assertEquals("15000", lines.getJSONObject(0).getString("harga_jual"));
        // Once the sale is stored, this device's cart is deleted by its uuid.
        assertEquals("device-1", form(request("deleteListKeranjang.php")).get("uuid"));
        waitUntil(pay::isFinishing);
        assertTrue(cart.isFinishing());

        // The cart screen's result 111 empties the cashier's cart.
        shadowOf(host).receiveResult(forResult.intent, shadowOf(cart).getResultCode(), null);
        assertEquals(111, shadowOf(cart).getResultCode());
        assertEquals(0, counter.getCount());
    }

    @Test
    public void productsThatFailToLoadCloseTheWaitDialogOfflineWithAMessage() throws Exception {
        answers.put("showBarang.php", ERROR);
        Dialog waiting = open();
        // The wait needs three product-list requests, so a failing list is fetched more than once
        // before the dialog closes.
        waitUntil(() -> Collections.frequency(served, "showBarang.php") >= 3);
        settle();
        assertFalse(waiting.isShowing());

        // Offline, the dialog still closes, and the user sees a toast asking them to check the
        // connection.
        goOffline();
        Dialog offline = open();
        waitUntil(() -> !offline.isShowing());
        assertEquals("Harap periksa koneksi internet", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the cashier screen; its wait dialog. */
    Dialog open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once. The dialog it shows is then the latest one when
        // it is read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TransaksiFragment()).commitNow();
        return ShadowDialog.getLatestDialog();
    }
}
