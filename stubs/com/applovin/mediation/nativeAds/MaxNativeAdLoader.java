// Stand-in for AppLovin MAX (an ad service, not rebuilt here): only what this project calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.impl.StubAd;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        StubAd.post(() -> {
            if (destroyed) return;
            if (!StubAd.fills("applovin.nofill", adUnitId)) {
                listener.onNativeAdLoadFailed(adUnitId, StubAd.NO_FILL);
                return;
            }
            StubAd ad = new StubAd(adUnitId, MaxAdFormat.NATIVE);
            MaxNativeAdView view = nativeAdView != null ? nativeAdView : new MaxNativeAdView(context);
            view.render(ad, v -> listener.onNativeAdClicked(ad));
            if (revenueListener != null) view.onShown = () -> revenueListener.onAdRevenuePaid(ad);
            listener.onNativeAdLoaded(view, ad);
        });
    }

    /** A destroyed loader delivers no pending load. */
    public void destroy() {
        destroyed = true;
    }

    /** The stand-in holds nothing for a loaded ad, so there is nothing to release. */
    public void destroy(MaxAd nativeAd) {
    }
}
