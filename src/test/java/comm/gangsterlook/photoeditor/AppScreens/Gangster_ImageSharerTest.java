package comm.gangsterlook.photoeditor.AppScreens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import comm.gangsterlook.photoeditor.AppUtils.StorageUtils;
import comm.gangsterlook.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Gangster_ImageSharerTest {

    private static final byte[] CONTENT = {1, 2, 3, 4, 5};
    private File image;

    @Before
    public void savedImage() throws IOException {
        File folder = new StorageUtils(RuntimeEnvironment.getApplication()).getCreateStorageDirectoryPath(Gangster_MainActivity.app_name_string);
        image = new File(folder, "creation.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(CONTENT);
        }
    }

    private Gangster_ImageSharer open(String from) {
        Intent intent = new Intent().putExtra("imgPath", image.getPath());
        if (from != null) {
            intent.putExtra("from", from);
        }
        return Robolectric.buildActivity(Gangster_ImageSharer.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static String nextScreen(Gangster_ImageSharer sharer) {
        return shadowOf(sharer).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws IOException {
        Gangster_ImageSharer sharer = open("adpt");
        sharer.findViewById(R.id.linear_share).performClick();
        idle();

        Intent chooser = shadowOf(sharer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("comm.gangsterlook.photoeditor.provider", stream.getAuthority());
        try (InputStream in = sharer.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(CONTENT, in.readAllBytes());
        }
    }

    @Test
    public void deleteAsksFirstThenGoesOnByOrigin() throws IOException {
        Gangster_ImageSharer sharer = open("adpt");
        sharer.findViewById(R.id.linear_delete).performClick();
        idle();
        tap(ShadowDialog.getLatestDialog(), R.id.exit_no);
        assertTrue(image.exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        sharer.findViewById(R.id.linear_delete).performClick();
        idle();
        tap(ShadowDialog.getLatestDialog(), R.id.exit_yes);
        assertFalse(image.exists());
        assertEquals(Gangster_MyCreation.class.getName(), nextScreen(sharer));
        assertTrue(sharer.isFinishing());

        savedImage();
        sharer = open(null);
        sharer.findViewById(R.id.linear_delete).performClick();
        idle();
        tap(ShadowDialog.getLatestDialog(), R.id.exit_yes);
        assertFalse(image.exists());
        assertEquals(Gangster_MainActivity.class.getName(), nextScreen(sharer));
    }

    @Test
    public void backAsksForARatingAtMostOnceADay() {
        Gangster_ImageSharer sharer = open("adpt");
        SharedPreferences rater = sharer.getSharedPreferences("app_rater", 0);

        sharer.onBackPressed();
        assertTrue(rater.getLong("first_launch_date_time", 0) > 0);
        assertEquals(1, rater.getInt("total_launch_count", 0));
        Dialog prompt = ShadowDialog.getLatestDialog();
        tap(prompt, R.id.never);
        assertFalse(prompt.isShowing());
        assertEquals(1, rater.getInt("never_count", 0));

        // A day later it asks again.
        long firstLaunch = rater.getLong("first_launch_date_time", 0);
        rater.edit().putLong("launch_date_time", System.currentTimeMillis() - 86_400_001L).commit();
        sharer.onBackPressed();
        assertEquals(2, rater.getInt("total_launch_count", 0));
        assertEquals(firstLaunch, rater.getLong("first_launch_date_time", 0));
        tap(ShadowDialog.getLatestDialog(), R.id.rate_now);
        assertEquals(1, rater.getInt("rate_count", 0));
        Intent store = shadowOf(sharer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=comm.gangsterlook.photoeditor"));

        // The same day, back goes on to My Creations.
        sharer.onBackPressed();
        assertEquals(Gangster_MyCreation.class.getName(), nextScreen(sharer));
        assertTrue(sharer.isFinishing());
    }
}
