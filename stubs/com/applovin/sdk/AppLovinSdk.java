// Stand-in for AppLovin MAX (an ad service, not rebuilt here): only what this project calls.
package com.applovin.sdk;

import android.content.Context;

import com.applovin.impl.StubAd;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void setMediationProvider(String provider) {
        // Only MAX is stood in for here.
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        StubAd.post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration() {
        }));
    }
}
