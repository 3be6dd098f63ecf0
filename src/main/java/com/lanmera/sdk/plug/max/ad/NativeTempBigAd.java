/*
 * Native MAX ad with layout id 0, so NativeViewAd loads MAX's template view, centred.
 */
package com.lanmera.sdk.plug.max.ad;

import android.view.Gravity;

/**
 * MAX 模板原生大图，loadAd() 不传 view
 */
public class NativeTempBigAd extends NativeViewAd {

    public NativeTempBigAd() {
        super(0, Gravity.CENTER);
    }
}
