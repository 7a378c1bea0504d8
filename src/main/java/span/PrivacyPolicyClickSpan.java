/*
 * Opens the URL from the privacy_policy_url string resource with an ACTION_VIEW intent started
 * from the given activity when the span's text is tapped, and draws that text without the usual
 * link underline.
 */
package span;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

/** The onboarding's "Privacy Policy" link: opens the policy page. */
public final class PrivacyPolicyClickSpan extends ClickableSpan {
    public final Activity activity;

    public PrivacyPolicyClickSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // The superclass call sets the link colour and underline; clearing the underline
        // afterwards keeps the colour.
        textPaint.setUnderlineText(false);
    }
}
