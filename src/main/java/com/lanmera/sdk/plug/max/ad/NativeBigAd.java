/*
 * Native MAX ad in the big layout, centred on the page.
 */
package com.lanmera.sdk.plug.max.ad;

import android.view.Gravity;

/**
 * MAX 原生大图
 */
public class NativeBigAd extends NativeViewAd {

    public NativeBigAd() {
        super(R.layout.max_ad_native_big, Gravity.CENTER);
    }
}
