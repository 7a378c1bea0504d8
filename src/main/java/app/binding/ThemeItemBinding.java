/*
 * Groups the views of a theme swatch row and offers two binders, one for the color layout and one
 * for the color-plus-frame layout. A separate constructor reuses the same fields for a set of
 * factory objects, so what each field holds depends on which constructor built the object.
 * logNoAdsFallback and createAdLoader pass a context and identifiers on to ad library classes.
 */
package app.binding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.h0_2;

import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.ads.gc_2;
import com.google.android.gms.internal.ads.i00;
import com.google.android.gms.internal.ads.w20;
import com.google.android.gms.internal.ads.ww;
import com.google.android.gms.internal.ads.xo;
import com.google.android.gms.internal.ads.yo;
import com.google.android.material.imageview.ShapeableImageView;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.util.Objects;

import k7.e_2;
import k7.l3_2;
import k7.m3_2;
import k7.n_2;
import k7.r2_2;

public final class ThemeItemBinding {

    public final Object rootView;
    public final Object colorImage;
    public final Object colorPickerImage;
    public final Object setDefaultImage;
    public final Object downloadProgress;
    public final Object colorBackground;
    public final Object downloadThemeLayout;
    /**
     * Not final, unlike the other fields, and left null by the factory constructor.
     */
    public Object downloadProgressText;

    /**
     * Builds a Bundle with action set to no_ads_fallback and flow set to the given string. It
     * reads analytics and an id from the static n_2.f, then passes them to w20.o with a gc_2 built
     * from analytics and 2. Objects.requireNonNull makes a null analytics fail with
     * NullPointerException before that call.
     */
    public static void logNoAdsFallback(Context context, final String adMobIdPref) {
        Bundle params = new Bundle();
        params.putString("action", "no_ads_fallback");
        params.putString("flow", adMobIdPref);
        n_2 adMobIds = n_2.f;
        final w20 analytics = adMobIds.a;
        String adId = adMobIds.d.b;
        Objects.requireNonNull(analytics);
        w20.o(context, adId, params, new gc_2(analytics, 2));
    }

    public ThemeItemBinding(ConstraintLayout constraintLayout, ShapeableImageView colorImage, ShapeableImageView colorPickerImage,
                            ShapeableImageView setDefaultImage, ProgressBar downloadProgress, ShapeableImageView colorBackground,
                            RelativeLayout downloadThemeLayout, TextView downloadProgressText) {
        this.rootView = constraintLayout;
        this.colorImage = colorImage;
        this.colorPickerImage = colorPickerImage;
        this.setDefaultImage = setDefaultImage;
        this.downloadProgress = downloadProgress;
        this.colorBackground = colorBackground;
        this.downloadThemeLayout = downloadThemeLayout;
        this.downloadProgressText = downloadProgressText;
    }

    /**
     * Factory form: arguments go into view-named fields, with overlayFactory in downloadProgress
     * and videoFactory in colorBackground. downloadProgressText stays null.
     */
    public ThemeItemBinding(m3_2 managerFactory, l3_2 builderFactory, r2_2 settingsFactory, xo viewFactory,
                            i00 videoFactory, ax overlayFactory, yo holderFactory) {
        this.rootView = managerFactory;
        this.colorImage = builderFactory;
        this.colorPickerImage = settingsFactory;
        this.setDefaultImage = viewFactory;
        this.colorBackground = videoFactory;
        this.downloadProgress = overlayFactory;
        this.downloadThemeLayout = holderFactory;
    }

    /**
     * Checks seven children in a fixed order. id is set before each h0_2.r call, so the message
     * names the first view that came back null. The root must be a ConstraintLayout for the final
     * cast.
     */
    public static ThemeItemBinding bindColorTheme(View view) {
        int id = R.id.ivColor;
        ShapeableImageView colorImage = (ShapeableImageView) h0_2.r(view, R.id.ivColor);
        if (colorImage != null) {
            id = R.id.ivColorPicker;
            ShapeableImageView colorPickerImage = (ShapeableImageView) h0_2.r(view, R.id.ivColorPicker);
            if (colorPickerImage != null) {
                id = R.id.ivSetDefault;
                ShapeableImageView setDefaultImage = (ShapeableImageView) h0_2.r(view, R.id.ivSetDefault);
                if (setDefaultImage != null) {
                    id = R.id.pbDownload;
                    ProgressBar downloadProgress = (ProgressBar) h0_2.r(view, R.id.pbDownload);
                    if (downloadProgress != null) {
                        id = R.id.rlColorBg;
                        ShapeableImageView colorBackground = (ShapeableImageView) h0_2.r(view, R.id.rlColorBg);
                        if (colorBackground != null) {
                            id = R.id.rlDownloadTheme;
                            RelativeLayout downloadThemeLayout = (RelativeLayout) h0_2.r(view, R.id.rlDownloadTheme);
                            if (downloadThemeLayout != null) {
                                id = R.id.tvDownloadProgress;
                                TextView downloadProgressText = (TextView) h0_2.r(view, R.id.tvDownloadProgress);
                                if (downloadProgressText != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    return new ThemeItemBinding(root, colorImage, colorPickerImage, setDefaultImage,
                                            downloadProgress, colorBackground, downloadThemeLayout, downloadProgressText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Makes the same checks as bindColorTheme, but with a frame image in place of the plain color
     * image. The picker is stored in colorImage and the frame in colorPickerImage, so callers of
     * this form must read those fields accordingly.
     */
    public static ThemeItemBinding bindColorFrameTheme(View view) {
        int id = R.id.ivColorPicker;
        ShapeableImageView colorPickerImage = (ShapeableImageView) h0_2.r(view, R.id.ivColorPicker);
        if (colorPickerImage != null) {
            id = R.id.ivFrame;
            ShapeableImageView frameImage = (ShapeableImageView) h0_2.r(view, R.id.ivFrame);
            if (frameImage != null) {
                id = R.id.ivSetDefault;
                ShapeableImageView setDefaultImage = (ShapeableImageView) h0_2.r(view, R.id.ivSetDefault);
                if (setDefaultImage != null) {
                    id = R.id.pbDownload;
                    ProgressBar downloadProgress = (ProgressBar) h0_2.r(view, R.id.pbDownload);
                    if (downloadProgress != null) {
                        id = R.id.rlColorBg;
                        ShapeableImageView colorBackground = (ShapeableImageView) h0_2.r(view, R.id.rlColorBg);
                        if (colorBackground != null) {
                            id = R.id.rlDownloadTheme;
                            RelativeLayout downloadThemeLayout = (RelativeLayout) h0_2.r(view, R.id.rlDownloadTheme);
                            if (downloadThemeLayout != null) {
                                id = R.id.tvDownloadProgress;
                                TextView downloadProgressText = (TextView) h0_2.r(view, R.id.tvDownloadProgress);
                                if (downloadProgressText != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    return new ThemeItemBinding(root, colorPickerImage, frameImage, setDefaultImage, downloadProgress,
                                            colorBackground, downloadThemeLayout, downloadProgressText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * Builds a new e_2 from the context and id on every call. It returns the result of its d
     * method, called with the context and false, cast to ww.
     */
    public final ww createAdLoader(Context context, bu adId) {
        return (ww) new e_2(context, adId).d(context, false);
    }
}
