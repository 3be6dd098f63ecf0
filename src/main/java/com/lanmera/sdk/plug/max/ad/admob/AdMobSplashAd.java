/*
 * AdMob app-open ad: loads with a default request, keeps the ad with the shared content callback
 * attached, and shows it over the activity XASdk holds at show time.
 */
package com.lanmera.sdk.plug.max.ad.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lanmera.sdk.sdk.XASdk;

/**
 * AdMob 开屏
 */
public class AdMobSplashAd extends AdMobAdInst {
    private AppOpenAd appOpenAd;

    @Override
    protected void doLoad(String posId) {
        super.doLoad(posId);
        AppOpenAd.load(XASdk.Inst().getActivity(), posId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                appOpenAd.setFullScreenContentCallback(contentCallback);
                // The callback is set before success is reported, so a show right after the load
                // still reports show and dismiss events.
                onLoad(true, genAdMobEvent());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdMobSplashAd.this.onAdFailedToLoad(loadAdError);
            }
        });
    }

    @Override
    protected void doShow() {
        super.doShow();
        appOpenAd.show(XASdk.Inst().getActivity());
    }
}
