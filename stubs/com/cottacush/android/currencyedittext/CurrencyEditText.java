package com.cottacush.android.currencyedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the CurrencyEditText library, which is not served here: a plain EditText.
 */
public class CurrencyEditText extends AppCompatEditText {
    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
