// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only what this project calls.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.FullScreenAd;

public class RewardedAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        load(adUnitId, new RewardedAd(), loadCallback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(() -> listener.onUserEarnedReward(new RewardItem() {
        }));
    }
}
