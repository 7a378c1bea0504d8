/*
 * Static helpers for a pop-in view animation, store and share intents, clipboard, keyboard and
 * connectivity calls, random palette colors, duration formatting and a linear range map.
 * parseThemes, the one instance method, turns a theme feed JSON response into category and theme
 * lists with full URLs. It writes those lists through CacheStore and records bookkeeping through
 * PrefsManager. shareImage, shareApp and shareToInstagram catch any exception themselves, while
 * rateApp's fallback launch can still throw.
 */
package app.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.storage.CacheStore;

import com.olokobayusuf.natrender.R;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {
    /**
     * Scales from 20% to full size around the view's center while fading in, with each child set
     * to repeat once in reverse. The set's 350 ms duration is pushed down to both children, which
     * also share the set's interpolator. The listener forces alpha to 1 at the start and 0 at the
     * end, so the view is left hidden afterwards.
     */
    public static void animateView(final View view) {
        final ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(350L);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                view.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setAlpha(0f);
            }
        });
        view.startAnimation(animationSet);
    }

    /**
     * Opens the store app's details page through a market: URI, and if no activity handles it,
     * retries with the store's web page for the same package; a failure of that second launch is
     * not caught.
     */
    public static void rateApp(Context context) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(androidx.activity.b_2.e("https://play.google.com/store/apps/details?id=").append(context.getPackageName()).toString())));
        }
    }

    /**
     * Sends uri with the given MIME type plus a subject, the share text and a store link, granting
     * the receiver read access. With a packageName the share is limited to that app; if that app
     * is not installed, a toast naming appName is shown and nothing is sent.
     */
    public static void shareImage(Context context, Uri uri, String packageName, String appName, String mimeType) {
        Intent createChooser;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType(mimeType);
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", context.getString(com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.share_text) + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (packageName != null) {
                PackageManager packageManager = context.getPackageManager();

                boolean isAppInstalled;
                try {
                    // getPackageInfo throws NameNotFoundException for an absent package, and that
                    // exception is what marks the app as not installed.
                    packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    isAppInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isAppInstalled = false;
                }

                if (!isAppInstalled) {
                    String message = context.getString(com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.please_install) + " " + appName;
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    return;
                }
                intent.setPackage(packageName);
                createChooser =
                Intent.createChooser(intent , context.getResources ().getString (com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.share_with ));
            } else {
                createChooser =
                Intent.createChooser(intent , context.getResources ().getString (com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.share_with ));
            }
            context.startActivity(createChooser);
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Replaces the primary clip with plain text labelled "label".
     */
    public static void copyToClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", text));
    }

    /**
     * Hours are total hours and never wrap, while minutes and seconds are remainders: 3,723,000 ms
     * gives 01:02:03 and 90,000,000 ms gives 25:00:00.
     */
    public static String formatDuration(long millis) {
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)), Locale.getDefault());
    }

    /**
     * Returns the current network's ISO country code from TelephonyManager, which can be empty
     * when no network is registered.
     */
    public static String getCountryIso(Context context) {
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkCountryIso();
    }

    /**
     * Builds eight new drawables on every call and returns one at random; the bound 8 must match
     * the array length if colors change.
     */
    public static ColorDrawable randomColorDrawable() {
        ColorDrawable[] colorDrawables = {new ColorDrawable(Color.parseColor("#9ACCCD")), new ColorDrawable(Color.parseColor("#8FD8A0")), new ColorDrawable(Color.parseColor("#CBD890")), new ColorDrawable(Color.parseColor("#DACC8F")), new ColorDrawable(Color.parseColor("#D9A790")), new ColorDrawable(Color.parseColor("#D18FD9")), new ColorDrawable(Color.parseColor("#FF6772")), new ColorDrawable(Color.parseColor("#DDFB5C"))};
        return colorDrawables[new Random().nextInt(8)];
    }

    /**
     * Thirteen palette colors as ints; the array is public and mutable, and randomColor follows
     * its current length.
     */
    public static int[] colors = {new Integer(Color.parseColor("#1B454F")), new Integer(Color.parseColor("#321E6D")), new Integer(Color.parseColor("#534837")), new Integer(Color.parseColor("#515260")), new Integer(Color.parseColor("#513562")), new Integer(Color.parseColor("#375338")), new Integer(Color.parseColor("#374C53")), new Integer(Color.parseColor("#36635B")), new Integer(Color.parseColor("#605151")), new Integer(Color.parseColor("#535237")), new Integer(Color.parseColor("#3A4A74")), new Integer(Color.parseColor("#5E325F")), new Integer(Color.parseColor("#4B2F2F"))};

    static {
        new ColorDrawable(Color.parseColor("#FF000000"));
        new ColorDrawable(Color.parseColor("#FF5FC5"));
        new ColorDrawable(Color.parseColor("#2BE973"));
        new ColorDrawable(Color.parseColor("#FFA03A"));
        new ColorDrawable(Color.parseColor("#FF4D65"));
        new ColorDrawable(Color.parseColor("#009CEF"));
        new ColorDrawable(Color.parseColor("#7E57C2"));
        new ColorDrawable(Color.parseColor("#26C6DA"));
    }

    public static int randomColor() {
        return colors[new Random().nextInt(colors.length)];
    }

    /**
     * Reads bundle_path, thumb_small_path, category_path and message, and unless message is the
     * no-change text, a data array. Each of these is required, and a missing one aborts through
     * the JSONException catch. Each category's themes are cached under its Cat_Name, then the
     * category list and a combined searchlist are saved. An abort midway leaves the earlier
     * per-category caches written but the category list and searchlist unchanged.
     */
    public final void parseThemes(JSONObject jsonObject, Context context) {
        try {
            // Save last load time
            PrefsManager.getInstance(context).putString(
                    "pref_last_load_time_particle",
                    String.valueOf(System.currentTimeMillis())
            );

            String bundlePath = jsonObject.getString("bundle_path");
            String thumbnailPath = jsonObject.getString("thumb_small_path");
            String categoryPath = jsonObject.getString("category_path");

            String message = jsonObject.getString("message");
            // Either branch sets the force-call key to "0"; only a different message goes on to
            // rebuild the caches.
            if (message.equals("Not change in theme")) {
                PrefsManager.getInstance(context).putString(
                        "pref_key_fource_call_api",
                        "0"
                );
            } else {
                PrefsManager.getInstance(context).putString(
                        "pref_key_fource_call_api",
                        "0"
                );

                JSONArray dataArray = jsonObject.getJSONArray("data");
                JSONArray categoryArray = new JSONArray();
                JSONArray allThemesArray = new JSONArray();

                for (int i = 0; i < dataArray.length(); ++i) {
                    JSONObject item = dataArray.getJSONObject(i);
                    String id = item.getString("Id");
                    String catName = item.getString("Cat_Name");
                    String categoryImage;
                    // A missing Category_image is tolerated, and the category image then becomes
                    // category_path alone.
                    try {
                        categoryImage = item.getString("Category_image");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        categoryImage = "";
                    }
                    String themesTotalCount;
                    // themes_total_count is copied into the category only when it is present and
                    // non-empty.
                    if (item.has("themes_total_count")) {
                        themesTotalCount = item.getString("themes_total_count");
                    } else {
                        themesTotalCount = "";
                    }

                    // Create category object
                    JSONObject categoryItemJson = new JSONObject();
                    categoryItemJson.put("Id", id);
                    categoryItemJson.put("Cat_Name", catName);
                    categoryItemJson.put("Category_image", categoryPath + categoryImage);

                    if (!themesTotalCount.equals("")) {
                        categoryItemJson.put("themes_total_count", themesTotalCount);
                    }

                    categoryArray.put(categoryItemJson);

                    // Process themes for this category
                    JSONArray themesArray = item.getJSONArray("themes");
                    for (int j = 0; j < themesArray.length(); ++j) {
                        JSONObject themeJson = themesArray.getJSONObject(j);
                        String thumbnailSmall = themeJson.getString("Thumnail_Small");
                        String themeBundle = themeJson.getString("Theme_Bundle");

                        // Construct full URLs
                        String fullThumbnailUrl = thumbnailPath + thumbnailSmall;
                        String fullBundleUrl = bundlePath + themeBundle;

                        // put overwrites the entries inside themesArray itself, so the
                        // per-category cache saved below also holds full URLs, and searchlist
                        // holds the same objects; a prefix "p/" and name "a.png" become "p/a.png".
                        themeJson.put("Thumnail_Small", fullThumbnailUrl);
                        themeJson.put("Theme_Bundle", fullBundleUrl);
                        allThemesArray.put(themeJson);
                    }

                    // Cache themes for this category
                    CacheStore.saveJson(themesArray.toString(), catName);
                }

                CacheStore.saveCategories(categoryArray.toString());
                // searchlist gathers every theme of every category in feed order.
                CacheStore.saveJson(allThemesArray.toString(), "searchlist");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the soft keyboard for the window the view is attached to; flag 0 makes the request
     * unconditional.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * False when no network is active; true only when the active network reports connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Linear map without clamping: 5 in 0..10 onto 100..200 gives 100 + (100/10)*5 = 150, and 20
     * gives 300. Equal input bounds divide by zero, giving an infinite or NaN float.
     */
    public static float mapRange(float value, float inputStart, float inputEnd, float outStart, float outEnd) {
        return outStart + (((outEnd - outStart) / (inputEnd - inputStart)) * (value - inputStart));
    }

    /**
     * Hours wrap at 24 and appear only when non-zero: 3,723,000 ms gives 01:02:03, 125,000 ms
     * gives 02:05, and 90,000,000 ms (25 h) gives 01:00:00.
     */
    public static String formatTime(long time) {
        StringBuilder stringBuilder = new StringBuilder();
        int seconds = (int) (time / 1000) % 60;
        int minutes = (int) ((time / (1000 * 60)) % 60);
        int hours = (int) ((time / (1000 * 60 * 60)) % 24);

        if (hours > 0) {
            stringBuilder.append(String.format(Locale.getDefault(), "%02d", hours));
            stringBuilder.append(":");
        }
        stringBuilder.append(String.format(Locale.getDefault(), "%02d", minutes));
        stringBuilder.append(":");
        stringBuilder.append(String.format(Locale.getDefault(), "%02d", seconds));

        return stringBuilder.toString();
    }

    /**
     * Shares the share text and store link as plain text through a chooser; failures are only
     * printed.
     */
    public static void shareApp(Context context) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.share_text) + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
            shareIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareToInstagram(Context context, Uri videoUri) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            // A null URI is replaced by an empty parsed Uri rather than left out.
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri == null ? Uri.parse("") : videoUri);
            String instagramPackage = context.getResources().getString(com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.instagram_package);
            shareIntent.setPackage(instagramPackage);
            context.startActivity(shareIntent);

            // Clears the application flag half a second later; new Handler() binds to the calling
            // thread's Looper, so this needs a Looper thread, or the catch shows the toast.
            new Handler().postDelayed(new ClearFlagTask(), 500);
        } catch (Exception e) {
            e.printStackTrace();
            String message = context.getResources().getString(com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.please_install) + " " + context.getResources().getString(com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.instagram);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
