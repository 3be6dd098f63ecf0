// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only what this project calls.
// A full-screen ad: fills unless its id is in the system property admob.nofill (a comma list);
// it shows, rewards when rewarded, and closes by itself 5 s later.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.Arrays;

public abstract class FullScreenAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback callback;

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static <T extends FullScreenAd> void load(String adUnitId, T ad, AdLoadCallback<T> loadCallback) {
        boolean fills = !Arrays.asList(System.getProperty("admob.nofill", "").split(",")).contains(adUnitId);
        post(() -> {
            if (fills) {
                loadCallback.onAdLoaded(ad);
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows as often as it is called. An AdMob full-screen ad can be shown only once, and a second
     * show fails through onAdFailedToShowFullScreenContent.
     */
    protected void present(Runnable reward) {
        post(() -> {
            callback.onAdShowedFullScreenContent();
            if (reward != null) reward.run();
            MAIN.postDelayed(callback::onAdDismissedFullScreenContent, 5000);
        });
    }
}
