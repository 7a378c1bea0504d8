/*
 * Holds final references to the settings screen's views, all passed in at once by the constructor.
 * Nothing here finds, inflates or null-checks them, so whatever builds the binding decides what
 * they hold. The ad card is a nested binding, not a view, and its own views are reached through
 * it.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.binding.AdCardBinding;

/** Views of the settings screen (bl_activity_setting). */
public final class ActivitySettingBinding {
    public final RelativeLayout rootView;
    /**
     * A binding, not a view; reach the ad views through its fields.
     */
    public final AdCardBinding appAd;
    public final LinearLayout cardUpgrade;
    public final ImageView ivBack;
    /**
     * The only toggle here; the rl fields are tappable rows, not switches.
     */
    public final SwitchMaterial notificationSwitch;
    public final RelativeLayout rlAboutUs;
    public final RelativeLayout rlCopyrightPolicy;
    public final RelativeLayout rlFeedback;
    public final RelativeLayout rlHowToUse;
    public final RelativeLayout rlMyStoryVideo;
    public final RelativeLayout rlNotification;
    public final RelativeLayout rlPrivacyPolicy;
    public final RelativeLayout rlRateus;
    public final RelativeLayout rlShareApp;
    public final RelativeLayout rlStoryTemplate;
    public final RelativeLayout rlTermsService;

    /**
     * Twelve parameters are RelativeLayout (rootView and the eleven rl rows) and share one type.
     * Passing two of them in the wrong order still compiles and silently wires a tap or a
     * visibility change to the wrong row, so the call site must follow this exact order.
     */
    public ActivitySettingBinding(RelativeLayout rootView, AdCardBinding appAd, LinearLayout cardUpgrade, ImageView ivBack,
                                  SwitchMaterial notificationSwitch, RelativeLayout rlAboutUs, RelativeLayout rlCopyrightPolicy,
                                  RelativeLayout rlFeedback, RelativeLayout rlHowToUse, RelativeLayout rlMyStoryVideo,
                                  RelativeLayout rlNotification, RelativeLayout rlPrivacyPolicy, RelativeLayout rlRateus,
                                  RelativeLayout rlShareApp, RelativeLayout rlStoryTemplate, RelativeLayout rlTermsService) {
        // Each assignment only stores the reference; no view is copied or looked up.
        this.rootView = rootView;
        this.appAd = appAd;
        this.cardUpgrade = cardUpgrade;
        this.ivBack = ivBack;
        this.notificationSwitch = notificationSwitch;
        this.rlAboutUs = rlAboutUs;
        this.rlCopyrightPolicy = rlCopyrightPolicy;
        this.rlFeedback = rlFeedback;
        this.rlHowToUse = rlHowToUse;
        this.rlMyStoryVideo = rlMyStoryVideo;
        this.rlNotification = rlNotification;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlRateus = rlRateus;
        this.rlShareApp = rlShareApp;
        this.rlStoryTemplate = rlStoryTemplate;
        this.rlTermsService = rlTermsService;
    }
}
