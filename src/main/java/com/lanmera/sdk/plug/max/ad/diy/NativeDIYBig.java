/*
 * Native MAX ad using the DIY layout, centred on the page through NativeViewAd.
 */
package com.lanmera.sdk.plug.max.ad.diy;

import android.view.Gravity;

import com.lanmera.sdk.plug.max.ad.NativeViewAd;
import com.lanmera.sdk.plug.max.ad.R;

/**
 * 自定义布局的 MAX 原生大图
 */
public class NativeDIYBig extends NativeViewAd {

    public NativeDIYBig() {
        super(R.layout.max_ad_native_diy, Gravity.CENTER);
    }
}
