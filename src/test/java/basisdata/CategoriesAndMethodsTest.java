package basisdata;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.KBarangActivity;
import com.nordenor.amresto.activity.MetodePembayaranActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CategoriesAndMethodsTest extends BasisDataTest {
    static final String ONE_CATEGORY = "{\"status\":\"1\",\"data\":[{\"id_kategori\":\"1\",\"nama\":\"Minuman\"}]}";
    static final String TWO_CATEGORIES = "{\"status\":\"1\",\"data\":[{\"id_kategori\":\"1\",\"nama\":\"Minuman\"},"
            + "{\"id_kategori\":\"2\",\"nama\":\"Makanan\"}]}";

    @Test
    public void aCategoryIsAddedToTheStoreAndListed() throws Exception {
        logIn();
        reply(ONE_CATEGORY);
        KBarangActivity activity = Robolectric.buildActivity(KBarangActivity.class).setup().get();
        // The user's id ("3") was sent where the field is the store's.
        assertEquals("7", form(request("showKategori.php")).get("id_toko"));

        ((EditText) activity.findViewById(R.id.edt_namak)).setText("Makanan");
        reply(DONE);
        reply(TWO_CATEGORIES);
        activity.findViewById(R.id.btn_simpan_kategori).performClick();
        Map<String, String> sent = form(request("addKategori.php"));
        assertEquals("7", sent.get("id_toko"));
        assertEquals("Makanan", sent.get("nama"));
        assertEquals("7", form(request("showKategori.php")).get("id_toko"));
        RecyclerView list = activity.findViewById(R.id.recyclerKBarang);
        waitUntil(() -> count(list) == 2);
        assertToast(R.string.tambah_kategori_berhasil);
    }

    @Test
    public void aCategoryStillInUseStaysListedAndAFreeOneGoes() throws Exception {
        logIn();
        reply(TWO_CATEGORIES);
        KBarangActivity activity = Robolectric.buildActivity(KBarangActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerKBarang);
        waitUntil(() -> count(list) == 2);

        row(list, 0).findViewById(R.id.btn_hapus_metode_pembayaran).performClick();
        reply("{\"status_code\":\"2\"}");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("1", form(request("deleteKategori.php")).get("id_kategori"));
        waitUntil(() -> context.getString(R.string.kategori_sedang_dipakai).equals(
                ShadowToast.getTextOfLatestToast()));
        assertEquals(2, count(list));

        row(list, 1).findViewById(R.id.btn_hapus_metode_pembayaran).performClick();
        reply(DONE);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("2", form(request("deleteKategori.php")).get("id_kategori"));
        waitUntil(() -> count(list) == 1);
        assertEquals("Minuman", ((TextView) row(list, 0).findViewById(R.id.tx_namakb)).getText().toString());
    }

    @Test
    public void paymentMethodsAreAddedAndDeleted() throws Exception {
        logIn();
        reply("{\"status_code\":\"1\",\"jumlah\":\"1\",\"data\":[{\"id\":\"1\",\"nama\":\"Tunai\"}]}");
        MetodePembayaranActivity activity = Robolectric.buildActivity(MetodePembayaranActivity.class).setup().get();
        assertEquals("7", form(request("showMetodePembayaran.php")).get("id_toko"));
        RecyclerView list = activity.findViewById(R.id.recyclerMetodePembayaran);
        waitUntil(() -> count(list) == 1);

        ((EditText) activity.findViewById(R.id.edt_namak)).setText("QRIS");
        reply(DONE);
        reply("{\"status_code\":\"1\",\"jumlah\":\"2\",\"data\":[{\"id\":\"1\",\"nama\":\"Tunai\"},{\"id\":\"2\",\"nama\":\"QRIS\"}]}");
        activity.findViewById(R.id.btn_simpan_metode_pembayaran).performClick();
        Map<String, String> sent = form(request("addMetodePembayaran.php"));
        assertEquals("7", sent.get("id_toko"));
        assertEquals("QRIS", sent.get("nama"));
        waitUntil(() -> count(list) == 2);

        row(list, 1).findViewById(R.id.btn_hapus_metode_pembayaran).performClick();
        reply(DONE);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("2", form(request("deleteMetodePembayaran.php")).get("id_metode_pembayaran"));
        waitUntil(() -> count(list) == 1);
        assertToast(R.string.hapus_berhasil);
    }
}
