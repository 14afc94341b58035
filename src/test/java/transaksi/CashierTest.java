package transaksi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nordenor.amresto.R;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.fragment.TransaksiFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import testing.ApiTest;

/**
 * The cashier screen's server: each endpoint answers what answers holds for it (a store with two
 * products, an empty cart, no orders, one payment method; ERROR: an HTTP error status with no
 * body), anything else {"status_code":"1"}.
 */
public abstract class CashierTest extends ApiTest {
    static final String PRODUCTS = "{\"status\":1,\"data\":["
            + "{\"id\":\"1\",\"id_kategori\":\"2\",\"nama\":\"Nasi goreng\",\"kode\":\"899\",\"harga\":\"10000\",\"harga_jual\":\"15000\",\"harga_asli\":\"15,000\",\"stok\":\"20\",\"status\":\"1\"},"
            + "{\"id\":\"2\",\"id_kategori\":\"3\",\"nama\":\"Es teh\",\"kode\":\"123\",\"harga\":\"2000\",\"harga_jual\":\"5000\",\"harga_asli\":\"5,000\",\"stok\":\"50\",\"status\":\"1\"}]}";
    /** The server cart: two of Nasi goreng. */
    static final String CART_OF_TWO = "{\"data\":[{\"id_barang\":\"1\",\"nama_barang\":\"Nasi goreng\",\"jumlah\":\"2\","
            + "\"harga_dasar\":\"10000\",\"harga_jual\":\"15000\",\"gambar\":\"\"}]}";
    static final String ERROR = "500";
    static final String NO_ORDERS = "{\"status\":\"1\",\"pesanan\":[],\"detail_pesanan\":[]}";

    final Map<String, String> answers = new ConcurrentHashMap<>();
    /** The endpoints answered so far. */
    final List<String> served = new CopyOnWriteArrayList<>();
    ActivityController<AppCompatActivity> hostController;
    AppCompatActivity host;
    TransaksiFragment fragment;

    @Before
    public void answerByEndpoint() {
        logIn();
        answers.put("showBarang.php", PRODUCTS);
        answers.put("showKeranjang.php", "{\"data\":[]}");
        answers.put("showPesanan.php", NO_ORDERS);
        answers.put("showKategori.php", "{\"status\":\"1\",\"data\":[]}");
        answers.put("showMetodePembayaran.php", "{\"status_code\":\"1\",\"jumlah\":\"1\",\"data\":[{\"id\":\"4\",\"nama\":\"Cash\"}]}");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String endpoint = path.substring(path.lastIndexOf('/') + 1);
                served.add(endpoint);
                String body = answers.getOrDefault(endpoint, "{\"status_code\":\"1\"}");
                if (body.equals(ERROR)) {
                    return new MockResponse().setResponseCode(500);
                }
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
    }

    /**
     * Opens the cashier screen in a plain activity and waits for what it loads: the products three
     * times (onCreateView, resetCart, onResume), each followed by the orders and the server cart,
     * whose late reply would empty a cart filled after it.
     */
    void openCashier() {
        hostController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = hostController.get();
        fragment = new TransaksiFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitUntil(() -> Collections.frequency(served, "showPesanan.php") >= 3
                && Collections.frequency(served, "showKeranjang.php") >= 3);
        settle();
    }

    View tile(int position) {
        return row(host.findViewById(R.id.recyclerTransaksi), position);
    }

    /** The row at position of a list, laid out first; null while it has no such row. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The body of a JSON request. */
    static JSONObject json(RecordedRequest request) throws Exception {
        return new JSONObject(request.getBody().readUtf8());
    }

    /** The intent as the started activity receives it: its extras written to a parcel and read back. */
    static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    static Intent nextStarted(android.app.Activity activity) {
        return delivered(shadowOf(activity).getNextStartedActivity());
    }
}
