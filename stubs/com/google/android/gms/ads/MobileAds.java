// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only what this project calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.FullScreenAd;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        FullScreenAd.post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
