/*
 * Shows the cash menu: onCreateView inflates fragment_kas, looks up five buttons and wires each to
 * a private method that starts one activity. Cash-in and cash-out open the same AddKasActivity and
 * differ only in the string extra "jenis", "1" for in and "0" for out. The other three buttons
 * open their own activities with no extras.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.AddKasActivity;
import com.nordenor.amresto.activity.AkunKasActivity;
import com.nordenor.amresto.activity.ArusKasActivity;
import com.nordenor.amresto.activity.MutasiKasActivity;

public class KasFragment extends Fragment {

    Button akunKasButton;
    Button arusKasButton;
    Button kasMasukButton;
    Button kasKeluarButton;
    Button mutasiKasButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_kas, container, false);

        // Each lookup must find its id in fragment_kas, or the field stays null and its
        // setOnClickListener call below throws.
        akunKasButton =  rootView.findViewById(R.id.btn_akun_kas);
        arusKasButton =  rootView.findViewById(R.id.btn_arus_kas);
        kasMasukButton =  rootView.findViewById(R.id.btn_kas_masuk);
        kasKeluarButton =  rootView.findViewById(R.id.btn_kas_keluar);
        mutasiKasButton =  rootView.findViewById(R.id.btn_kas_mutasi);


        // Set click listeners
        akunKasButton.setOnClickListener(v -> {
            openAkunKas(v);
        });

        arusKasButton.setOnClickListener(v -> {
            openArusKas(v);
        });

        kasMasukButton.setOnClickListener(v -> {
            openAddKasMasuk(v);
        });

        kasKeluarButton.setOnClickListener(v -> {
            openAddKasKeluar(v);
        });

        mutasiKasButton.setOnClickListener(v -> {
            openMutasiKas(v);
        });

        return rootView;
    }

    private void openAkunKas(View view) {
        startActivity(new Intent(getContext(), AkunKasActivity.class));
    }

    private void openArusKas(View view) {
        startActivity(new Intent(getContext(), ArusKasActivity.class));
    }

    /**
     * Cash-in entry. The value is put as a String, so the receiving activity must read it back as
     * a String to tell "1" from "0".
     */
    private void openAddKasMasuk(View view) {
        startActivity(new Intent(getContext(), AddKasActivity.class).putExtra("jenis", "1"));
    }

    /**
     * Cash-out entry, sending "jenis" as "0".
     */
    private void openAddKasKeluar(View view) {
        startActivity(new Intent(getContext(), AddKasActivity.class).putExtra("jenis", "0"));
    }

    private void openMutasiKas(View view) {
        startActivity(new Intent(getContext(), MutasiKasActivity.class));
    }

}
