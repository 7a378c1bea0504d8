// Stand-in for Google Mobile Ads' obfuscated RewardedAdLoadCallback (s7.c; ads never fill): what s7.b_2.b reports to.
package s7;

import com.google.android.gms.ads.LoadAdError;

public abstract class c_2 {
    public void onAdLoaded(b_2 rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
