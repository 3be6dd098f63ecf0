/*
 * One object serves as a MAX full-screen ad's listener and revenue listener, so each callback maps
 * straight onto AdInst: load to onLoad, display to onShow, close to onHide, click to onAdClick,
 * reward to onAdResult and revenue to event 1008.
 */
package com.lanmera.sdk.plug.max.ad;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * MAX 全屏广告（插屏、激励）共用的回调
 */
public abstract class MaxFullScreenAd extends MaxAdInst implements MaxRewardedAdListener, MaxAdRevenueListener {

    @Override
    public void onAdLoaded(MaxAd ad) {
        onLoad(true, genMaxEvent(ad));
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        onLoad(false, genErrorEvent(error.getMessage()));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        onShow(true, genMaxEvent(ad));
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A display failure is reported as a failed show carrying the error message rather than
        // the ad's fields.
        onShow(false, genErrorEvent(error.getMessage()));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        onHide();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        onAdClick(genMaxEvent(ad));
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        onAdResult(genMaxEvent(ad));
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        onAdRevenue(ad);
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
