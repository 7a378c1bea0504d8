/*
 * Inflates the privacy policy layout and gathers its views. inflate loads the layout with no
 * parent. bind looks up each required child by id through find and wraps the no-internet include
 * in its own binding. It then hands everything to the constructor. A missing view fails at bind
 * time with an exception that names the resource, not later as a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.layouts.NoInternetBinding;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** Views of the privacy policy / terms screen (bl_activity_privacy_policy). */
public final class ActivityPrivacyPolicyBinding {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final WebView webView;
    public final View progressViewRoot;
    public final NoInternetBinding noInternetBinding;

    public ActivityPrivacyPolicyBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, WebView webView, View progressViewRoot, NoInternetBinding noInternetBinding) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
        this.progressViewRoot = progressViewRoot;
        this.noInternetBinding = noInternetBinding;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPrivacyPolicyBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root gets no parent layout params. The caller
        // sets the returned root as its content view.
        return bind(inflater.inflate(R.layout.bl_activity_privacy_policy, null, false));
    }

    private static ActivityPrivacyPolicyBinding bind(View view) {
        ImageView ivBack = find(view, R.id.ivBack);
        TextView tvTitle = find(view, R.id.tvTitle);
        WebView webView = find(view, R.id.webView);
        // The progress include is kept as a plain View, not wrapped in a binding.
        View progressViewRoot = find(view, R.id.progressView);
        NoInternetBinding noInternetBinding = NoInternetBinding.bind(find(view, R.id.noInternetView));
        // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
        return new ActivityPrivacyPolicyBinding((LinearLayout) view, ivBack, tvTitle, webView, progressViewRoot, noInternetBinding);
    }

    /** Finds a required child view, failing with its resource name when the layout lacks it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // findViewById checks the root and all its descendants and returns the first match.
        View found = root.findViewById(id);
        if (found == null) {
            // getResourceName turns the int id into its readable package:type/name form for the
            // message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The cast is unchecked, so a wrong target type shows up as a ClassCastException at the
        // caller's assignment, not here.
        return (T) found;
    }
}
