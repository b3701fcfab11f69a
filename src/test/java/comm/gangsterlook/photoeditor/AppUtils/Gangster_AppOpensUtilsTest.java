/*
 * Tests the receiver that the splash's alarm targets. With no open mark stored, it posts a
 * reminder notification whose tap opens the main screen. With a mark stored, it posts nothing and
 * replaces the mark with "no".
 */
package comm.gangsterlook.photoeditor.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import comm.gangsterlook.photoeditor.AppScreens.Gangster_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Gangster_AppOpensUtilsTest {

    /**
     * Robolectric gives each test a fresh application, so preferences start empty unless a test
     * writes them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /* Sends the alarm's broadcast to the receiver that the manifest registers. */
    private void alarm() {
        // Explicit intent naming the receiver class; delivery happens on the main looper, hence
        // the idle that follows.
        app.sendBroadcast(new Intent(app, Gangster_AppOpensUtils.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void remindsWhenTheAppWasNotOpened() {
        // Nothing is stored here, so the receiver sees no open mark.
        alarm();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification reminder = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Photo Editor", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Edit your hair style with this app", reminder.extras.getString(Notification.EXTRA_TEXT));
        // The content intent must be an activity PendingIntent aimed at the main screen, not a
        // broadcast.
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertTrue(shadowOf(reminder.contentIntent).isActivity());
        assertEquals(Gangster_MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void staysQuietAfterAnOpenAndResetsTheMark() {
        // A stored date string marks the app as opened; `commit()` writes synchronously, so the
        // receiver reads it.
        app.getSharedPreferences("isthisappopen", 0).edit().putString("appopen_str", "15-12-2026").commit();
        alarm();

        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        assertEquals("no", app.getSharedPreferences("isthisappopen", 0).getString("appopen_str", null));
    }
}
