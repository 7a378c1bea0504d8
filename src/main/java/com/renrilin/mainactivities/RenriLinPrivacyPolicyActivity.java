package com.renrilin.mainactivities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.olokobayusuf.natrender.R;

import app.binding.ActivityPrivacyPolicyBinding;
import app.utils.AppUtils;
import base.BaseActivity;

public class RenriLinPrivacyPolicyActivity extends BaseActivity {
    public ActivityPrivacyPolicyBinding binding;
    public String privacyTerms;
    public String policyUrl;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Called once from onCreate and again on each retry; each online call installs a new client
     * that replaces the previous one.
     */
    public final void loadPolicy(String policyUrl) {
        if (AppUtils.isNetworkConnected(this)) {
            showProgress();
            if (binding.noInternetBinding.container.getVisibility() == View.VISIBLE) {
                binding.noInternetBinding.container.setVisibility(View.GONE);
            }
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // mail links are handed to an e-mail app instead of the web view
                    if (url.contains("mailto:")) {
                        String emailAddress = url.replace("mailto:", "");
                        String emailSubject = getResources().getString(R.string.app_name) + " - InAppBrowser";

                        try {
                            Intent mailClient = new Intent(Intent.ACTION_SENDTO);
                            // ACTION_SENDTO with a bare mailto: URI restricts handlers to e-mail
                            // apps, and the address travels in EXTRA_EMAIL instead.
                            mailClient.setData(Uri.parse("mailto:"));
                            mailClient.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
                            mailClient.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                            startActivity(mailClient);
                        } catch (Resources.NotFoundException | ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        view.loadUrl(url);
                    }
                    // Returning true for every URL means the client handles all navigation itself:
                    // non-mail links are reloaded into this same view, so no external browser
                    // opens.
                    return true;
                }

                @Override
                public final void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (binding.progressViewRoot.getVisibility() == View.VISIBLE) {
                        binding.progressViewRoot.setVisibility(View.GONE);
                    }
                }

                @Override
                public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Every navigation, including links followed inside the page, brings the
                    // overlay back until onPageFinished hides it.
                    showProgress();
                }
            });
            binding.webView.loadUrl(policyUrl);
        } else {
            if (binding.progressViewRoot.getVisibility() == View.VISIBLE) {
                binding.progressViewRoot.setVisibility(View.GONE);
            }
            if (binding.noInternetBinding.container.getVisibility() != View.VISIBLE) {
                binding.noInternetBinding.container.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyPolicyBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        // The overlay is shown before the extra is read; loadPolicy hides it again when offline.
        showProgress();
        privacyTerms = getIntent().getStringExtra("privacy_terms");
        // Matching is by case-sensitive substring: "Privacy" selects the privacy URL, and anything
        // else, whether or not it contains "Terms", loads the terms URL with only the title
        // differing.
        if (privacyTerms.contains("Privacy")) {
            binding.tvTitle.setText(getResources().getString(com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.privacy_policy));
            policyUrl = getResources().getString(com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.privacy_policy_url);
        } else {
            if (privacyTerms.contains("Terms")) {
                binding.tvTitle.setText(getResources().getString(com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.terms_service));
            } else {
                binding.tvTitle.setText(getResources().getString(com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.copyright_policy));
            }
            policyUrl = getResources().getString(com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R.string.terms_and_condition_url);
        }
        loadPolicy(policyUrl);
        // policyUrl is read at click time, so retry reloads whichever URL onCreate chose.
        binding.noInternetBinding.retryButton.setOnClickListener(view -> loadPolicy(policyUrl));

        // Calls the superclass back handling directly, skipping this class's onBackPressed
        // override and its finish call.
        binding.ivBack.setOnClickListener(view -> RenriLinPrivacyPolicyActivity.super.onBackPressed());

    }

    public final void showProgress() {
        if (binding.progressViewRoot.getVisibility() != View.VISIBLE) {
            binding.progressViewRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through this class's onBackPressed, unlike the back icon, and
        // the event is still passed to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
