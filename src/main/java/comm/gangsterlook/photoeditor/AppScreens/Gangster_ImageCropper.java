/*
 * Shows a crop view for the bitmap held in Gangster_MainActivity.userImageBitmap, with an adaptive
 * banner ad, and passes the cropped result on through the static customCropviewbitmap field.
 * onCreate loads the ad, wires the toolbar and the rotate and crop buttons, then clicks the crop
 * button in code so the crop view starts at once with the limits taken from the launching intent.
 * That click also reads the "from" extra. The done menu item and the back button both use that
 * extra to decide whether to return a result to the caller or start another screen.
 */
package comm.gangsterlook.photoeditor.AppScreens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import comm.gangsterlook.photoeditor.AppUtils.Gangster_PhotoCropUtils;
import comm.gangsterlook.photoeditor.R;

public class Gangster_ImageCropper extends AppCompatActivity {

    /**
     * Written by the done action; being static, it outlives this activity and other classes can
     * read it after finish().
     */
    public static Bitmap customCropviewbitmap;
    private Gangster_PhotoCropUtils customCropviewobj;
    ImageView imgRotate, imgCustomCrop;
    private AdManagerAdView adView;
    private FrameLayout adContainerView;

    /**
     * Crop limits read from the launching intent by getCropImageviewParams; any pair whose extras
     * are missing stays 0, and that is what Gangster_PhotoCropUtils receives.
     */
    public static class CropParam {
        public int mAspectX = 0, mAspectY = 0;
        public int mMaxOutputX = 0, mMaxOutputY = 0;
        public int mOutputX = 0, mOutputY = 0;
    }

    String from_String = null;

    /**
     * Reads the extras in X/Y pairs and copies a pair only when both keys are present, so
     * aspectX=4 without aspectY leaves both aspect fields at 0, while aspectX=4, aspectY=3 gives 4
     * and 3. A null extras bundle yields a CropParam with every field 0.
     */
    public static CropParam getCropImageviewParams(Intent intent) {
        CropParam param = new CropParam();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("aspectX") && extras.containsKey("aspectY")) {
                param.mAspectX = extras.getInt("aspectX");
                param.mAspectY = extras.getInt("aspectY");
            }
            if (extras.containsKey("outputX") && extras.containsKey("outputY")) {
                param.mOutputX = extras.getInt("outputX");
                param.mOutputY = extras.getInt("outputY");
            }
            if (extras.containsKey("maxOutputX") && extras.containsKey("maxOutputY")) {
                param.mMaxOutputX = extras.getInt("maxOutputX");
                param.mMaxOutputY = extras.getInt("maxOutputY");
            }
        }
        return param;
    }

    /**
     * Must run after setContentView so the container can be found; it creates adView, which
     * onDestroy later destroys.
     */
    private void loadBannerAds() {

        // Initialize Banner ads
        MobileAds.initialize(this);

        adContainerView = findViewById(R.id.ad_view_container);

        // Assign and set a banner add to layout
        adView = new AdManagerAdView(this);
        adView.setAdUnitId(getString(R.string.ad_manager_banner));
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        loadBanner();

    }


    private void loadBanner() {
        // Create an ad reguest.
        AdManagerAdRequest adBannerrequest = new AdManagerAdRequest.Builder().build();
        // The adaptive size comes from the current screen width; AdSize.BANNER is also listed as
        // an accepted size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSizes(adSize, AdSize.BANNER);

        // load banner ads
        adView.loadAd(adBannerrequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, truncating: 1080 px at density 2.75 gives
        // 392.7, stored as 392.
        int adWidth = (int) (widthPixels / density);

        // Return the adaptive banner ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner view created in loadBannerAds before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gangster_activity_imagecropper);

        // Load ads
        loadBannerAds();

        findById();
        // Fires the listener set in findById, so the crop view is initialized and from_String is
        // read as soon as the screen opens; this only works after findById has assigned
        // imgCustomCrop.
        imgCustomCrop.performClick();

    }

    private void findById() {
        Toolbar toolbarobj = findViewById(R.id.tool_bar);
        toolbarobj.setTitle("");
        toolbarobj.setTitleTextColor(getResources().getColor(R.color.whitecolorvalue));
        setSupportActionBar(toolbarobj);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_left_arrow_angle, null);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.whitecolorvalue));
        toolbarobj.setNavigationIcon(drawable);


        toolbarobj.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        customCropviewobj = findViewById(R.id.cropimage);
        imgRotate = findViewById(R.id.img_rotate);
        imgCustomCrop = findViewById(R.id.img_custom_crop);


        // Pressing highlights the rotate icon and dims the crop icon. Releasing rotates the crop
        // view, redraws it and turns rotate white again. Returning true consumes each event so the
        // release still arrives.
        imgRotate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        imgCustomCrop.setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
                        imgRotate.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), PorterDuff.Mode.SRC_IN);

                        break;
                    case MotionEvent.ACTION_UP:
                        customCropviewobj.rotate();
                        customCropviewobj.invalidate();
                        imgRotate.setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
                        break;
                }
                return true;
            }
        });


        imgCustomCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // from_String stays null when the intent carries no extras. Null later sends back
                // to Gangster_MainActivity and sends done to Gangster_Pic_Editor.
                Intent intent = getIntent();
                if (intent != null) {
                    if (intent.getExtras() != null) {
                        from_String = intent.getStringExtra("from");
                    }
                }
                // Each click reinitializes the crop view from the shared source bitmap, with
                // limits parsed again from the intent.
                customCropviewobj.initialize(Gangster_MainActivity.userImageBitmap, getCropImageviewParams(intent));
                imgCustomCrop.setColorFilter(getResources().getColor(R.color.selectedcolorvalue), PorterDuff.Mode.SRC_IN);

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_done);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_done, null);
        // mutate() gives this icon its own drawable state, so the white filter does not tint other
        // uses of the same resource.
        drawable.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        menuItem.setIcon(drawable);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            customCropviewbitmap = customCropviewobj.croped(Gangster_ImageCropper.this);

            // A result is returned only for a non-null "from" other than "editor"
            // (case-insensitive); both null and "editor" start Gangster_Pic_Editor. RESULT_OK
            // carries no data, so callers read customCropviewbitmap.
            if (from_String != null && !from_String.equalsIgnoreCase("editor")) {
                setResult(RESULT_OK);
                finish();
            } else {
                startActivity(new Intent(Gangster_ImageCropper.this, Gangster_Pic_Editor.class));
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With no "from" extra, back opens Gangster_MainActivity; any "from" value, including
        // "editor", returns RESULT_CANCELED to the caller.
        if (from_String == null) {
            startActivity(new Intent(Gangster_ImageCropper.this, Gangster_MainActivity.class));
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

}
