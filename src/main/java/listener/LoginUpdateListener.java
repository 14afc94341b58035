/*
 * Installs an in-app update once its download has finished, by listening to install-state changes.
 */
package listener;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Follows the in-app update LoginActivity or MenuActivity starts: once the update is downloaded,
 * it is installed.
 */
public class LoginUpdateListener implements InstallStateUpdatedListener {
    private final Context context;

    public LoginUpdateListener(Activity activity) {
        // Only the application context is kept, so the listener does not hold on to the activity
        // that created it.
        context = activity.getApplicationContext();
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Every status other than DOWNLOADED is ignored; the install step goes through a new
        // manager from the factory, built from the stored context.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            AppUpdateManagerFactory.create(context).completeUpdate();
        }
    }
}
