package com.lt.lutu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in its host: Robolectric launches the manifest's launcher activity, as a first
 * start with the permissions granted, agrees to the privacy dialog and follows the app to the
 * screen it opens next, printing each screen's texts. Not part of `mvn test` (no *Test name):
 * see the README for the command, which points the app at a running stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        // Granted before the activity is built, so its first start already sees the permissions.
        AppTestBase.grantPermissions();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // buildActivity needs a class, so it is taken from the component named in the launch
        // intent.
        Activity activity = Robolectric.buildActivity(classOf(launch), launch).setup().get();
        print(activity);
        // Assumes the launcher activity is a FragmentActivity; any other type fails with a
        // ClassCastException.
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Only dialogs that have a view are shown, so only those can be agreed to.
            if (f instanceof DialogFragment && f.getView() != null) {
                System.out.println("[dialog] " + texts(f.getView()));
                f.getView().findViewById(R.id.tv_protocol_agree).performClick();
            }
        }
        // Advances the main looper by 3 s so tasks posted with a delay after agreeing can run and
        // start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when the app opened no further screen; in that case only the first screen is
        // printed.
        if (next != null) {
            Activity nextActivity = Robolectric.buildActivity(classOf(next), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            print(nextActivity);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Relies on the launch intent naming its component explicitly.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure.
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + texts(activity.getWindow().getDecorView()));
    }

    /**
     * Depth-first walk of the view tree. Each shown, non-empty TextView adds its text followed by
     * " | ", so two labels "A" and "B" give "A | B | ".
     */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
