/*
 * Drives the login screen under Robolectric and writes each screen's visible text to standard
 * output. start prints the bare login screen, then types the credentials and clicks login. It
 * polls until another activity is started or a toast appears, and builds that next activity from
 * the captured intent. The print overloads walk the decor view tree depth-first.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nordenor.amresto.R;
import com.nordenor.amresto.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host here (the README's start command): Robolectric builds LoginActivity
 * against the API named by -Dkasir.api.url and prints what the screen shows. With -Demail and
 * -Dpassword it logs in and prints the next screen too. Not a test: surefire runs it only when
 * named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // The login screen is printed before any input, so it shows even when no email is given.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print(login);
        String email = System.getProperty("email");
        if (email == null) {
            return;
        }
        ((EditText) login.findViewById(R.id.edt_email_login)).setText(email);
        ((EditText) login.findViewById(R.id.edt_pass_login)).setText(System.getProperty("password", ""));
        login.findViewById(R.id.btn_login).performClick();
        Intent next = null;
        // Polls up to 200 times at 25 ms, about 5 s, idling the main looper each round so
        // callbacks posted from the response run. It stops at the first started activity or at any
        // toast, since a refused login shows a toast instead of a new screen.
        for (int i = 0; i < 200 && next == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
        }
        // No next screen within the limit: the latest toast's text is printed, which is null if
        // none appeared.
        if (next == null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // The class is loaded by name from the intent so the screen can be built with that same
        // intent and its extras; this cast is why the unchecked warning is suppressed.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        // About 1 s of looper idling lets the new screen's own setup requests finish before it is
        // printed.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print(screen);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    /**
     * A view that is not visible is skipped with its whole subtree. A TextView, including an
     * EditText, prints its text, or its hint in brackets when the text is empty.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println(text.getText());
            }
            if (text.getHint() != null && text.getText().length() == 0) {
                System.out.println("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
