// Stand-in for AppLovin MAX (an ad service, not rebuilt here): only what this project calls.
// A full-screen ad: shows, pays its revenue, rewards when rewarded, closes by itself 5 s later.
package com.applovin.impl;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;

public class FullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private StubAd ad;

    protected FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    protected void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        StubAd.post(() -> {
            if (StubAd.fills("applovin.nofill", adUnitId)) {
                ad = new StubAd(adUnitId, format);
                listener.onAdLoaded(ad);
            } else {
                listener.onAdLoadFailed(adUnitId, StubAd.NO_FILL);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        StubAd shown = ad;
        ad = null;
        StubAd.post(() -> {
            if (shown == null) {
                listener.onAdDisplayFailed(null, () -> "Ad not ready");
                return;
            }
            listener.onAdDisplayed(shown);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
            // In this stub the reward fires right at display; MAX rewards only after the user has
            // earned it.
            if (format == MaxAdFormat.REWARDED) {
                ((MaxRewardedAdListener) listener).onUserRewarded(shown, new com.applovin.mediation.MaxReward() {
                });
            }
            // This stub hides the ad 5 s after display; a real MAX full-screen ad is hidden only
            // when the user closes it.
            StubAd.postDelayed(() -> listener.onAdHidden(shown), 5000);
        });
    }
}
