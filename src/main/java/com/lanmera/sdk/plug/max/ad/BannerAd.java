/*
 * Loads a MAX banner view for one ad unit and, on show, attaches it across the bottom of the
 * current activity at 50 dp high. Load results, clicks and revenue become AdInst events. The
 * view's display callbacks report nothing, so doShow and doHide report show and hide themselves.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.lanmera.sdk.sdk.XASdk;

/**
 * MAX banner，展示在页面底部
 */
public class BannerAd extends MaxAdInst {
    private MaxAdView adView;
    private MaxAd bannerAd;

    @Override
    protected void doLoad(String posId) {
        super.doLoad(posId);
        // A new view is built on every load, bound to the activity XASdk holds at that moment.
        adView = new MaxAdView(posId, XASdk.Inst().getActivity());
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                bannerAd = ad;
                // Keeps the loaded ad so doShow can build its show event from it.
                onLoad(true, genMaxEvent(ad));
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                onLoad(false, genErrorEvent(error.getMessage()));
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                onAdClick(genMaxEvent(ad));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }
        });
        adView.setRevenueListener(ad -> onAdRevenue(ad));
        adView.loadAd();
    }

    @Override
    protected void doShow() {
        super.doShow();
        onShow(true, genMaxEvent(bannerAd));
        Activity activity = XASdk.Inst().getActivity();
        // Converts 50 dp to pixels, rounded: with density 2.75, 50 × 2.75 + 0.5 = 138 px.
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5f);
        activity.addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    @Override
    protected void doHide() {
        super.doHide();
        // Removes the view only if it is attached; onHide is reported either way.
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        onHide();
    }
}
