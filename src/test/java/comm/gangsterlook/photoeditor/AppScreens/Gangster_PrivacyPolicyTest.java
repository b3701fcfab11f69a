/*
 * Checks that the privacy screen loads its bundled asset page into the WebView and that the
 * toolbar's navigation arrow finishes the activity.
 */
package comm.gangsterlook.photoeditor.AppScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import comm.gangsterlook.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class Gangster_PrivacyPolicyTest {

    @Test
    public void showsTheBundledPageAndTheArrowCloses() throws IOException {
        Gangster_PrivacyPolicy policy = Robolectric.buildActivity(Gangster_PrivacyPolicy.class).setup().get();

        WebView page = policy.findViewById(R.id.PrivacyWebView);
        // The shadow WebView only records the URL, so the asset is read directly below to check
        // its content.
        assertEquals("file:///android_asset/apppolicy.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = policy.getAssets().open("apppolicy.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy Policy"));
        }

        Toolbar toolbar = policy.findViewById(R.id.tool_bar);
        // The navigation arrow has no id of its own, so every ImageButton child of the toolbar is
        // clicked; if there were none, the finishing check would fail.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(policy.isFinishing());
    }
}
