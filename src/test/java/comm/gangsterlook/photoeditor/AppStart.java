/*
 * Resolves the launch intent through the package manager and shows that screen. It then advances
 * the main looper so the splash's delayed start fires, and shows whichever activity the splash
 * started. `show()` builds each screen with its intent, so extras reach it, and prints the visible
 * text found in its view tree.
 */
package comm.gangsterlook.photoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here, as a launcher would: the activity that the
 * manifest declares as launcher, then the screen it opens once the splash time has passed.
 * Run it with `mvn -q test -Dtest=AppStart`; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // `getLaunchIntentForPackage` gives null when the manifest declares no launcher activity,
        // which would fail in `show()`.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = show(launch);
        // 1500 ms is enough for the splash's delayed start, which the splash test pins between
        // 1400 and 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        show(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // `asSubclass` throws ClassCastException if the started component is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Showing " + screen.getSimpleName() + ":" + texts);
        return activity;
    }

    /**
     * Walks the tree depth first. `isShown` also requires every ancestor to be visible, so text
     * inside hidden containers is skipped; the output reads like "Showing X: [first] [second]".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
