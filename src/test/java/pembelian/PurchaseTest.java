/*
 * Covers the purchase flow: products are added to a list, then paid for on a payment screen where
 * a supplier is chosen, debt details are given and the transaction is posted as JSON to
 * addTransaksi.php. buy() fakes the product picker's result and fills the price dialog, so the
 * list is built without running the picker. nextStarted hands the launched intent to a newly built
 * payment activity. The second test checks that failing and offline answers keep the screen open
 * with its waiting dialog closed.
 */
package pembelian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.BayarPembelianActivity;
import com.nordenor.amresto.activity.DBarangActivity;
import com.nordenor.amresto.activity.PembelianActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.model.Product;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends ServerTest {

    /** Picks a product in the picker, then gives its price and quantity in the dialog. */
    private void buy(PembelianActivity purchase, String id, String name, String price, String qty) {
        // The FAB is expected to open the picker for a result with tipe "1". The returned harga of
        // 9000 is replaced by the price typed into the dialog, as the row text in the test shows.
        purchase.findViewById(R.id.fab_belibarang).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(purchase).getNextStartedActivityForResult();
        assertEquals(DBarangActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals("1", picker.intent.getStringExtra("tipe"));
        Intent picked = new Intent().putExtra("result", "0").putExtra("id_barang", id).putExtra("nama", name)
                .putExtra("kode", "899").putExtra("harga", "9000");
        // Delivering the result is expected to open the price and quantity dialog for the picked
        // product.
        shadowOf(purchase).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_harga)).setText(price);
        ((EditText) dialog.findViewById(R.id.edt_jumlah)).setText(qty);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoProductsBoughtOnDebtFromThePickedSupplierAreStoredAndBothScreensClose() throws Exception {
        // Only the entry with tipe "1" is expected in the supplier list, which is why the payment
        // screen waits for exactly one row.
        answers.put("showListPelSup.php", "{\"status\":\"1\",\"data\":[{\"id_pelsup\":\"9\",\"nama\":\"Bu Rina\",\"tipe\":\"0\"},"
                + "{\"id_pelsup\":\"8\",\"nama\":\"Pak Supli\",\"tipe\":\"1\"}]}");
        PembelianActivity purchase = Robolectric.buildActivity(PembelianActivity.class).setup().get();
        buy(purchase, "1", "Beras", "12500", "2");
        buy(purchase, "2", "Gula", "3000", "4");
        RecyclerView lines = purchase.findViewById(R.id.recyclerBeliBarang);
        // Each row reads quantity x price = subtotal, here 2 x 12500 = 25000.
        assertEquals("2 x 12500 = 25000", ((TextView) row(lines, 0).findViewById(R.id.tx_hargadb)).getText().toString());

        purchase.findViewById(R.id.btn_lanjut_beli).performClick();
        BayarPembelianActivity pay = Robolectric.buildActivity(BayarPembelianActivity.class, nextStarted(purchase)).setup().get();
        // The title is the sum of subtotals: 25000 + 4 x 3000 = 37000. The jumlah sent later is 2
        // + 4 = 6 items.
        assertEquals("37000", pay.getTitle().toString());
        RecyclerView suppliers = pay.findViewById(R.id.recyclerListPelsup);
        waitUntil(() -> suppliers.getAdapter().getItemCount() == 1);
        row(suppliers, 0).performClick();
        assertEquals("Pemasok : Pak Supli", ((TextView) pay.findViewById(R.id.tx_suplier)).getText().toString());
        // Checking the debt box is expected to send status "0" together with the due date and note
        // typed below.
        pay.findViewById(R.id.check_hutang).performClick();
        ((EditText) pay.findViewById(R.id.edt_jatuh_tempo)).setText("2026-02-01");
        ((EditText) pay.findViewById(R.id.edt_keterangan)).setText("Nota 12");
        pay.findViewById(R.id.btn_bayar).performClick();

        JSONObject sent = new JSONObject(request("addTransaksi.php").getBody().readUtf8());
        assertEquals("7", sent.getString("id_toko"));
        assertEquals("0", sent.getString("tipe"));
        assertEquals("0", sent.getString("status"));
        assertEquals("37000", sent.getString("modal"));
        assertEquals("6", sent.getString("jumlah"));
        assertEquals("8", sent.getString("id_pelsup"));
        assertEquals("2026-02-01", sent.getString("jatuh_tempo"));
        assertEquals("Nota 12", sent.getString("keterangan"));
        JSONArray bought = sent.getJSONArray("barang");
        assertEquals(2, bought.length());
        assertEquals("1", bought.getJSONObject(0).getString("id"));
        assertEquals("12500", bought.getJSONObject(0).getString("harga"));
        assertEquals("4", bought.getJSONObject(1).getString("stok"));
        // After a successful post, both the payment screen and the purchase list close.
        waitUntil(pay::isFinishing);
        assertTrue(purchase.isFinishing());
    }

    @Test
    public void aFailedSupplierLoadOrPaymentEndsTheWaitAndSaysSo() throws Exception {
        // Both scripts answer "500". The supplier load ends with a toast and the waiting dialog
        // dismissed, and paying shows a failure toast.
        answers.put("showListPelSup.php", "500");
        answers.put("addTransaksi.php", "500");
        // The payment screen reads its products from the "list" extra, here filled with one
        // product built directly.
        ArrayList<Product> bought = new ArrayList<>();
        bought.add(new Product("1", "12500", "2", "Beras"));
        Intent intent = new Intent(context, BayarPembelianActivity.class).putParcelableArrayListExtra("list", bought);
        BayarPembelianActivity pay = Robolectric.buildActivity(BayarPembelianActivity.class, intent).setup().get();
        toast(R.string.tidak_ada_supplier);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pay.findViewById(R.id.btn_bayar).performClick();
        toast(R.string.transaksi_gagal);

        // Offline, paying only shows the connection toast and the screen stays. A new payment
        // screen started offline also dismisses its waiting dialog.
        goOffline();
        pay.findViewById(R.id.btn_bayar).performClick();
        toast(R.string.harap_periksa_koneksi_internet);
        assertFalse(pay.isFinishing());
        Robolectric.buildActivity(BayarPembelianActivity.class, intent).setup();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
