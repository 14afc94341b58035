package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.DisPajSelectedActivity;

/**
 * Menu of the master data screens. Each button only starts its activity.
 */
public class BasisDataFragment extends Fragment {

    Button disPajButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_basis_data, container, false);

        disPajButton = rootView.findViewById(R.id.btn_dispaj);

        disPajButton.setOnClickListener(v -> open(DisPajSelectedActivity.class));

        return rootView;
    }

    private void open(Class<?> activity) {
        startActivity(new Intent(getContext(), activity));
    }
}
