package app.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A date picker dialog opened on the "year", "month" (zero-based) and "day" arguments; the chosen
 * date goes to the listener set with setOnDateSetListener.
 */
public class DatePickerFragment extends DialogFragment {
    private DatePickerDialog.OnDateSetListener onDateSetListener;

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        onDateSetListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new DatePickerDialog(requireActivity(), onDateSetListener,
                args.getInt("year"), args.getInt("month"), args.getInt("day"));
    }
}
