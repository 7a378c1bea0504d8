/*
 * Runs a subscription purchase screen with a sideways auto-scrolling feature list, three plan
 * radio buttons, policy links and a continue button that starts a Google Play Billing subscription
 * purchase. onCreate binds the views, builds the list and its scroll timer, wires the clicks and
 * then connects the BillingClient. Once connected, the client loads details for three subscription
 * ids, relabels the radio buttons with their prices and sets skuLoaded, which the continue button
 * needs before it launches a purchase. Purchase results reach onPurchasesUpdated because the
 * activity registers itself as the client's listener. When such a result carries a purchase whose
 * first entry has an order id, that entry is acknowledged and, after that succeeds, consumed.
 */
package com.example.mbitinternationalnew.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.PrefsManager;
import app.video.maker.adapter.FeaturesAdapter;
import app.video.maker.billing.BillingResponse;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    public RecyclerView featuresList;
    public RadioButton monthRadio,yearRadio,weeklyRadio;
    public Button continueButton;
    public Toolbar toolbar;
    /**
     * Index passed to smoothScrollToPosition on each auto-scroll tick; startAutoScroll resets it
     * to Integer.MAX_VALUE / 2 and every tick raises it by one.
     */
    public int scrollPosition = 0;
    /**
     * Kept so onDestroy can drop the pending auto-scroll runnable; otherwise the runnable would
     * keep reposting itself every 1.5 seconds after the screen is gone.
     */
    private Handler autoScrollHandler;

    /**
     * Built in connectBillingClient with this activity as its purchases listener, and used by
     * every purchase, acknowledge and consume call below.
     */
    public BillingClient billingClient;
    /**
     * Filled only by a successful, non-empty SKU details query; the continue button indexes into
     * it, so it must not be read while skuLoaded is false.
     */
    public List<SkuDetails> skuDetails;
    /**
     * Becomes true in the same callback that assigns skuDetails; while false, the continue button
     * only shows the "server not connected" toast.
     */
    public boolean skuLoaded;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);
        // Cleared before connecting so no purchase can start until this client's SKU query has
        // succeeded.
        skuLoaded = false;

        // Views must be bound first, since the following calls dereference featuresList, the
        // toolbar, the radio buttons and the continue button.
        bindViews();
        setupFeaturesList();
        setupClickListeners();
        connectBillingClient();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (autoScrollHandler != null) {
            // A null token matches every callback and message, so this removes the pending
            // self-reposting scroll runnable along with the activity.
            autoScrollHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public final void bindViews() {

        toolbar = findViewById(R.id.toolbar);
        featuresList = findViewById(R.id.rvFeatures);
        continueButton = findViewById(R.id.btnContinue);
        monthRadio = findViewById(R.id.btnMonth);
        yearRadio=findViewById(R.id.btnYear);
        weeklyRadio=findViewById(R.id.btnWeekly);
    }

    public final void setupClickListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProActivity.this.onBackPressed();
            }
        });
        // Monthly is the default plan, so the "choose a plan" branch below is reached only if the
        // checked state has been cleared from all three radios.
        monthRadio.setChecked(true);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingClient mBillingClient = billingClient;
                // Both checks are needed: the client exists from onCreate, but skuDetails is only
                // usable after the asynchronous query has set skuLoaded.
                if (mBillingClient != null && skuLoaded) {

                    // Each branch finds the chosen subscription id in skuDetails by a
                    // case-insensitive match and passes its list index on; if Play did not return
                    // that id, the loop ends without starting anything.
                    if(monthRadio.isChecked()){
                        for(int i=0;i<skuDetails.size();i++){
                            if("beelymonthlysubscripation".equalsIgnoreCase(skuDetails.get(i).getSku())){
                                Log.d("InAppPur","Pur Subscripation : "+skuDetails.get(i).getSku());
                                startSubscriptionFlow(i);
                                break;
                            }
                        }
                    }else if(yearRadio.isChecked()){
                        for(int i=0;i<skuDetails.size();i++){
                            if("beelyyearlysubscripation".equalsIgnoreCase(skuDetails.get(i).getSku())){
                                Log.d("InAppPur","Pur Subscripation : "+skuDetails.get(i).getSku());
                                startSubscriptionFlow(i);
                                break;
                            }
                        }
                    }else  if(weeklyRadio.isChecked()){
                        for(int i=0;i<skuDetails.size();i++){
                            if("beelyweeklysubscripation".equalsIgnoreCase(skuDetails.get(i).getSku())){
                                Log.d("InAppPur","Pur Subscripation : "+skuDetails.get(i).getSku());
                                startSubscriptionFlow(i);
                                break;
                            }
                        }
                    }else{
                        Toast.makeText(ProActivity.this,"Please choose your subscripation plan!",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ProActivity.this,"Sorry server not connected!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Starts the Play purchase sheet for skuDetails at postionItem only when the client's cached
     * subscription purchase list is null or empty; any existing subscription purchase stops the
     * launch.
     */
    public final void startSubscriptionFlow(int postionItem) {
        Purchase.PurchasesResult result
                = billingClient.queryPurchases("subs");
        if (result.getPurchasesList() != null
                && result.getPurchasesList().size() > 0) {
            for (int purchaseIndex = 0; purchaseIndex < result.getPurchasesList().size(); purchaseIndex++) {
                // State 1 is the billing library's PURCHASED state; each purchased entry gives its
                // own toast, so two active subscriptions show two toasts, while entries in other
                // states stop the launch without a toast.
                if (result.getPurchasesList().get(purchaseIndex).getPurchaseState() == 1) {
                    Toast.makeText(this, "You have already subscribed!", Toast.LENGTH_SHORT).show();
                    Log.e("InAppPur", "--active purchase: " + result.getPurchasesList().get(purchaseIndex).getOriginalJson());
                    Log.e("InAppPur", "--active PurchaseState: " + result.getPurchasesList().get(purchaseIndex).getPurchaseState());
                }
            }
        } else {
            // The outcome is not returned here; Play delivers it later to onPurchasesUpdated
            // through the listener set in connectBillingClient.
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(skuDetails.get(postionItem));
            BillingFlowParams billingFlowParams = builder.build();
            billingClient.launchBillingFlow(ProActivity.this, billingFlowParams);
        }
    }

    /**
     * Advances startMillis by one Calendar.DAY_OF_WEEK_IN_MONTH unit, formats it as day, short
     * month name, four-digit year and 24-hour time in the default locale, logs it and returns the
     * string.
     */
    public static String computeExpiryDate(long startMillis, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startMillis);
        c.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
        Date currentDate = c.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
        Log.d("InAppPur","Expire Weekly Subscription Date : "+formatter.format(currentDate));
        return formatter.format(currentDate);
    }

    public void startAutoScroll() {
        // Starting mid-range gives about 1.07 billion one-item ticks before the MAX_VALUE guard
        // stops the loop, more than 50 years at 1.5 seconds per tick.
        scrollPosition = Integer.MAX_VALUE / 2;
        // The no-argument Handler binds to the calling thread's Looper, here the main thread, so
        // the scroll calls run on the UI thread.
        final Handler handler = new Handler();
        autoScrollHandler = handler;
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (scrollPosition < Integer.MAX_VALUE) {
                    // Post-increment: the first tick scrolls to 1073741823, the next to
                    // 1073741824, and so on, each after a 1.5-second delay.
                    featuresList.smoothScrollToPosition(scrollPosition++);
                    handler.postDelayed(this, 1500L);
                }
            }
        };
        // A zero delay still defers the first tick until onCreate has returned, and by then
        // setupFeaturesList has attached the layout manager and adapter.
        handler.postDelayed(runnable, 0);
    }

    public final void connectBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.enablePendingPurchases();
        // Routes every purchase result from launchBillingFlow to onPurchasesUpdated in this
        // activity.
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A setup code other than OK is dropped without logging or retry, so skuLoaded
                // stays false and the continue button keeps refusing.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e("InAppPur", "response: " + billingResult.getResponseCode());
                    // The three ids the radio buttons and the continue button match against; the
                    // query type is "subs", so only subscription products with these ids come
                    // back.
                    List<String> skuList = Arrays.asList("beelyweeklysubscripation", "beelymonthlysubscripation",
                            "beelyyearlysubscripation");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType("subs");
                    params.build();
                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> detailsList) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // An empty list leaves skuLoaded false, so the continue button
                                // keeps reporting that the server is not connected.
                                if (!detailsList.isEmpty()) {
                                    skuLoaded = true;
                                    skuDetails = detailsList;
                                    for (int ii = 0; ii < skuDetails.size(); ii++) {
                                        SkuDetails skudetail = detailsList.get(ii);
                                        Log.d("InAppPur", "-------Subscripation Item : " + ii + "----------");
                                        Log.d("InAppPur", "getDescription : " + skudetail.getDescription());
                                        Log.d("InAppPur", "getPrice : " + skudetail.getPrice());
                                        Log.d("InAppPur", "getPriceCurrencyCode : " + skudetail.getPriceCurrencyCode());
                                        Log.d("InAppPur", "getTitle : " + skudetail.getTitle());
                                        Log.d("InAppPur", "getSubscriptionPeriod : " + skudetail.getSubscriptionPeriod());
                                        Log.d("InAppPur", "getSku : " + skudetail.getSku());
                                        Log.d("InAppPur", "getType : " + skudetail.getType());
                                        Log.d("InAppPur", "getIntroductoryPricePeriod : " + skudetail.getIntroductoryPricePeriod());
                                        Log.d("InAppPur", "getIntroductoryPrice : " + skudetail.getIntroductoryPrice());
                                        // Rewrites the matching radio label, for example currency
                                        // "USD" and price "$4.99" give "USD  $4.99 / Monthly (
                                        // Recommended )"; a radio whose id is absent from the
                                        // response keeps its layout text.
                                        if("beelyweeklysubscripation".equalsIgnoreCase(skudetail.getSku())) {
                                            weeklyRadio.setText(skudetail.getPriceCurrencyCode() + "  " + skudetail.getPrice()+" / Weekly");
                                        }else  if("beelymonthlysubscripation".equalsIgnoreCase(skudetail.getSku())) {
                                            monthRadio.setText(skudetail.getPriceCurrencyCode() + "  " + skudetail.getPrice()+" / Monthly"+" ( Recommended )");
                                        }else  if("beelyyearlysubscripation".equalsIgnoreCase(skudetail.getSku())) {
                                            yearRadio.setText(skudetail.getPriceCurrencyCode() + "  " + skudetail.getPrice()+" / Yearly");
                                        }
                                    }
                                } else {
                                    Log.e("InAppPur", "SKU Details Null Found");
                                }

                                Log.e("InAppPur", "getResponseCode: " + billingResult.getResponseCode() + " getDebugMessage : " + billingResult.getDebugMessage());
                            } else {
                                Log.e("InAppPur", "responseCodeLaunch: " + billingResult);
                            }

                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e("InAppPur", "disconnection");
            }
        });
    }

    /**
     * Consumes the purchase with the given token asynchronously; the result, whether OK or not, is
     * only written to the log.
     */
    public final void consumePurchase(String token) {
        ConsumeParams.Builder consumeParams =
                ConsumeParams.newBuilder();
        consumeParams.setPurchaseToken(token);
        ConsumeParams consumeParams1 = consumeParams.build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseTokenBack) {

                Log.e("InAppPur", billingResult.getResponseCode() + purchaseTokenBack);
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e("InAppPur", "AllowMultiplePurchases success," + billingResult.getResponseCode() + "  " + purchaseTokenBack);
                }

            }
        };
        billingClient.consumeAsync(consumeParams1, listener);
    }

    /**
     * Acts only on purchases in PURCHASED state (1) that are not yet acknowledged, so pending or
     * already-acknowledged purchases are left alone. After a successful acknowledgement, the same
     * token goes to consumePurchase, so consumption always follows acknowledgement and never comes
     * before it.
     */
    public void acknowledgePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder();
                acknowledgePurchaseParams.setPurchaseToken(purchase.getPurchaseToken());
                AcknowledgePurchaseParams acknowledgePurchaseParams1 = acknowledgePurchaseParams.build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams1, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            consumePurchase(purchase.getPurchaseToken());
                            Log.e("InAppPur", "onAcknowledgePurchaseResponse");

                        }
                    }
                });

            }
        }
    }

    /**
     * Sets up the feature carousel and the clickable policy text under the plans.
     */
    public final void setupFeaturesList() {

        // Overrides smoothScrollToPosition so each auto-scroll tick uses a slower custom scroller,
        // not the default one.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(ProActivity.this) {

                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel is 4000 / densityDpi: 12.5 ms at 320 dpi and
                        // about 8.3 ms at 480 dpi, so a scroll covers the same physical distance
                        // in the same time on any density.
                        return 4E3f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        // Called before the layout manager is attached; this works because the first tick is
        // posted to the main thread's queue, not run here.
        startAutoScroll();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Half the screen width in pixels, for example 540 on a 1080-pixel-wide screen, passed to
        // the adapter.
        int padding = getResources().getDisplayMetrics().widthPixels / 2;

        featuresList.setLayoutManager(linearLayoutManager);
        featuresList.setAdapter(new FeaturesAdapter(padding));

        // Jumps to the same middle index the auto-scroll starts from, so the ticks move forward
        // one item at a time from there.
        featuresList.scrollToPosition(Integer.MAX_VALUE / 2);

        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("Terms of Service");
        // The span runs from 0 to 16, exactly the "Terms of Service" text appended just above.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.app-policies.example/privacy-policy.html"));
                // Opens the page in a new, cleared task; if no app handles the VIEW intent, the
                // catch shows a toast and nothing else happens.
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ProActivity.this, "Something wrong, try after sometime", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, 0, stringBuilder.length(), 0);

        stringBuilder.append(" & ");
        stringBuilder.append("Privacy Policy");
        // The text is now 16 + 3 + 14 = 33 characters long, so the offsets below cover 19 to 33,
        // exactly the 14 characters of "Privacy Policy".
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.app-policies.example/privacy-policy.html"));
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ProActivity.this, "Something wrong, try after sometime", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, stringBuilder.length() - 14, stringBuilder.length(), 0);

        final TextView privacyPolicyTextView = findViewById(R.id.tvPrivacyPolicy);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        privacyPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicyTextView.setText(stringBuilder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.e("InAppPur", "Payment - onPurchasesUpdated(): " + purchases + ", responseCode " + billingResult.getResponseCode() + ", checkActivePurchaseOnGoogle");
        try {
            Log.d("InAppPur", "" + BillingResponse.forCode(billingResult.getResponseCode()));
            // The raw code is mapped to the BillingResponse enum before branching; a code with no
            // case here goes straight to the acknowledgement step.
            switch (BillingResponse.forCode(billingResult.getResponseCode())) {
                case BILLING_RESPONSE_RESULT_OK:
                    Log.e("InAppPur", "PayAct - BILLING_RESPONSE_RESULT_OK -checkActivePurchaseOnGoogle");

                    try {
                        // Event name is the prefix plus the first product id, for example
                        // "Subscripation_beelyweeklysubscripation"; an analytics failure is
                        // swallowed so the preferences below are still written.
                        FirebaseAnalytics.getInstance(this).logEvent("Subscripation_"+purchases.get(0).getSkus().get(0), new Bundle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only the first purchase in the list is recorded; all four values are stored
                    // as strings, with "1" marking an active subscription.
                    PrefsManager remoteConfig = PrefsManager.getInstance(this);
                    remoteConfig.putString("tag_beely_sub_active_pur_token", purchases.get(0).getPurchaseToken());
                    remoteConfig.putString("tag_beely_sub_active", "1");
                    remoteConfig.putString("tag_beely_sub_active_name", purchases.get(0).getSkus().get(0));
                    remoteConfig.putString("tag_beely_sub_order_id", purchases.get(0).getOrderId());

                    // The returned date string is not kept; this call only produces a log line.
                    computeExpiryDate(purchases.get(0).getPurchaseTime(), 1);

                    break;
                case BILLING_RESPONSE_RESULT_USER_CANCELED:
                    Log.e("InAppPur", "BILLING_RESPONSE_RESULT_USER_CANCELED");
                    break;
                case BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
                case BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE:
                case BILLING_RESPONSE_RESULT_DEVELOPER_ERROR:
                case BILLING_RESPONSE_RESULT_ERROR:
                case BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED:
                case BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE:
                    // These six failure codes share one generic toast, and no preference is
                    // written for them.
                    Toast.makeText(this, "Something went to wrong try after sometime", Toast.LENGTH_SHORT).show();
                    break;
                case BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED:
                    Log.e("InAppPur", "BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
                    break;
            }
            // Runs after the switch for every response code, so any callback carrying a first
            // purchase with a non-empty order id is acknowledged, not only OK results.
            if (purchases != null && purchases.size() > 0) {
                Log.e("InAppPur", "PayAct - purchases size greater than 0 -checkActivePurchaseOnGoogle");
                if (!TextUtils.isEmpty(purchases.get(0).getOrderId())) {
                    acknowledgePurchase(purchases.get(0));
                }
            }
        } catch (Exception e) {
            // Any exception thrown while handling the callback is logged and swallowed, so it
            // never reaches the billing library or crashes the activity.
            Log.e("InAppPur", "Error : " + e.getMessage());
            e.printStackTrace();
        }

    }
}
