package util;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.nordenor.amresto.R;

/**
 * Applies the app's colours to a screen drawn without an action bar: the status bar takes the
 * theme's dark primary colour.
 */
public class ThemeHelper {
    public static void applyTheme(Context context, Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    }
}
