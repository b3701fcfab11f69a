/*
 * Displays a saved image file named by the "imgPath" extra and lets the user share it through a
 * FileProvider URI or delete it after a confirmation dialog. onCreate loads the banner ad, sets up
 * the toolbar, configures the app-wide Universal Image Loader and shows the file, then wires the
 * share and delete buttons. Each button action runs 100 ms after the tap through a Handler on the
 * main thread. The "from" extra decides where delete and the rating dialog lead. The back button
 * checks the "app_rater" preferences to choose between Gangster_AppRater's prompt and
 * Gangster_MyCreation.
 */
package comm.gangsterlook.photoeditor.AppScreens;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import comm.gangsterlook.photoeditor.Gangster_AppRater;
import comm.gangsterlook.photoeditor.Gangster_Utils;
import comm.gangsterlook.photoeditor.R;

import java.io.File;

public class Gangster_ImageSharer extends AppCompatActivity {
    ImageLoader imageLoader;
    ImageView userphoto_view;
    /**
     * Path of the displayed file and the optional "from" extra; both are read in onCreate and used
     * by every later action.
     */
    String userphoto_path, stringfromvalue = null;
    LinearLayout linear_delete_photo, linear_share_photo;
    SharedPreferences shared_preferences;
    SharedPreferences.Editor shared_preferences_editor;
    /**
     * Counters for the rating dialog's Never and Rate choices. They start at 0 for each activity
     * instance and this class never loads them from shared_preferences, so a single press writes
     * 1.
     */
    int rateusapprateus, neverapprateus;
    Dialog dialogTransparent;
    private AdManagerAdView adView;
    private FrameLayout adContainerView;

