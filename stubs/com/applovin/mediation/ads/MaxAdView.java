// Stand-in for AppLovin MAX (an ad service, not rebuilt here): only what this project calls.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.impl.StubAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private StubAd ad;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Loads only once, with no refresh; real MAX banners reload on their own until auto-refresh is
     * stopped.
     */
    public void loadAd() {
        StubAd.post(() -> {
            if (!StubAd.fills("applovin.nofill", adUnitId)) {
                listener.onAdLoadFailed(adUnitId, StubAd.NO_FILL);
                return;
            }
            ad = new StubAd(adUnitId, MaxAdFormat.BANNER);
            removeAllViews();
            addView(StubAd.placeholder(getContext()));
            listener.onAdLoaded(ad);
        });
    }

    /**
     * Shown: the banner pays its revenue.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null && revenueListener != null) {
            StubAd.post(() -> revenueListener.onAdRevenuePaid(ad));
        }
    }
}
