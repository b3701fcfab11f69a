/*
 * Displays the privacy policy page bundled in the app's assets in a WebView, below a toolbar whose
 * white back arrow calls onBackPressed.
 */
package comm.gangsterlook.photoeditor.AppScreens;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import comm.gangsterlook.photoeditor.R;

public class Gangster_PrivacyPolicy extends AppCompatActivity {

    WebView PrivacyWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gangster_activity_privacypolicy);

        findById();

        PrivacyWebView = findViewById(R.id.PrivacyWebView);

        // JavaScript is enabled for the bundled HTML page.
        PrivacyWebView.getSettings().setJavaScriptEnabled(true);
        PrivacyWebView.loadUrl("file:///android_asset/apppolicy.html");
    }

    /**
     * Installs the toolbar as the action bar with an empty title and a white-tinted back arrow
     * wired to onBackPressed.
     */
    private void findById() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(getResources().getColor(R.color.whitecolorvalue));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable toolbarbackIcon = DrawableCompat.wrap(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_left_arrow_angle, null));
        DrawableCompat.setTint(toolbarbackIcon, getResources().getColor(R.color.whitecolorvalue));
        toolbar.setNavigationIcon(toolbarbackIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * Runs the default back handling and then calls finish() to close this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
