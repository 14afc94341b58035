package basisdata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.ApiTest;

/** What the basis data tests share: rows of a list, answers to a dialog, the last toast. */
abstract class BasisDataTest extends ApiTest {
    static final String PRODUCTS = "{\"status\":1,\"data\":["
            + "{\"id\":\"11\",\"id_kategori\":\"1\",\"nama\":\"Kopi\",\"kode\":\"K1\",\"harga\":\"3000\",\"harga_jual\":\"5000\","
            + "\"harga_asli\":\"5000\",\"stok\":\"10\",\"diskon\":\"0\",\"satuan\":\"gelas\",\"image\":\"\",\"status\":\"1\"},"
            + "{\"id\":\"12\",\"id_kategori\":\"2\",\"nama\":\"Teh\",\"kode\":\"T1\",\"harga\":\"2500\",\"harga_jual\":\"4000\","
            + "\"harga_asli\":\"4000\",\"stok\":\"8\",\"diskon\":\"0\",\"satuan\":\"gelas\",\"image\":\"\",\"status\":\"0\"}]}";
    static final String DONE = "{\"status_code\":\"1\"}";

    /** The view of row i, after laying the list out as a screen would. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE...) of the dialog shown last. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertToast(int string) {
        assertEquals(context.getString(string), ShadowToast.getTextOfLatestToast());
    }

    /** Confirms the delete of row i of a list whose rows have a delete button. */
    static void deleteRow(RecyclerView list, int i) {
        row(list, i).findViewById(R.id.btn_hapus_metode_pembayaran).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
    }
}