    /**
     * Must run after setContentView so the container can be found; it creates adView, which
     * onDestroy destroys.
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


    /**
     * Offers the adaptive size first and AdSize.BANNER as a second accepted size, then starts the
     * request.
     */
    private void loadBanner() {
        // Create an ad reguest.
        AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSizes(adSize, AdSize.BANNER);

        // load banner ads
        adView.loadAd(adManagerAdRequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units with truncation: 720 px at density 2.0
        // gives 360.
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
        // Releases the banner view created in loadBannerAds.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gangster_activity_imagesharer);

        // Load Ads
        loadBannerAds();

        // Installs a VmPolicy built with no detections, which replaces any VM policy set earlier
        // for the process, so no VM-level StrictMode checks report from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Sets up the toolbar as the action bar, with a white back arrow that routes to
        // onBackPressed.
        findById();
        userphoto_view = findViewById(R.id.saved_userimage);
        linear_delete_photo = findViewById(R.id.linear_delete);
        linear_share_photo = findViewById(R.id.linear_share);

        // The editor is created once here and reused for every commit in the rating dialog.
        shared_preferences = getSharedPreferences("rateuspreferences", MODE_PRIVATE);
        shared_preferences_editor = shared_preferences.edit();

        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, but drops alpha. Images
        // are cached in memory and on disk and fade in over 400 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();

        // WeakMemoryCache holds bitmaps through weak references, so the garbage collector can
        // reclaim them once nothing else uses them.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new WeakMemoryCache()).defaultDisplayImageOptions(options).build();
        // ImageLoader is a process-wide singleton, so this configuration is shared with every
        // other displayImage caller in the app.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
        // getExtras() and the "imgPath" value are used without checks, so this screen requires an
        // intent that carries imgPath.
        Bundle bundleobj = getIntent().getExtras();
        userphoto_path = bundleobj.getString("imgPath");
        stringfromvalue = bundleobj.getString("from");
        File userFile = new File(userphoto_path);
        Uri userPhotoUri = Uri.fromFile(userFile);
        String url = Uri.decode(userPhotoUri.toString());
        ImageLoader.getInstance().displayImage(url, userphoto_view);

        linear_share_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deferred by 100 ms on the main thread, like every button action in this class.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        File file = new File(userphoto_path);
                        Uri photoURI = FileProvider.getUriForFile(Gangster_ImageSharer.this,
                                "comm.gangsterlook.photoeditor.provider",
                                file);
                        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Share Picture"));


                    }
                }, 100L);
            }
        });
        linear_delete_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        /*************** confirmation screen for delete and no dilog box **************/

                        final Dialog custom_deletepopdialogobj = new Dialog(Gangster_ImageSharer.this);
                        // Reuses the exit dialog layout with its title and message replaced.
                        // Because it is not cancelable, only the close, yes and no views dismiss
                        // it.
                        custom_deletepopdialogobj.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        custom_deletepopdialogobj.setContentView(R.layout.gangster_custom_exitpopdialog);
                        custom_deletepopdialogobj.setCancelable(false);
                        ImageView imgPopClose = custom_deletepopdialogobj.findViewById(R.id.popup_close);
                        LinearLayout linearExitYes = custom_deletepopdialogobj.findViewById(R.id.exit_yes);
                        LinearLayout linearExitNo = custom_deletepopdialogobj.findViewById(R.id.exit_no);
                        TextView txt_deletetitle = custom_deletepopdialogobj.findViewById(R.id.dialogtitle);
                        TextView txt_deletedesc = custom_deletepopdialogobj.findViewById(R.id.dialogmessage);
                        txt_deletetitle.setText("Delete");
                        txt_deletedesc.setText("Do you want to delete?");
                        imgPopClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        custom_deletepopdialogobj.dismiss();
                                    }
                                }, 100L);
                            }
                        });
                        linearExitYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        File done_fileobj = new File(userphoto_path);
                                        // The media scan runs only when the file existed and
                                        // delete() succeeded, so the media store can update its
                                        // entry for the removed path. A missing file or failed
                                        // delete still dismisses the dialog and navigates.
                                        if (done_fileobj.exists())
                                            if (done_fileobj.delete()) {
                                                MediaScannerConnection.scanFile(Gangster_ImageSharer.this,
                                                        new String[]{userphoto_path}, null, null);
                                            }
                                        custom_deletepopdialogobj.dismiss();
                                        // "adpt" (any case) opens Gangster_MyCreation and null
                                        // opens Gangster_MainActivity, each followed by finish().
                                        // Any other value only dismisses the dialog and stays on
                                        // this screen.
                                        if (stringfromvalue != null) {
                                            if (stringfromvalue.equalsIgnoreCase("adpt")) {
                                                Intent mycretaion_intent_basedonadapterobj = new Intent(getApplicationContext(), Gangster_MyCreation.class);
                                                startActivity(mycretaion_intent_basedonadapterobj);
                                                finish();
                                            }
                                        } else {
                                            startActivity(new Intent(Gangster_ImageSharer.this, Gangster_MainActivity.class));
                                            finish();
                                        }
                                    }
                                }, 100L);
                            }
                        });

                        linearExitNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        custom_deletepopdialogobj.dismiss();
                                    }
                                }, 100L);

                            }
                        });
                        custom_deletepopdialogobj.show();
                    }
                }, 100L);
            }


        });

    }

    /**
     * Toolbar setup shared with the back arrow: the title is cleared and the navigation icon is
     * tinted white through a wrapped drawable.
     */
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


    }

    /**
     * Builds a non-cancelable rating dialog with Never, Later and Rate buttons. Each tap colours
     * the button as selected, then after 100 ms restores its colour, dismisses the dialog and
     * navigates by the "from" extra the same way delete does. Never and Rate also increment their
     * counter and commit it under iv_Nevervalue or iv_Rateusvalue.
     */
    void methodto_HandleRateus() {
        final Dialog apprateus_dialog = new Dialog(this);
        // The transparent window background lets the popup layout draw its own shape without the
        // default dialog frame.
        apprateus_dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature must come before setContentView, or the window throws once content
        // has been added.
        apprateus_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        apprateus_dialog.setContentView(R.layout.gangster_apprateus_popup);
        apprateus_dialog.setCancelable(false);

        final TextView iv_Never = apprateus_dialog.findViewById(R.id.iv_Never);
        final TextView iv_Later = apprateus_dialog.findViewById(R.id.iv_Later);
        final TextView iv_Rateus = apprateus_dialog.findViewById(R.id.iv_Rateus);

        iv_Never.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_Never.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_Never.setTextColor(getResources().getColor(R.color.colorPrimary));
                        neverapprateus++;
                        shared_preferences_editor.putInt("iv_Nevervalue", neverapprateus);
                        // commit() writes to disk synchronously on the main thread before the
                        // dialog closes.
                        shared_preferences_editor.commit();
                        apprateus_dialog.dismiss();

                        if (stringfromvalue != null) {
                            if (stringfromvalue.equalsIgnoreCase("adpt")) {
                                Intent mycretaion_intent_basedonadapterobj = new Intent(getApplicationContext(), Gangster_MyCreation.class);
                                startActivity(mycretaion_intent_basedonadapterobj);
                                finish();
                            }
                        } else {
                            startActivity(new Intent(Gangster_ImageSharer.this, Gangster_MainActivity.class));
                            finish();
                        }
                    }
                }, 100L);
            }

        });
        iv_Later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_Later.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_Later.setTextColor(getResources().getColor(R.color.colorPrimary));
                        apprateus_dialog.dismiss();
                        if (stringfromvalue != null) {
                            if (stringfromvalue.equalsIgnoreCase("adpt")) {
                                Intent mycretaion_intent_basedonadapterobj = new Intent(getApplicationContext(), Gangster_MyCreation.class);
                                startActivity(mycretaion_intent_basedonadapterobj);
                                finish();
                            }
                        } else {
                            startActivity(new Intent(Gangster_ImageSharer.this, Gangster_MainActivity.class));
                            finish();
                        }
                    }
                }, 100L);
            }

        });
        iv_Rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_Rateus.setTextColor(getResources().getColor(R.color.selectedcolorvalue));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        iv_Rateus.setTextColor(getResources().getColor(R.color.colorPrimary));
                        // Same increment-and-commit as Never, stored under a separate key.
                        rateusapprateus++;
                        shared_preferences_editor.putInt("iv_Rateusvalue", rateusapprateus);
                        shared_preferences_editor.commit();
                        apprateus_dialog.dismiss();
                        if (stringfromvalue != null) {
                            if (stringfromvalue.equalsIgnoreCase("adpt")) {
                                Intent mycretaion_intent_basedonadapterobj = new Intent(getApplicationContext(), Gangster_MyCreation.class);
                                startActivity(mycretaion_intent_basedonadapterobj);
                                finish();
                            }
                        } else {
                            startActivity(new Intent(Gangster_ImageSharer.this, Gangster_MainActivity.class));
                            finish();
                        }
                        // Starts the store page for this package after the navigation intent. The
                        // two activities are started back to back, and the store page is launched
                        // last.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));

                    }
                }, 100L);
            }

        });

        apprateus_dialog.show();
    }

    /**
     * Does not call super, so back never simply pops this screen. It either shows
     * Gangster_AppRater's prompt, without finishing, or opens Gangster_MyCreation and finishes.
     */
    @Override
    public void onBackPressed() {
        int total_launch_count, never_count, rate_count;

        Long first_launch_date_time;
        Long launch_date_time;

        // "app_rater" is separate from the "rateuspreferences" used by the dialog in this class.
        // Missing counts default to 1 and missing times to 0.
        SharedPreferences stringPrefs = getSharedPreferences("app_rater", MODE_PRIVATE);
        total_launch_count = stringPrefs.getInt("total_launch_count", 1);
        never_count = stringPrefs.getInt("never_count", 1);
        rate_count = stringPrefs.getInt("rate_count", 1);
        first_launch_date_time = stringPrefs.getLong("first_launch_date_time", 0);
        launch_date_time = stringPrefs.getLong("launch_date_time", 0);

        // A zero first-launch time, which includes a missing key, is treated as no launch
        // recorded, so the prompt is shown without checking the other limits.
        if (first_launch_date_time == 0) {
            Gangster_AppRater.app_launched(Gangster_ImageSharer.this, R.layout.gangster_rate_us_layout, R.id.never, R.id.remindme, R.id.rate_now);
        } else {
            // Ask again at most once a day, within the launch/never/rate limits
            if (System.currentTimeMillis() >= launch_date_time + DateUtils.DAY_IN_MILLIS && total_launch_count <= 5 && never_count <= 2 && rate_count <= 2) {
                // Example: last launch at T, now T + 25 h, counts 3/1/1 gives the prompt. At T +
                // 23 h, or with total_launch_count 6, control falls through to
                // Gangster_MyCreation.
                Gangster_AppRater.app_launched(Gangster_ImageSharer.this, R.layout.gangster_rate_us_layout, R.id.never, R.id.remindme, R.id.rate_now);
            } else if (Gangster_Utils.fromMycreation) {
                startActivity(new Intent(getApplicationContext(), Gangster_MyCreation.class));
                finish();
            } else {
                Gangster_Utils.fromMycreation = true;
                startActivity(new Intent(getApplicationContext(), Gangster_MyCreation.class));
                finish();
            }
        }
    }
}
