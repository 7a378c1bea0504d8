/*
 * A clickable span for the VIP screen. When the network is connected it opens
 * RenriLinPrivacyPolicyActivity with "privacy_terms" set to "Terms"; otherwise it shows the
 * no_internet string in a short toast.
 */
package app.ui.events;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.renrilin.mainactivities.RenriLinPrivacyPolicyActivity;
import com.renrilin.mainactivities.VipActivity;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;
import app.utils.AppUtils;

public final class TermsOfUseSpan extends ClickableSpan {
    public final VipActivity activity;


    public TermsOfUseSpan(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.isNetworkConnected(activity)) {
            try {
                Intent intent = new Intent(activity, RenriLinPrivacyPolicyActivity.class);
                intent.putExtra("privacy_terms", "Terms");
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, androidx.activity.b_2.e("").append(activity.getResources().getString(R.string.no_internet)).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // super applies the link colour and an underline; only the underline is then switched off.
        textPaint.setUnderlineText(false);
    }
}
