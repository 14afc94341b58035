/*
 * A menu fragment whose buttons each start one master-data activity through open, with no extras
 * passed.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.DBarangActivity;
import com.nordenor.amresto.activity.DisPajSelectedActivity;
import com.nordenor.amresto.activity.KBarangActivity;
import com.nordenor.amresto.activity.MetodePembayaranActivity;
import com.nordenor.amresto.activity.PelSupActivity;
import com.nordenor.amresto.activity.PembelianActivity;

/**
 * Menu of the master data screens: products, categories, customers and suppliers, payment
 * methods, tax and discount, and purchases. Each button only starts its activity.
 */
public class BasisDataFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_basis_data, container, false);

        // Each button id must exist in fragment_basis_data; a missing id would make findViewById
        // return null and throw here.
        rootView.findViewById(R.id.btn_barang).setOnClickListener(v -> open(DBarangActivity.class));
        rootView.findViewById(R.id.btn_kategori).setOnClickListener(v -> open(KBarangActivity.class));
        rootView.findViewById(R.id.btn_pelsup).setOnClickListener(v -> open(PelSupActivity.class));
        rootView.findViewById(R.id.btn_metode_pembayaran).setOnClickListener(v -> open(MetodePembayaranActivity.class));
        rootView.findViewById(R.id.btn_dispaj).setOnClickListener(v -> open(DisPajSelectedActivity.class));
        rootView.findViewById(R.id.btn_pembelian).setOnClickListener(v -> open(PembelianActivity.class));

        return rootView;
    }

    /**
     * Builds an explicit intent from the fragment's context for the given activity class.
     */
    private void open(Class<?> activity) {
        startActivity(new Intent(getContext(), activity));
    }
}
