// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only what this project calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        load(adUnitId, new InterstitialAd(), loadCallback);
    }

    public void show(Activity activity) {
        present(null);
    }
}
