/*
 * Wraps PackageManager and AppOpsManager lookups on the context it is given: application and
 * package info, an app's label, and whether a package belongs to a uid. The lookup methods let
 * PackageManager.NameNotFoundException propagate to the caller.
 */
package app.packagecheck;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {
	protected final Context context;

	public PackageHelper(Context context) {
		this.context = context;
	}

	@ResultIgnorabilityUnspecified
	public ApplicationInfo getApplicationInfo(String packageName, int flags)
			throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getApplicationInfo(packageName,
				flags);
	}

	public CharSequence getAppLabel(String packageName)
			throws PackageManager.NameNotFoundException {
		// Fetches the ApplicationInfo with flags 0 first, since the label is read from it.
		return context.getPackageManager().getApplicationLabel(
				context.getPackageManager().getApplicationInfo(packageName, 0));
	}

	@ResultIgnorabilityUnspecified
	public PackageInfo getPackageInfo(String packageName, int flags)
			throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(packageName, flags);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public final boolean isPackageOwnedByUid(int uid, String packageName) {
		// When PlatformVersion.isAtLeastKitKat() is true, AppOpsManager.checkPackage decides. It
		// throws SecurityException on a mismatch, which is mapped to false.
		if (PlatformVersion.isAtLeastKitKat()) {
			try {
				AppOpsManager appOpsManager = (AppOpsManager) context
						.getSystemService(Context.APP_OPS_SERVICE);
				// A missing AppOps service is raised as a NullPointerException, which the catch
				// below does not handle, so it reaches the caller instead of becoming false.
				if (appOpsManager == null) {
					throw new NullPointerException(
							"context.getSystemService(Context.APP_OPS_SERVICE) is null");
				}
				appOpsManager.checkPackage(uid, packageName);
				return true;
			} catch (SecurityException e) {
				return false;
			}
		} else {
			// Before KitKat, ownership means the package name appears among the packages listed
			// for the uid; a null name or a uid with no packages gives false.
			String[] packages = context.getPackageManager().getPackagesForUid(
					uid);
			if (packageName == null || packages == null)
				return false;
			for (int i = 0; i < packages.length; i++) {
				if (packageName.equals(packages[i]))
					return true;
			}
		}
		return false;
	}
}
