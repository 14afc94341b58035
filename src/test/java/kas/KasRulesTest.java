/*
 * Covers the checks the cash forms make before anything is sent. Saving without an account,
 * without both transfer accounts, with an empty or blank field, or with an unnamed account shows a
 * toast and sends no request. A last test checks that a recycled cash flow row loses the colour of
 * the transfer entry it showed before.
 */
package kas;

import static kas.KasJobsTest.ACCOUNTS;
import static kas.KasJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.AddKasActivity;
import com.nordenor.amresto.activity.AkunKasActivity;
import com.nordenor.amresto.activity.MutasiKasActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.adapter.CashFlowAdapter;
import app.model.FinanceEntry;
import testing.ApiTest;

/** The rules the cash forms and lists rest on: no account chosen, an empty field, recycled rows. */
@RunWith(RobolectricTestRunner.class)
public class KasRulesTest extends ApiTest {
    /**
     * A reply with status "0" and no rows, which leaves the account spinners empty.
     */
    static final String NO_ACCOUNTS = "{\"status\":\"0\",\"data\":[]}";

    @Before
    public void session() {
        logIn();
    }

    /** Clicks save and returns the toast shown, checking that nothing was sent. */
    String save(android.app.Activity activity, int button, int requestsBefore) {
        // Clearing the toasts first means that a save which shows no toast returns null rather
        // than an older toast.
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        settle();
        // The server's request count must still equal the count from before the click, so a
        // refused save has sent nothing.
        assertEquals(requestsBefore, server.getRequestCount());
        return ShadowToast.getTextOfLatestToast();
    }

    static void fill(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void cashEntryNeedsAnAccountAndEveryField() {
        String refused = context.getString(R.string.harap_isi_semua_kolom);
        // No accounts loaded (the store has none): the spinner has no position at all
        reply(NO_ACCOUNTS);
        AddKasActivity activity = open(AddKasActivity.class, new Intent().putExtra("jenis", "1"));
        waitUntil(() -> context.getString(R.string.tidak_ada_akun_kas).equals(ShadowToast.getTextOfLatestToast()));
        fill(activity, R.id.edt_nominal_kas, "5000");
        fill(activity, R.id.edt_ket_kas, "Modal");
        // The only request so far is the account load, so a count of 1 means the save itself sent
        // nothing.
        assertEquals(refused, save(activity, R.id.btn_simpan_kas, 1));

        reply(ACCOUNTS);
        activity.loadAccounts();
        Spinner account = activity.findViewById(R.id.spin_arus_kas);
        waitUntil(() -> account.getCount() == 3);
        // After the reload the count is 2, and with the spinner left on its first entry, ahead of
        // the accounts, the save is still refused.
        assertEquals(refused, save(activity, R.id.btn_simpan_kas, 2));
        account.setSelection(1);
        // A note of spaces only counts as empty, even with an account chosen.
        fill(activity, R.id.edt_ket_kas, "   ");
        assertEquals(refused, save(activity, R.id.btn_simpan_kas, 2));
    }

    @Test
    public void transferNeedsBothAccountsAndAnAmount() {
        reply(NO_ACCOUNTS);
        MutasiKasActivity activity = open(MutasiKasActivity.class, new Intent());
        waitUntil(() -> context.getString(R.string.tidak_ada_akun_kas).equals(ShadowToast.getTextOfLatestToast()));
        fill(activity, R.id.edt_nominal_kas, "5000");
        assertEquals(context.getString(R.string.harap_pilih_akun_kas_dari), save(activity, R.id.btn_simpan_kas, 1));

        reply(ACCOUNTS);
        activity.loadAccounts();
        Spinner from = activity.findViewById(R.id.spin_dari_kas);
        waitUntil(() -> from.getCount() == 3);
        // Each missing piece has its own message, checked in order: the source account first, then
        // the target account, then the amount.
        assertEquals(context.getString(R.string.harap_pilih_akun_kas_dari), save(activity, R.id.btn_simpan_kas, 2));
        from.setSelection(1);
        assertEquals(context.getString(R.string.harap_pilih_akun_kas_ke), save(activity, R.id.btn_simpan_kas, 2));
        ((Spinner) activity.findViewById(R.id.spin_ke_kas)).setSelection(2);
        fill(activity, R.id.edt_nominal_kas, "");
        assertEquals(context.getString(R.string.harap_isi_semua_kolom), save(activity, R.id.btn_simpan_kas, 2));
    }

    @Test
    public void cashAccountNeedsAName() {
        reply(ACCOUNTS);
        AkunKasActivity activity = open(AkunKasActivity.class, new Intent());
        settle();
        assertEquals(context.getString(R.string.harap_isi_nama_akun_kas), save(activity, R.id.btn_simpan_akun, 1));
    }

    @Test
    public void recycledCashRowDoesNotKeepTheTransferColour() {
        Gson gson = new Gson();
        // Both entries have jenis "1"; the first one, noted Mutasi, is the one shown in green.
        FinanceEntry transfer = gson.fromJson("{\"id\":\"5\",\"nama\":\"Laci\",\"nominal\":\"1000\",\"keterangan\":\"Mutasi\",\"jenis\":\"1\"}", FinanceEntry.class);
        FinanceEntry other = gson.fromJson("{\"id\":\"6\",\"nama\":\"Bank\",\"nominal\":\"2000\",\"keterangan\":\"Listrik\",\"jenis\":\"1\"}", FinanceEntry.class);
        CashFlowAdapter adapter = new CashFlowAdapter(Arrays.asList(transfer, other), context);
        CashFlowAdapter.CashFlowViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // One holder is bound first to the transfer and then to the other entry, as a recycled row
        // would be, and the green from the transfer must not remain.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(Color.GREEN, holder.noteView.getCurrentTextColor());
        adapter.onBindViewHolder(holder, 1);
        assertNotEquals(Color.GREEN, holder.noteView.getCurrentTextColor());
    }
}
