/*
 * Base for the AdMob full-screen instances: holds the ad unit id from the last load and one
 * content callback. Subclasses attach that callback to each loaded ad, and it turns shown, failed
 * show, dismissed and clicked into AdInst events.
 */
package com.lanmera.sdk.plug.max.ad.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.lanmera.sdk.plug.max.ad.MaxAdInst;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;

/**
 * AdMob 全屏广告（插屏、激励、开屏）共用的回调
 */
public abstract class AdMobAdInst extends MaxAdInst {
    private String adUnitId;

    /**
     * Shared by every ad this instance loads, so show events always land on this instance.
     */
    protected final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdShowedFullScreenContent() {
            onShow(true, genAdMobEvent());
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            onShow(false, genErrorEvent(adError.getMessage()));
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            onHide();
        }

        @Override
        public void onAdClicked() {
            onAdClick(genAdMobEvent());
        }
    };

    @Override
    protected void doLoad(String posId) {
        super.doLoad(posId);
        adUnitId = posId;
    }

    protected XASdkADEvent genAdMobEvent() {
        XASdkADEvent adEvent = genAdEvent();
        // The channel is fixed, and revenue is not filled in, unlike in the MAX events.
        adEvent.adChannel = "AdMob";
        adEvent.adIdea = adUnitId;
        return adEvent;
    }

    protected void onAdFailedToLoad(LoadAdError loadAdError) {
        // Going through onLoad also triggers the MaxAdInst fail listener.
        onLoad(false, genErrorEvent(loadAdError.getMessage()));
    }

    /**
     * A full-screen ad closes itself; a hide only reports it.
     */
    @Override
    protected void doHide() {
        super.doHide();
        onHide();
    }
}
