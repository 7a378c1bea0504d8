// Stand-in for Google Mobile Ads' obfuscated OnUserEarnedRewardListener (e7.l; ads never fill here): c = onUserEarnedReward.
package e7;

import com.google.android.gms.internal.ads.ns;

public interface l_2 {
    void c(ns rewardItem);
}
