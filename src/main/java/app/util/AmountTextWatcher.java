/*
 * Reformats an amount field while the user types. After each edit it keeps only the digits, groups
 * them with US separators and writes the result back only when it differs from what is shown. It
 * detaches itself around that write so the write does not fire it again.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Groups the digits of an amount field by thousands with commas as it is typed ("12500" shows
 * "12,500"); callers strip the commas before sending the amount.
 */
public class AmountTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * Locale.US makes the group separator a comma whatever the device locale is.
     */
    private final DecimalFormat format = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));

    public AmountTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("[^0-9]", "");
        // Typing "1,2505" leaves the digits "12505", which format as "12,505". A field with no
        // digits becomes empty.
        String formatted = digits.isEmpty() ? "" : format.format(Long.parseLong(digits));
        if (!formatted.equals(s.toString())) {
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            // The caret moves to the end, since the formatted text can be longer or shorter than
            // what was typed.
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
        }
    }
}
