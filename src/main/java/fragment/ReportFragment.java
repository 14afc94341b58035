package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.HutPitActivity;
import com.nordenor.amresto.activity.LaporanPengeluaranActivity;
import com.nordenor.amresto.activity.LaporanTransaksiActivity;
import com.nordenor.amresto.activity.ListHutPitActivity;

/**
 * Menu of the report screens: the transaction report, debts and receivables, and the daily
 * expense reports. Each button only starts its activity. Receivables go through HutPitActivity,
 * the debts and receivables screen; debts, whose button that screen hides, open
 * ListHutPitActivity with jenis "1" directly.
 */
public class ReportFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report, container, false);

        rootView.findViewById(R.id.btn_laporan_transaksi).setOnClickListener(v ->
                startActivity(new Intent(getContext(), LaporanTransaksiActivity.class)));
        rootView.findViewById(R.id.btn_hutang).setOnClickListener(v ->
                startActivity(new Intent(getContext(), ListHutPitActivity.class).putExtra("jenis", "1")));
        rootView.findViewById(R.id.btn_piutang).setOnClickListener(v ->
                startActivity(new Intent(getContext(), HutPitActivity.class)));
        rootView.findViewById(R.id.btn_laporan_pengeluaran).setOnClickListener(v ->
                startActivity(new Intent(getContext(), LaporanPengeluaranActivity.class)));

        return rootView;
    }
}
