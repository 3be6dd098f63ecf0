/*
 * MAX interstitial: each load builds a new interstitial for the ad unit and registers this object,
 * through MaxFullScreenAd, as both its ad and revenue listener; show only calls showAd.
 */
package com.lanmera.sdk.plug.max.ad;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.lanmera.sdk.sdk.XASdk;

/**
 * MAX 插屏
 */
public class IntersVideoAd extends MaxFullScreenAd {
    private MaxInterstitialAd interstitialAd;

    @Override
    protected void doLoad(String posId) {
        super.doLoad(posId);
        interstitialAd = new MaxInterstitialAd(posId, XASdk.Inst().getActivity());
        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener(this);
        interstitialAd.loadAd();
    }

    @Override
    protected void doShow() {
        super.doShow();
        interstitialAd.showAd();
    }
}
