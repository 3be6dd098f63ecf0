// Stand-in for AppLovin MAX (an ad service, not rebuilt here): only what this project calls.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.FullscreenAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    /**
     * The activity is ignored in this stub; one instance is kept per ad unit id.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return instances.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        setAdListener(listener);
    }
}
