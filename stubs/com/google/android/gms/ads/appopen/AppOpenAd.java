// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only what this project calls.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.FullScreenAd;

public class AppOpenAd extends FullScreenAd {

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        load(adUnitId, new AppOpenAd(), loadCallback);
    }

    public void show(Activity activity) {
        present(null);
    }
}
