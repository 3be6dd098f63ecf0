/*
 * AdMob interstitial: each load requests a new interstitial with a default request. The callback
 * stores it and attaches the shared content callback before reporting success, so later show
 * events reach this instance.
 */
package com.lanmera.sdk.plug.max.ad.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanmera.sdk.sdk.XASdk;

/**
 * AdMob 插屏，MAX 插屏加载失败时替补
 */
public class AdMobIntersVideoAd extends AdMobAdInst {
    private InterstitialAd interstitialAd;

    @Override
    protected void doLoad(String posId) {
        super.doLoad(posId);
        InterstitialAd.load(XASdk.Inst().getActivity(), posId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(contentCallback);
                onLoad(true, genAdMobEvent());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The qualified this is needed because the anonymous callback has its own
                // onAdFailedToLoad.
                AdMobIntersVideoAd.this.onAdFailedToLoad(loadAdError);
            }
        });
    }

    @Override
    protected void doShow() {
        super.doShow();
        // Shown on the activity XASdk holds at show time, not at load time.
        interstitialAd.show(XASdk.Inst().getActivity());
    }
}
