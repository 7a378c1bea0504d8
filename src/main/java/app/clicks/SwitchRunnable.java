/*
 * A Runnable whose job is chosen by kind, with target cast to the type that job needs. The jobs
 * are scrolling the gallery's selected-image list, sizing and filling the photo effect preview,
 * laying out a category's theme list, reporting a home result, and one-time proxy notification
 * setup for messaging. Every other kind passes a string to the plugin bridge. If target and kind
 * do not match, run throws ClassCastException. Cases 0 to 2 touch views, so those instances must
 * run on the UI thread.
 */
package app.clicks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.RenriLinMyApplication;
import com.renrilin.gallery.RenriLinGalleryMainActivity;
import com.renrilin.gallery.SelectedImageAdapter;
import com.renrilin.mainactivities.RenriLinPhotoEffectActivity;
import com.renrilin.network.HomeThemeRepository;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import com.evvario.bridge.AndroidPluginClass;

import java.util.Objects;

import config.AppConfig;
import app.explore.CategoryThemesFragment;
import app.ui.events.AdCallbackRunnable;

import notifications.ProxyNotificationSetup;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public final class SwitchRunnable implements Runnable {
    public final Object target;
    /**
     * Values 0 to 4 select a case; any other value takes the default path and expects a String
     * target.
     */
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RenriLinGalleryMainActivity gallery = ((RenriLinGalleryMainActivity) this.target);
                RecyclerView selectedList = gallery.binding.rvSelectedImage;
                // Throws NullPointerException if the gallery adapter is not yet set, before any
                // scroll happens.
                Objects.requireNonNull(gallery.galleryAdapter);
                // The position is static on SelectedImageAdapter, so it is shared by all adapter
                // instances.
                selectedList.scrollToPosition(SelectedImageAdapter.selectedPosition);
                break;
            }
            case 1: {
                RenriLinPhotoEffectActivity photo_effect = (RenriLinPhotoEffectActivity) this.target;
                int noActionCode = RenriLinPhotoEffectActivity.NO_ACTION_CODE;
                Objects.requireNonNull(photo_effect);

                if (AppConfig.orientationMode == 0) {
                    // The preview layout is replaced only when themeSpeed is neither "n" nor "y",
                    // ignoring case; for those two values the existing layout stays.
                    if (!RenriLinMyApplication.themeSpeed.equalsIgnoreCase("n") && !RenriLinMyApplication.themeSpeed.equalsIgnoreCase("y")) {
                        // A 0 by 0 size means match constraints. With all four sides pinned to the
                        // parent (id 0), dimensionRatio alone sets the shape inside the parent.
                        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = new  androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, 0);


                        layoutParams.bottomToBottom = 0;
                        layoutParams.leftToLeft = 0;
                        layoutParams.rightToRight = 0;
                        layoutParams.topToTop = 0;

                        // Portrait ratio for orientationMode 0; every other mode gets the square
                        // ratio below.
                        layoutParams.dimensionRatio = "9:16";

                        photo_effect.binding.previewImage.setLayoutParams(layoutParams);
                    }
                } else {
                    if (!RenriLinMyApplication.themeSpeed.equalsIgnoreCase("n") && !RenriLinMyApplication.themeSpeed.equalsIgnoreCase("y")) {
                        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = new  androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, 0);
                        layoutParams.bottomToBottom = 0;
                        layoutParams.leftToLeft = 0;
                        layoutParams.rightToRight = 0;
                        layoutParams.topToTop = 0;
                        layoutParams.dimensionRatio = "1:1";

                        photo_effect.binding.previewImage.setLayoutParams(layoutParams);
                    }

                }
                // The preview and gpuImage are both given sourceBitmap.
                photo_effect.binding.previewImage.setImageBitmap(photo_effect.sourceBitmap);

                photo_effect.gpuImage.setImage(photo_effect.sourceBitmap);

                // The ad callback runnable is posted to the UI thread only after both images are
                // set.
                photo_effect.runOnUiThread(new AdCallbackRunnable(photo_effect));
                break;
            }
            case 2: {
                CategoryThemesFragment fragment = (CategoryThemesFragment) this.target;
                int defaultIndex = CategoryThemesFragment.DEFAULT_INDEX;
                fragment.hideProgress();
                // A non-empty vertical list builds the grid and returns. A non-empty horizontal
                // list hides the empty message, then pads and builds the list below. A null or
                // empty list shows the empty message, refreshes any grid adapter, and continues to
                // the list only when a list adapter exists.
                if (fragment.themes != null && fragment.themes.size() != 0) {
                    if (!fragment.horizontal) {
                        fragment.setupThemeGrid(fragment.themes, false);
                        return;
                    } else {
                        fragment.hideNoFavorite();
                    }
                } else {
                    fragment.showNoFavorite();
                    if (fragment.gridAdapter != null) {
                        fragment.gridAdapter.setItems(fragment.themes);
                        fragment.gridAdapter.notifyDataSetChanged();
                    }

                    if (fragment.listAdapter == null) {
                        return;
                    }
                }

                // getDimension returns pixels as a float; the cast truncates it, and the same
                // value pads top and bottom.
                int margin = (int) fragment.getResources().getDimension(R.dimen.home_cat_margin_top_half);
                ((RecyclerView) fragment.binding.constants).setPadding(0, margin, 0, margin);
                fragment.setupHorizontalList();
                break;
            }
            case 3: {
                HomeThemeRepository repo = (HomeThemeRepository) this.target;
                repo.notifyHomeResult(true);
                break;
            }
            case 4: {
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                Context ctx = messaging.d;
                Context appContext = ctx.getApplicationContext();
                // The flag is read from the messaging preferences file, through the application
                // context when one exists and the stored context otherwise.
                boolean initialized = (appContext == null ? ctx : appContext).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getBoolean("proxy_notification_initialized", false);
                // Proxy notifications are set up only once
                if (!initialized) {
                    // Defaults to true when there is no package manager, no application info, no
                    // metadata or no such key, or when the package is not found; only the metadata
                    // key can turn it off.
                    boolean delegationEnabled;
                    try {
                        Context packageContext = ctx.getApplicationContext();
                        PackageManager pm = packageContext.getPackageManager();
                        if (pm != null) {
                            String name = packageContext.getPackageName();
                            ApplicationInfo appInfo = pm.getApplicationInfo(name, PackageManager.GET_META_DATA);
                            if (appInfo == null) {
                                delegationEnabled = true;
                            } else {
                                BaseBundle metaData = appInfo.metaData;
                                if (metaData == null) {
                                    delegationEnabled = true;
                                } else {
                                    delegationEnabled = true;
                                    if (metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                        delegationEnabled = appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                    }
                                }
                            }
                        } else {
                            delegationEnabled = true;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        delegationEnabled = true;
                    }


                    int sdk = Build.VERSION.SDK_INT;
                    // Setup runs only on API 29 and higher; below that, no setup is attempted.
                    if (sdk >= 29) {
                        ProxyNotificationSetup.initialize(ctx, delegationEnabled, new TaskCompletionSource<>());
                    } else {
                        Tasks.forResult(null);
                    }
                }
                break;
            }
            default: {
                String text = (String) this.target;
                // The string target is passed unchanged to the plugin bridge.
                AndroidPluginClass.showHideBgViewNow(text);
                break;
            }
        }
    }

    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
