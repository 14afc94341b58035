/*
 * Inflates the about screen and fills its version text with the installed package's versionName.
 */
package fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nordenor.amresto.R;

/**
 * Shows the app's name and its version.
 */
public class DeveloperInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_developer_info, container, false);
        TextView versionText = rootView.findViewById(R.id.tx_versi);
        try {
            // The version is looked up for this app's own package name, with no extra flags.
            String version = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
            // The version is put into the start_versi format string.
            versionText.setText(getString(R.string.start_versi, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return rootView;
    }
}
