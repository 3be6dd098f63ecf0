/*
 * Native MAX ad in the banner layout, attached at the bottom of the page.
 */
package com.lanmera.sdk.plug.max.ad;

import android.view.Gravity;

/**
 * MAX 原生 banner，展示在页面底部
 */
public class NativeBannerAd extends NativeViewAd {

    public NativeBannerAd() {
        super(R.layout.max_ad_native_banner, Gravity.BOTTOM);
    }
}
