/*
 * Checks that both entry points of ContextStringFactory return the package name of the context
 * they are given.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextStringFactoryTest {

    @Test
    public void providesThePackageNameOfTheContextItIsGiven() {
        Context context = RuntimeEnvironment.getApplication();
        // create takes a supplier of the context and resolves the name only when get is called;
        // provideString takes the context directly.
        assertEquals("com.nordenor.amresto", ContextStringFactory.create(() -> context).get());
        assertEquals("com.nordenor.amresto", ContextStringFactory.provideString(context));
    }
}
