/*
 * Shows the images saved in the app's storage folder as a three-column grid, newest first, and
 * lets the user open one or select several to delete. onCreate sets up the toolbar, ads and the
 * image loader. A background task then scans the folder and hands its result to the main thread,
 * which fills FolderImageStringList and notifies the adapter. A tap with nothing selected opens
 * the image in Gangster_ImageSharer, while a long press, or any tap once something is selected,
 * toggles selection. The selection is held in three places kept in step: each model's checked
 * flag, the path list, and hashMap from path to list position, and an empty path list means
 * selection mode is off.
 */
package comm.gangsterlook.photoeditor.AppScreens;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import comm.gangsterlook.photoeditor.AppUtils.StorageUtils;
import comm.gangsterlook.photoeditor.Gangster_SelectedImagesModel;
import comm.gangsterlook.photoeditor.Gangster_Utils;
import comm.gangsterlook.photoeditor.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class Gangster_MyCreation extends AppCompatActivity {

    //Variables
    ArrayList<Gangster_SelectedImagesModel> FolderImageStringList = new ArrayList<>();
    /**
     * Holds the "fromMain" extra, or "no" when the intent carries no extras at all; interstitials
     * are loaded and shown only when it equals "yes", ignoring case.
     */
    String message;

    LinearLayout linearEmptyView;
    RecyclerView FolderImageListView;
    ImageLoader imgLoader;
    FolderImageListAdapter savedImagesAdapter;
    MenuItem share, delete;
    /**
     * Paths of the checked images. Whether it is empty decides between open-on-tap and selection
     * mode, and its size drives which menu items are shown.
     */
    ArrayList<String> path = new ArrayList<>();

    String TAG="adsLog";
    private AdManagerInterstitialAd mAdManagerInterstitialAd;
    private FrameLayout adContainerView;
    private AdManagerAdView adView;

    /**
     * Maps each checked path to the list index it had when it was checked; the delete dialog
     * removes entries from FolderImageStringList by these stored indices.
     */
    private HashMap<String, Integer> hashMap = new HashMap<String, Integer>();

    /**
     * Starts one asynchronous load. The ad is kept only if onAdLoaded fires before
     * showInterstitialAd runs; otherwise that call just logs that it wasn't ready.
     */
    private void loadInterstitialAd() {

        if (message!=null&& message.equalsIgnoreCase("yes")) {

            AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder().build();
            AdManagerInterstitialAd.load(this, getString(R.string.ad_manager_interstitial),
                    adManagerAdRequest, new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AdManagerInterstitialAd adManagerInterstitialAd) {
                            // The mAdManagerInterstitialAd reference will be null until
                            // an ad is loaded.
                            mAdManagerInterstitialAd = adManagerInterstitialAd;
                            Log.i(TAG, "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.i(TAG, loadAdError.getMessage());
                            // A null field makes showInterstitialAd fall through to its not-ready
                            // branch.
                            mAdManagerInterstitialAd = null;
                        }
                    });
        }
    }

    /**
     * Called just before finish() when leaving this screen, both from back navigation and from
     * opening an image.
     */
    private void showInterstitialAd() {

        if (message!=null&& message.equalsIgnoreCase("yes")) {


            if (mAdManagerInterstitialAd != null) {
                mAdManagerInterstitialAd.show(this);
                // The callback is attached after show(), and only the shown event changes state.
                mAdManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(TAG, "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d(TAG, "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Drops the reference once the ad is displayed, so the same ad object is
                        // never shown twice; nothing here loads a replacement.
                        mAdManagerInterstitialAd = null;
                        Log.d(TAG, "The ad was shown.");
                    }
                });
            } else {
                Log.d(TAG, "The interstitial ad wasn't ready yet.");
            }
        }
    }


    /**
     * Must run after setContentView, because it looks up the container, and its adView is the one
     * onDestroy later destroys.
     */
    private void loadBannerAds() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this);

        // Gets a reference to the Ad Container.
        adContainerView = findViewById(R.id.ad_view_container);

        // Create Ad View.
        adView = new AdManagerAdView(this);
        adView.setAdUnitId(getString(R.string.ad_manager_banner));
        adContainerView.addView(adView);

        // Determine the screen width to use for the ad width.
        loadBanner();
    }

    private void loadBanner() {

        // Create an ad request.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        // Start loading the ad in the background.
        AdSize adSize = getAdSize();
        // The adaptive size is offered first, with the standard banner size as a second size the
        // request accepts.
        adView.setAdSizes(adSize, AdSize.BANNER);

        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units, which the adaptive
     * banner call expects; for example 1080 px at density 3.0 gives 1080 / 3.0 = 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // The int cast truncates, so a fractional width rounds down.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // adView is assigned in onCreate through loadBannerAds, so it is set here whenever
        // onCreate got that far.
        adView.destroy();
        super.onDestroy();
    }

    //oncreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gangster_activity_mycreation);
        Gangster_Utils.fromMycreation = true;


        Bundle extras = getIntent().getExtras();

        // getExtras() returns null when the intent has no extras, and the resulting
        // NullPointerException is caught to default to "no". A bundle without the key leaves
        // message null, which the ad methods also treat as not "yes".
        try {
            message = extras.getString("fromMain");


        } catch (NullPointerException nullPointerException) {
            message = "no";
        }
        
        loadBannerAds();
        loadInterstitialAd();
        findById();

        linearEmptyView = findViewById(R.id.linear_empty_view);
        FolderImageListView = findViewById(R.id.FolderImageListView);
        // ImageLoader is a process-wide singleton; init gives it memory and disk caching, and the
        // displayImage calls in the adapter depend on it having been configured here.
        imgLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(Gangster_MyCreation.this)
                .defaultDisplayImageOptions(options).build();
        imgLoader.init(config);

        // Three columns, matching the width / 3 tile height set in onBindViewHolder.
        FolderImageListView.setLayoutManager(new GridLayoutManager(Gangster_MyCreation.this, 3));
        savedImagesAdapter = new FolderImageListAdapter(FolderImageStringList);

        FolderImageListView.setAdapter(savedImagesAdapter);
        // The folder scan runs off the main thread. The list is filled and the adapter notified
        // only in onPostExecute, on the main thread.
        new GetAllData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Returns the images found, for onPostExecute to append to FolderImageStringList on the main
     * thread. Runs on the background thread. listFiles returns null for a missing or unreadable
     * folder, which gives an empty list.
     * The extension match is case-sensitive, so ".JPG" files are not listed.
     */
    public ArrayList<Gangster_SelectedImagesModel> getCreationFiles(String path) {

        Log.e("thum", "path : " + path);
        File dir = new File(path);
        ArrayList<Gangster_SelectedImagesModel> found = new ArrayList<>();
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File f, String name) {
                return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");

            }
        });
        if(files!=null) {
            // With zero or one file there is nothing to order, so sorting is skipped.
            if (files.length > 1) {
                // Newest first
                Arrays.sort(files, new Comparator<File>() {
                    // Comparing the two times directly rather than subtracting them avoids
                    // overflow from narrowing a long difference to int. A newer f1 returns -1 and
                    // sorts first: times 2000 and 1000 give -1.
                    public int compare(File f1, File f2) {
                        long l1 = f1.lastModified();
                        long l2 = f2.lastModified();
                        if (l2 < l1) {
                            return -1;
                        } else if (l1 < l2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
        }
        if (files != null) {
            for (int i = 0; i < files.length; i++) {

                Gangster_SelectedImagesModel model = new Gangster_SelectedImagesModel();

                // Only the path is set; the checked flag stays at the model's default.
                model.setPath(files[i].getPath());
                found.add(model);
            }
        }
        Log.e("thum", "allVideo size : " + found.size());
        return found;
    }

    //find all ids
    private void findById() {
        // Installs the toolbar as the action bar with a white-tinted back arrow. The arrow goes
        // through onBackPressed, so with something selected it clears the selection instead of
        // leaving.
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

    //menu inflator
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // delete and share are assigned only here, so menuVisibility relies on the menu having
        // been created first. Both start hidden.
        getMenuInflater().inflate(R.menu.mycreation_menu, menu);
        delete = menu.findItem(R.id.action_delete);
        share = menu.findItem(R.id.action_share);
        Drawable dr = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_rubbish_bin_delete_button, null);
        // mutate() gives this drawable its own state, so the white filter does not tint other
        // users of the same resource.
        dr.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        delete.setIcon(dr);

        dr = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_share, null);
        dr.mutate().setColorFilter(getResources().getColor(R.color.whitecolorvalue), PorterDuff.Mode.SRC_IN);
        share.setIcon(dr);

        delete.setVisible(false);
        share.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Share stays hidden in both branches; only delete follows whether anything is selected.
     */
    public void menuVisibility() {
        if (path.size() > 0) {
            delete.setVisible(true);
            share.setVisible(false);
        } else {
            delete.setVisible(false);
            share.setVisible(false);

        }

    }

    //options item selected event
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_delete:
                AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(Gangster_MyCreation.this);
                deleteDialogBuilder.setMessage("Do you  want to delete selected item(s)?");
                deleteDialogBuilder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                            }
                        });

                deleteDialogBuilder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0,
                                                int arg1) {
                                // Rebuilds the path list from the keys of sortByValue's result, in
                                // the order that method returns. Then each existing file is
                                // deleted and its stored index is removed from the backing list.
                                Map<String, Integer> sortedMapDesc = Gangster_Utils.sortByValue(hashMap);
                                path.clear();
                                for (String key : sortedMapDesc.keySet()) {
                                    path.add(key);
                                }

                                // Removing an index shifts every later entry down by one. So the
                                // order from sortByValue decides which stored indices still point
                                // at the intended rows, for example whether 5 is removed before 2
                                // or after it.
                                for (int i = 0; i < path.size(); i++) {
                                    if (sortedMapDesc.containsKey(path.get(i))) {

                                        File mediaFile1 = new File(path.get(i));
                                        // A file already missing from disk is skipped, and its
                                        // list entry stays.
                                        if (mediaFile1.exists()) {
                                            boolean deleted = mediaFile1.delete();
                                            if (deleted) {
                                                Log.e("delete", "file deleted....");
                                                // hashMap.get returns an Integer, unboxed to int
                                                // here, so the remove call below removes by index
                                                // rather than by object.
                                                int position = hashMap.get(path.get(i));
                                                FolderImageStringList.remove(position);
                                            } else {
                                                Log.e("delete", "file not deleted....");
                                            }
                                        }
                                    }
                                }
                                // Ends selection mode whatever the outcome, so the next tap opens
                                // an image again and entries that stayed are no longer checked.
                                hashMap.clear();
                                path.clear();
                                for (Gangster_SelectedImagesModel model : FolderImageStringList) {
                                    model.setChecked(false);
                                }
                                savedImagesAdapter.notifyDataSetChanged();
                                // Once no images remain, the grid is swapped for the empty view.
                                if (FolderImageStringList.size() == 0) {
                                    FolderImageListView.setVisibility(View.GONE);
                                    linearEmptyView.setVisibility(View.VISIBLE);
                                }
                                menuVisibility();
                            }
                        });

                AlertDialog deleteDialog = deleteDialogBuilder.create();
                deleteDialog.setTitle("Confirmation");
                deleteDialog.show();
                break;

            case R.id.action_share:
                // Sends every selected file as a content URI from the FileProvider authority. Read
                // permission is granted so the receiving app can open them.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);

                shareIntent.setType("image/jpg");

                ArrayList uris = new ArrayList();

                for (String imgpath : path) {
                    File fileWithinMyDir = new File(imgpath);

                    Uri photoURI = FileProvider.getUriForFile(this, "comm.gangsterlook.photoeditor.provider",
                            fileWithinMyDir);
                    // Each pass overwrites the single EXTRA_STREAM value, and the list put after
                    // the loop replaces it with all the URIs.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uris.add(photoURI);
                }
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(Intent.createChooser(shareIntent, "Share image using"));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shown at most once, by onPostExecute, to explain the long-press selection.
     */
    private void instruction() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Long press to image for share or delete multiple item(s).");
        dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        AlertDialog instructionDialog = dialogBuilder.create();
        instructionDialog.setTitle("Info");
        instructionDialog.show();

    }

    @Override
    public void onBackPressed() {
        // With nothing selected, back goes to the main screen; otherwise it only ends selection
        // mode and unchecks every model.
        if (path.isEmpty()) {
            startActivity(new Intent(Gangster_MyCreation.this, Gangster_MainActivity.class));
            showInterstitialAd();
            finish();
        } else {
            path.clear();
            hashMap.clear();
            menuVisibility();
            for (int i = 0; i < FolderImageStringList.size(); i++) {
                FolderImageStringList.get(i).setChecked(false);
            }
            savedImagesAdapter.notifyDataSetChanged();
        }
    }

    //Grid View Adapter
    class FolderImageListAdapter extends RecyclerView.Adapter<FolderImageListAdapter.MyViewHolder> {
        /**
         * Screen size in pixels, measured once when the adapter is built; width sets each tile's
         * height.
         */
        private int width, height;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView folderimageview;

            public FrameLayout selector, main;

            public MyViewHolder(View view) {
                super(view);
                folderimageview = view.findViewById(R.id.folderimageview);
                selector = view.findViewById(R.id.selector);
                main = view.findViewById(R.id.main);
            }
        }


        /**
         * Measures the default display; the items themselves are read from the activity's
         * FolderImageStringList.
         */
        public FolderImageListAdapter(ArrayList<Gangster_SelectedImagesModel> imagesList) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gangster_customcreationitem, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            ViewGroup.LayoutParams layoutParams = holder.main.getLayoutParams();
            // Makes each tile a third of the screen width less 10 dp converted to pixels. For
            // example, a 1080 px wide screen gives 360 px minus that margin.
            layoutParams.height = width / 3 - (int) Gangster_Utils.convertDpToPixel(10, Gangster_MyCreation.this);
            holder.main.setLayoutParams(layoutParams);
            String imageUrl = Uri.fromFile(new File(FolderImageStringList.get(position).getPath())).toString();
            String decoded = Uri.decode(imageUrl);
            ImageLoader.getInstance().displayImage(decoded, holder.folderimageview);


            // The overlay shows only in selection mode and only for checked models. It is reset to
            // GONE otherwise because view holders are recycled.
            if (!path.isEmpty()) {
                if (FolderImageStringList.get(position).isChecked()) {
                    holder.selector.setVisibility(View.VISIBLE);
                } else {
                    holder.selector.setVisibility(View.GONE);
                }
            } else {
                holder.selector.setVisibility(View.GONE);
            }


            // The listeners capture the bind-time position and use it both to index
            // FolderImageStringList and as the value recorded in hashMap.
            holder.folderimageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("abc", "add click position :: " + position);
                    // With no selection, the tap opens the image with "from" set to "adpt" and
                    // finishes this screen.
                    if (path.size() == 0) {
                        Intent sharerIntent = new Intent(getApplicationContext(), Gangster_ImageSharer.class);
                        sharerIntent.putExtra("imgPath", FolderImageStringList.get(position).getPath());
                        sharerIntent.putExtra("from", "adpt");
                        startActivity(sharerIntent);
                        showInterstitialAd();
                        finish();

                    } else {
                        // This VISIBLE is then set again or overridden by the branch below,
                        // depending on the toggled flag.
                        holder.selector.setVisibility(View.VISIBLE);
                        FolderImageStringList.get(position).setChecked(!FolderImageStringList.get(position).isChecked());
                        if (FolderImageStringList.get(position).isChecked()) {
                            holder.selector.setVisibility(View.VISIBLE);
                            path.add(FolderImageStringList.get(position).getPath());
                            hashMap.put(FolderImageStringList.get(position).getPath(), position);
                            menuVisibility();
                        } else {
                            holder.selector.setVisibility(View.GONE);
                            path.remove(FolderImageStringList.get(position).getPath());
                            hashMap.remove(FolderImageStringList.get(position).getPath());
                            menuVisibility();
                        }
                    }
                }
            });

            // A long press toggles selection in either mode. Returning true consumes the event, so
            // no click is dispatched after it.
            holder.folderimageview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Log.e("abc", "add long click position :: " + position);
                    holder.selector.setVisibility(View.VISIBLE);
                    FolderImageStringList.get(position).setChecked(!FolderImageStringList.get(position).isChecked());
                    if (FolderImageStringList.get(position).isChecked()) {
                        holder.selector.setVisibility(View.VISIBLE);
                        path.add(FolderImageStringList.get(position).getPath());
                        hashMap.put(FolderImageStringList.get(position).getPath(), position);
                        menuVisibility();
                    } else {
                        holder.selector.setVisibility(View.GONE);
                        path.remove(FolderImageStringList.get(position).getPath());
                        hashMap.remove(FolderImageStringList.get(position).getPath());
                        menuVisibility();
                    }
                    return true;
                }
            });

        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so any change to that list needs
            // notifyDataSetChanged.
            return FolderImageStringList.size();
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }
    }

    //On Background File Find
    private class GetAllData extends AsyncTask<Void, Void, ArrayList<Gangster_SelectedImagesModel>> {

        /**
         * Resolves the storage directory through StorageUtils for the app name, then scans it; no
         * views are touched on this thread.
         */
        @Override
        protected ArrayList<Gangster_SelectedImagesModel> doInBackground(Void... voids) {
            StorageUtils storageUtils = new StorageUtils(Gangster_MyCreation.this);
            File mStorageDirectory = storageUtils.getCreateStorageDirectoryPath(Gangster_MainActivity.app_name_string);
            return getCreationFiles(mStorageDirectory.getAbsolutePath());
        }

        @Override
        protected void onPostExecute(ArrayList<Gangster_SelectedImagesModel> found) {
            super.onPostExecute(found);
            // Runs on the main thread. The list starts empty and each activity instance runs one
            // scan, so the append fills it once.
            FolderImageStringList.addAll(found);
            savedImagesAdapter.notifyDataSetChanged();
            if (FolderImageStringList.size() > 0) {

                //shared preferences
                SharedPreferences s = getSharedPreferences("MY_PREFENCES", MODE_PRIVATE);
                SharedPreferences.Editor editor = s.edit();
                Boolean isFirstRun = s.getBoolean("FirstTime", true);
                // The tip shows once, while the flag is still at its default true and at least two
                // images exist. The flag is written false before the dialog, so with a single
                // image the tip waits for a later visit.
                if (isFirstRun) {
                    if (FolderImageStringList.size() >= 2) {
                        editor.putBoolean("FirstTime", false);
                        editor.apply();
                        instruction();
                    }
                }

            } else {
                // Nothing was found, so the grid is hidden and the empty view shown.
                FolderImageListView.setVisibility(View.GONE);
                linearEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

}
