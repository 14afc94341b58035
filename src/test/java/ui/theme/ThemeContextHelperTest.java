/*
 * Checks how ThemeContextHelper picks a themed context for a widget style. A style that carries a
 * theme overlay wraps the context in that overlay, and wrapping an already wrapped context gives
 * back the same object. A style of 0 leaves the context as it was.
 */
package ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import com.nordenor.amresto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeContextHelperTest {
    /**
     * Wrapping in AppTheme lets the styles' theme attributes resolve, as they would in the app.
     */
    private final Context app = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void aStyleWithAThemeOverlayWrapsTheContextOnce() {
        Context themed = ThemeContextHelper.createThemedContext(app, null, 0,
                R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox);

        assertTrue(themed instanceof ContextThemeWrapper);
        int overlay = ((ContextThemeWrapper) themed).getThemeResId();
        assertEquals(R.style.ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox, overlay);
        // Given a context that already carries the overlay, the helper returns it as is, so the
        // overlay is not applied twice.
        assertSame(themed, ThemeContextHelper.createThemedContext(themed, null, 0,
                R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox));
    }

    @Test
    public void withoutAThemeOverlayTheContextIsReturnedUnchanged() {
        assertSame(app, ThemeContextHelper.createThemedContext(app, null, 0, 0));
    }
}
