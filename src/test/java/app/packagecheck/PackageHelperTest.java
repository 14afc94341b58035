/*
 * Runs PackageHelper against the app's own installed package, checking its info, label and
 * version, and checks that an unknown package either throws or returns false.
 */
package app.packagecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The helper is built on the application context, so every lookup sees the app's own package.
     */
    private final PackageHelper helper = new PackageHelper(context);

    @Test
    public void readsTheInstalledPackage() throws Exception {
        assertEquals("com.nordenor.amresto", helper.getApplicationInfo("com.nordenor.amresto", 0).packageName);
        // The label is the one given in the app's manifest, compared as a string.
        assertEquals("Amresto Kasir", helper.getAppLabel("com.nordenor.amresto").toString());
        assertEquals("1.0", helper.getPackageInfo("com.nordenor.amresto", 0).versionName);
        // getAppLabel throws NameNotFoundException for an unknown package instead of returning
        // null.
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getAppLabel("no.such.app"));
    }

    @Test
    public void aPackageIsOwnedOnlyByItsOwnUid() {
        // The test process's own uid owns the app package, while an unknown package gives false
        // rather than an exception.
        assertTrue(helper.isPackageOwnedByUid(Process.myUid(), "com.nordenor.amresto"));
        assertFalse(helper.isPackageOwnedByUid(Process.myUid(), "no.such.app"));
    }
}
