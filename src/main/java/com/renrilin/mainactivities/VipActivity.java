/*
 * Shows the Pro title, one line holding two tappable links, and a Continue button on the shared
 * simple-text layout; the button only shows a toast.
 */
package com.renrilin.mainactivities;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import app.ui.events.PrivacyPolicySpan;
import app.ui.events.TermsOfUseSpan;
import base.BaseActivity;

/** Pro upgrade: what Pro gives, the buy button and the privacy / terms links. The store never answers here. */
public class VipActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_activity_simple_text);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText("Go Pro: all templates, no ads, no watermark");
        String privacy = getString(R.string.privacy_policy);
        String terms = "Terms of Use";
        SpannableString links = new SpannableString(privacy + "  |  " + terms);
        links.setSpan(new PrivacyPolicySpan(this), 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The terms span is counted from the end, so it covers just the final "Terms of Use"
        // whatever the privacy string's length. The "  |  " between the two spans takes no taps.
        links.setSpan(new TermsOfUseSpan(this), links.length() - terms.length(), links.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvText = findViewById(R.id.tvText);
        tvText.setText(links);
        // LinkMovementMethod routes taps on the text to the spans it contains.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        Button buy = findViewById(R.id.btnAction);
        buy.setText("Continue");
        buy.setOnClickListener(v -> Toast.makeText(this, "Purchase is not available", Toast.LENGTH_SHORT).show());
    }
}
