/*
 * Checks what one splash launch does. It stores today's date in preferences, schedules a repeating
 * wake-up alarm that broadcasts to Gangster_AppOpensUtils, and starts the main screen after a
 * delay.
 */
package comm.gangsterlook.photoeditor.AppScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;

import comm.gangsterlook.photoeditor.AppUtils.Gangster_AppOpensUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class Gangster_SplashScreenTest {

    @Test
    public void launchStoresTodaySetsTheReminderAndOpensTheMainScreen() {
        Gangster_SplashScreen splash = Robolectric.buildActivity(Gangster_SplashScreen.class).setup().get();

        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()),
                splash.getSharedPreferences("isthisappopen", 0).getString("appopen_str", null));

        // Gives the earliest pending alarm, which is the one the splash set during setup.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(splash.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        // Only the hour and minute are checked, so the alarm fires at 10:00 local time on
        // whichever day the app chose.
        assertEquals(10, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, trigger.get(Calendar.MINUTE));
        // 48 × 60 × 60 × 1000 = 172,800,000 ms, so the alarm repeats every two days.
        assertEquals(48 * 60 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        assertEquals(Gangster_AppOpensUtils.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Nothing is started by 1400 ms, yet something is by 1500 ms, so the splash delay lies in
        // (1400, 1500] ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Gangster_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
