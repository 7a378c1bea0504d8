/*
 * Shows a swipeable pager of wallpapers passed in the launching intent, with each page loading its
 * image from a URL through Glide. The download, set-as-wallpaper and share buttons all take the
 * bitmap shown on the current page and write it as a JPEG into an app folder on external storage,
 * unless a file of that name already exists. Download then stops, set-as-wallpaper passes the
 * scanned file's URI to an attach-data chooser, and share sends the file through a FileProvider
 * URI. The download icon switches between done and download according to whether the current
 * page's file exists. Banner and interstitial ads are controlled by remote-config and preference
 * values; the interstitial is loaded only when the wallpaper chooser opens, and is shown on back
 * press only after a chooser result has come back.
 */
package com.example.mbitinternationalnew.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.wallpaper.core.model.Wallpaper;
import com.wallpaper.core.network.NetworkUtil;
import com.wallpaper.core.utils.AppPreferences;
import com.wallpaper.core.utils.AppLog;
import com.ads.RemoteConfig;
import com.ads.banner.AdBannerView;
import com.ads.interstitial.InterstitialAd;
import com.ads.interstitial.InterstitialListener;

import com.example.mbitinternationalnew.application.MyApplication;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ViewWallpaperActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public ImageView backButton, downloadButton, setAsWallpaperButton, shareButton;
    /**
     * Replaced in onCreate by the "arr" intent extra; the adapter holds the same list instance.
     */
    public ArrayList<Wallpaper> wallpapers = new ArrayList<>();
    /**
     * Starting page index from the "pos" extra, defaulting to 0; swiping never updates it, so the
     * buttons read viewPager.getCurrentItem() instead.
     */
    public int position;
    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;
    /**
     * Set by onActivityResult and read by onBackPressed to decide whether an interstitial may be
     * shown on exit.
     */
    public boolean returnedFromChooser = false;

    /**
     * Builds the interstitial only when the global flag allows it and the frequency preference is
     * not "off"; the preference defaults to "0" and is parsed as an int, so a non-numeric value
     * throws, is caught below, and leaves no ad created.
     */
    public void loadInterstitialAd() {
        if (MyApplication.isIntDisplay) {
            String interval = AppPreferences.getInstance(ViewWallpaperActivity.this).getString("tag_beely_story_int_set_wallpaper", "0");
            if (!interval.equalsIgnoreCase("off")) {
                try {
                    int adFrequencyInt = Integer.parseInt(interval);
                    interstitialAd = new InterstitialAd(ViewWallpaperActivity.this, getString(R.string.admob_interstitial_set_wallpaper_id),
                            getString(R.string.fb_interstitial_set_wallpaper_id), adFrequencyInt, new InterstitialListener() {
                        @Override
                        public void onAdClosed() {
                            // Closing the ad finishes the activity, so the exit that the ad
                            // interrupted still completes.
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the ad only if the global flag is on, loadInterstitialAd has created an ad, and the
     * subscription flag is not "1"; in every other case it finishes at once, and the ad's close
     * callback finishes later.
     */
    public void showInterstitialAndExit() {
        if (MyApplication.isIntDisplay && interstitialAd != null
                && !RemoteConfig.getInstance(ViewWallpaperActivity.this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1")) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    public final void setClickListeners() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the visible page by the tag the adapter gives it, "View" plus its index,
                // e.g. "View2" for the third page; a null drawable below means Glide has not
                // delivered the image yet.
                View currentView = viewPager.findViewWithTag("View" + viewPager.getCurrentItem());
                ImageView imageView = currentView.findViewById(R.id.imageView);
                if (imageView.getDrawable() == null) {
                    if (!NetworkUtil.isNetworkAvailable(ViewWallpaperActivity.this)) {
                        // The toast tells an offline device apart from one that is still loading
                        // the image.
                        Toast.makeText(ViewWallpaperActivity.this, R.string.please_check_your_internet_connection, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ViewWallpaperActivity.this, R.string.please_wait, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // The file name comes from the wallpaper URL, and an existing file of that
                    // name counts as already downloaded.
                    String localFilePath = getLocalFilePath(MyApplication.getFileName(wallpapers.get(viewPager.getCurrentItem()).getUrl()));
                    File wallpaperFile = new File(localFilePath);
                    if (!wallpaperFile.exists()) {
                        imageView.invalidate();
                        // The cast assumes Glide placed a BitmapDrawable in the view.
                        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                        saveBitmapToFile(bitmap, MyApplication.getFileName(wallpapers.get(viewPager.getCurrentItem()).getUrl()));
                        // saveBitmapToFile logs failures instead of throwing, so checking whether
                        // the file exists is how success is detected here.
                        if (wallpaperFile.exists()) {
                            downloadButton.setImageResource(R.drawable.ic_done);
                            Toast.makeText(ViewWallpaperActivity.this, "Download Complete!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ViewWallpaperActivity.this, "Already Downloaded!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        setAsWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View currentView = viewPager.findViewWithTag("View" + viewPager.getCurrentItem());
                ImageView imageView = currentView.findViewById(R.id.imageView);
                if (imageView.getDrawable() == null) {
                    if (!NetworkUtil.isNetworkAvailable(ViewWallpaperActivity.this)) {
                        Toast.makeText(ViewWallpaperActivity.this, R.string.please_check_your_internet_connection, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ViewWallpaperActivity.this, R.string.please_wait, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    String localFilePath = getLocalFilePath(MyApplication.getFileName(wallpapers.get(viewPager.getCurrentItem()).getUrl()));
                    File wallpaperFile = new File(localFilePath);
                    if (!wallpaperFile.exists()) {
                        imageView.invalidate();
                        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                        saveBitmapToFile(bitmap, MyApplication.getFileName(wallpapers.get(viewPager.getCurrentItem()).getUrl()));
                        // Only the download icon changes here; unlike the download button, no
                        // toast is shown.
                        if (wallpaperFile.exists()) downloadButton.setImageResource(R.drawable.ic_done);
                    }
                    // Scans the path whether it was just saved or already existed; the callback
                    // supplies a content URI for the chooser, and a null URI ends the action
                    // silently.
                    MediaScannerConnection.scanFile(ViewWallpaperActivity.this, new String[]{localFilePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            if (uri == null) {
                                return;
                            }
                            AppLog.i("onScanCompleted", uri.getPath());
                            setAsWallpaper(uri);
                        }
                    });
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View currentView = viewPager.findViewWithTag("View" + viewPager.getCurrentItem());
                ImageView imageView = currentView.findViewById(R.id.imageView);
                if (imageView.getDrawable() == null) {
                    if (!NetworkUtil.isNetworkAvailable(ViewWallpaperActivity.this)) {
                        Toast.makeText(ViewWallpaperActivity.this, R.string.please_check_your_internet_connection, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ViewWallpaperActivity.this, R.string.please_wait, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    String localFilePath = getLocalFilePath(MyApplication.getFileName(wallpapers.get(viewPager.getCurrentItem()).getUrl()));
                    File wallpaperFile = new File(localFilePath);
                    if (!wallpaperFile.exists()) {
                        imageView.invalidate();
                        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                        saveBitmapToFile(bitmap, MyApplication.getFileName(wallpapers.get(viewPager.getCurrentItem()).getUrl()));
                        // Same save-if-missing step as the other buttons, keeping the download
                        // icon in sync before sharing.
                        if (wallpaperFile.exists()) downloadButton.setImageResource(R.drawable.ic_done);
                    }
                    // The path is handed on even when the file already existed, so repeated shares
                    // reuse one file.
                    shareImageFile(localFilePath);
                }
            }
        });
    }

    /**
     * Returns the path for a file name and creates the app folder if it is missing, ignoring the
     * mkdirs result. The base already ends in a separator and another is appended, so "a.jpg"
     * becomes root/folder//a.jpg, which java.io.File collapses to a single separator.
     */
    public final String getLocalFilePath(String imageName) {
        String localFilePath = Environment.getExternalStorageDirectory().toString() + File.separator + MyApplication.appFolderName + File.separator;
        File wallpaperDirectory = new File(localFilePath);
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        localFilePath = localFilePath + File.separator + imageName;
        return localFilePath;
    }

    /**
     * Hides the container for subscribers. Otherwise, if banners are enabled and this screen's
     * preference is not "off", it fills the container with an ad view. Any other path ends at the
     * GONE call below, and exceptions are only printed.
     */
    public void loadBannerAd() {
        try {
            adContainer = findViewById(R.id.ad_view_container);
            boolean isSubActive = RemoteConfig.getInstance(ViewWallpaperActivity.this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1");
            if (isSubActive) {
                adContainer.setVisibility(View.GONE);
                return;
            }
            if (MyApplication.isBannerDisplay) {
                String adBannerScreen = AppPreferences.getInstance(this).getString("tag_beely_story_banner_set_wallpaper_screen", "0");
                if (!adBannerScreen.equalsIgnoreCase("off")) {
                    View adView;
                    // Mode "0" builds a banner for this screen; other modes reuse the shared
                    // banner view held by the application object.
                    if (MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                        AdBannerView bannerAdsUtils = new AdBannerView(this, getString(R.string.admob_adptive_bnr_id_for_all), getString(R.string.fb_banner_ad_id), adBannerScreen);
                        adView = bannerAdsUtils.getAdView();
                        // A null ad view returns early and leaves the container visible but empty.
                        if (adView == null) return;
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    } else if (MyApplication.bannerLoadMode.equalsIgnoreCase("0")) {
                        return;
                    } else {
                        adView = MyApplication.getInstance().bannerAdView.getAdView();
                        if (adView == null) return;
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }
                    // Returning here keeps the container visible once an ad view has been added.
                    return;
                }
            }
            // Reached when banners are disabled globally or for this screen.
            adContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the interstitial before opening the chooser so it can be shown when the user backs out
     * afterwards; subscribers skip the load, so interstitialAd stays null for them.
     */
    @SuppressLint("WrongConstant")
    public void setAsWallpaper(Uri imageUri) {
        boolean isSubActive = RemoteConfig.getInstance(ViewWallpaperActivity.this).getString("tag_beely_sub_active", "0").equalsIgnoreCase("1");
        if (!isSubActive) {
            loadInterstitialAd();
        }
        try {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The type is also put in a "mimeType" extra, so the image type is available both as
            // the intent type and as that extra.
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // Request code 1 is not checked on return; any result only sets returnedFromChooser.
            startActivityForResult(Intent.createChooser(intent, "Set as:"), 1);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Overwrites any file of that name with a JPEG at quality 100, then asks the media scanner to
     * index it. A FileNotFoundException or IOException is logged and not rethrown, so callers must
     * check whether the file exists.
     */
    public final void saveBitmapToFile(Bitmap bitmap, String imageName) {

        String fname = getLocalFilePath(imageName);
        FileOutputStream fOut = null;

        File wallpaperFile = new File(fname);
        try {
            fOut = new FileOutputStream(wallpaperFile);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut); // saving the Bitmap to a file as a JPEG at quality 100
            // Closing before the scan lets the scanner read the finished file.
            fOut.close();

            try {
                MediaScannerConnection.scanFile(ViewWallpaperActivity.this, new String[]{wallpaperFile.getAbsolutePath()},
                        null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                // The scan result is only logged; setAsWallpaper runs its own scan
                                // to get a URI.
                                AppLog.i("ExternalStorage", "Scanned " + path + ":");
                                AppLog.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            AppLog.e("SaveImage", "File not found: " + e.getMessage());
        } catch (IOException e) {
            AppLog.e("SaveImage", "Error accessing file: " + e.getMessage());
        }
    }

    /**
     * Shares the file as an image stream with a store-link text and an app-name subject.
     * FileProvider.getUriForFile uses the package name as the authority, so that authority and a
     * path covering the app folder must be declared for the provider, or the call throws
     * IllegalArgumentException.
     */
    public final void shareImageFile(String path) {
        File wallpaperFile = new File(path);

        Intent sharingintent = new Intent(Intent.ACTION_SEND);
        sharingintent.setType("image/*");

        sharingintent.putExtra(Intent.EXTRA_SUBJECT, getString(com.olokobayusuf.natrender.R.string.app_name));
        String shareBody = getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingintent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingintent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName(), wallpaperFile));

        // Grants the receiving app read access to the content URI it is given.
        sharingintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingintent, getString(R.string.wallpaper_share)));
    }

    /**
     * Any request code and any result code, including a cancel, sets the flag, so one return from
     * the chooser is enough to allow the exit ad.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        returnedFromChooser = true;
        AppLog.e("wallpaper111", "wallpaper successfuly : " + requestCode + " " + resultCode + " " + returnedFromChooser);

    }

    /**
     * super.onBackPressed runs first; then either the interstitial path or finish is taken,
     * depending on whether the chooser was visited.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (returnedFromChooser) {
            showInterstitialAndExit();
        } else {
            finish();
        }

    }

    /**
     * Binds the views and loads the banner, then builds the pager from the intent's list and
     * starting index and wires the buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_wallpaper);

        backButton = findViewById(R.id.ivBack);
        downloadButton = findViewById(R.id.download);
        setAsWallpaperButton = findViewById(R.id.setAsWallpaper);
        shareButton = findViewById(R.id.share);

        loadBannerAd();

        viewPager = findViewById(R.id.viewPager);

        if (getIntent() != null) {
            // The cast assumes the sender put an ArrayList of Wallpaper under "arr"; the size
            // logged next requires the extra to be present.
            wallpapers = (ArrayList<Wallpaper>) getIntent().getSerializableExtra("arr");
            position = getIntent().getIntExtra("pos", 0);
            AppLog.d("arrWallpaperByCat", wallpapers.size() + "");
            ViewWallpaperActivity.WallpaperPagerAdapter adapter = new ViewWallpaperActivity.WallpaperPagerAdapter(wallpapers);
            viewPager.setAdapter(adapter);
            // The item is set before the page listener is added, so the icon for the starting page
            // is chosen by hand just below.
            viewPager.setCurrentItem(position);
            String localFilePath = getLocalFilePath(MyApplication.getFileName(wallpapers.get(position).getUrl()));
            File wallpaperFile = new File(localFilePath);
            if (wallpaperFile.exists()) {
                downloadButton.setImageResource(R.drawable.ic_done);
            } else {
                downloadButton.setImageResource(R.drawable.ic_download);
            }

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // This parameter hides the field of the same name, which stays at the starting
                    // index.
                    String localFilePath = getLocalFilePath(MyApplication.getFileName(wallpapers.get(position).getUrl()));
                    File wallpaperFile = new File(localFilePath);
                    if (wallpaperFile.exists()) {
                        downloadButton.setImageResource(R.drawable.ic_done);
                    } else {
                        downloadButton.setImageResource(R.drawable.ic_download);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Button listeners are attached only when an intent is present; otherwise only a toast
            // appears.
            setClickListeners();
        } else {
            Toast.makeText(ViewWallpaperActivity.this, "Something Is Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflates one page per wallpaper on demand, tags it for the buttons' lookup, and loads its
     * URL into the page's image view with Glide.
     */
    public class WallpaperPagerAdapter extends PagerAdapter {

        public ArrayList<Wallpaper> images;
        public LayoutInflater inflater;

        public WallpaperPagerAdapter(ArrayList<Wallpaper> images) {
            this.images = images;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // A fresh layout is inflated for every page instantiated; nothing is reused between
            // pages.
            View viewLayout = inflater.inflate(R.layout.image_slider_item, container, false);
            viewLayout.setTag("View" + position);
            ImageView imgDisplay = viewLayout.findViewById(R.id.imageView);
            AppLog.d("instantiateItem", images.get(position).getUrl());
            final ProgressBar progressBar = viewLayout.findViewById(R.id.progress);

            RequestBuilder<Drawable> requestBuilder = Glide.with(ViewWallpaperActivity.this)
                    .load(images.get(position).getUrl());
            requestBuilder.listener(new RequestListener<Drawable>() {
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (!NetworkUtil.isNetworkAvailable(ViewWallpaperActivity.this)) {
                        Toast.makeText(ViewWallpaperActivity.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
                        // When offline on failure, the progress bar stays visible along with the
                        // toast; returning false leaves Glide's own failure handling in place.
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Hiding the spinner is the only visible sign of success; the buttons detect a
                    // loaded image from the drawable.
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });
            requestBuilder.into(imgDisplay);

            // Inserting at index 0 does not affect lookup, because pages are found by tag rather
            // than by position.
            container.addView(viewLayout, 0);
            return viewLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are compared by identity after a cast to RelativeLayout, so the root of
            // image_slider_item must be a RelativeLayout or this and destroyItem throw
            // ClassCastException.
            return view == ((RelativeLayout) object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }

        @Override
        public int getCount() {
            // The page count follows the list passed in, which is the same list instance as the
            // activity's wallpapers.
            return images.size();
        }
    }
}
