// Stand-in for Google Mobile Ads' MediaView (not served here): an empty FrameLayout; no media content is ever shown.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * setMediaContent ignores its content, unlike the SDK's MediaView, which shows it.
 */
public final class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the media content of a native ad (typed by the obfuscated SDK parts the caller uses). */
    public void setMediaContent(Object mediaContent) {
    }
}
