/*
 * AdMob rewarded video: loads with a default request and attaches the shared content callback to
 * the loaded ad. On show it passes a reward listener that reports the reward as onAdResult.
 */
package com.lanmera.sdk.plug.max.ad.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lanmera.sdk.sdk.XASdk;

/**
 * AdMob 激励视频，MAX 激励加载失败时替补
 */
public class AdMobRewardAd extends AdMobAdInst {
    private RewardedAd rewardedAd;

    @Override
    protected void doLoad(String posId) {
        super.doLoad(posId);
        RewardedAd.load(XASdk.Inst().getActivity(), posId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                rewardedAd.setFullScreenContentCallback(contentCallback);
                onLoad(true, genAdMobEvent());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The qualified this reaches the outer method that the callback's own method name
                // hides.
                AdMobRewardAd.this.onAdFailedToLoad(loadAdError);
            }
        });
    }

    @Override
    protected void doShow() {
        super.doShow();
        // The reward arrives through this listener, not the content callback, which handles show,
        // click and dismiss.
        rewardedAd.show(XASdk.Inst().getActivity(), rewardItem -> onAdResult(genAdMobEvent()));
    }
}
