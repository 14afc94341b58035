package app.data;

import android.content.Context;

/**
 * Produces the String that ContextStringFactory provides: the name of the context's package.
 */
final class StringProvider {
    private StringProvider() {
    }

    static String fromContext(Context context) {
        return context.getPackageName();
    }
}
