/*
 * Base for the MAX-side ad instances: turns a MaxAd or error text into an XASdkADEvent, reports
 * revenue as event 1008 through XASdkAD, and tells one optional listener when a load fails.
 */
package com.lanmera.sdk.plug.max.ad;

import com.applovin.mediation.MaxAd;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;

/**
 * MAX 广告实例基类：加载失败通知 MaxAdCtrl，收入事件 1008
 */
public class MaxAdInst extends AdInst {

    public interface MaxAdFailListener {
        void adError(AdInst adInst);
    }

    private MaxAdFailListener adFailListener;

    public void setAdFailListener(MaxAdFailListener listener) {
        adFailListener = listener;
    }

    @Override
    protected void onLoad(boolean isSuc, XASdkADEvent adEvent) {
        super.onLoad(isSuc, adEvent);
        // The base onLoad runs first, then the fail listener gets this instance; successful loads
        // and a null listener skip it.
        if (!isSuc && adFailListener != null) {
            adFailListener.adError(this);
        }
    }

    protected XASdkADEvent genMaxEvent(MaxAd ad) {
        XASdkADEvent adEvent = genAdEvent();
        // Copies revenue, network name, format display name and ad unit id onto the common event
        // built by genAdEvent.
        adEvent.revenue = ad.getRevenue();
        adEvent.adChannel = ad.getNetworkName();
        adEvent.displayName = ad.getFormat().getDisplayName();
        adEvent.adIdea = ad.getAdUnitId();
        return adEvent;
    }

    protected XASdkADEvent genErrorEvent(String message) {
        XASdkADEvent adEvent = genAdEvent();
        adEvent.message = message;
        return adEvent;
    }

    protected void onAdRevenue(MaxAd ad) {
        XASdkAD.Inst().dispatchEvent(1008, genMaxEvent(ad));
    }
}
