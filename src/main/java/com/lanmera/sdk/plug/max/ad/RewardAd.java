/*
 * MAX rewarded video: each load gets the rewarded ad for the ad unit and registers this object as
 * listener and revenue listener; the reward reaches onAdResult through MaxFullScreenAd.
 */
package com.lanmera.sdk.plug.max.ad;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.lanmera.sdk.sdk.XASdk;

/**
 * MAX 激励视频，奖励回调 onAdResult
 */
public class RewardAd extends MaxFullScreenAd {
    private MaxRewardedAd rewardedAd;

    @Override
    protected void doLoad(String posId) {
        super.doLoad(posId);
        rewardedAd = MaxRewardedAd.getInstance(posId, XASdk.Inst().getActivity());
        rewardedAd.setListener(this);
        rewardedAd.setRevenueListener(this);
        rewardedAd.loadAd();
    }

    @Override
    protected void doShow() {
        super.doShow();
        rewardedAd.showAd();
    }
}
