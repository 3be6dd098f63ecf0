// Stand-in for AppLovin MAX (an ad service, not rebuilt here): only what this project calls.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.FullscreenAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    public void setListener(MaxAdListener listener) {
        setAdListener(listener);
    }
}
