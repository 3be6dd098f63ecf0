/*
 * Loads a MAX native ad for one ad unit into a view attached to the current activity at the given
 * gravity. The view is inflated from the given layout, or built by MAX itself when the layout id
 * is 0. The loader callback stores the returned view and ad, which doShow and doHide later use.
 * Each load first destroys the previous loader and its ad.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.lanmera.sdk.sdk.XASdk;

/**
 * 页面上的 MAX 原生广告基类：自有布局（layoutId 为 0 时用 MAX 模板），按 gravity 加到页面上
 */
public abstract class NativeViewAd extends MaxAdInst {
    /**
     * 0 selects MAX's own template instead of an inflated layout.
     */
    private final int layoutId;
    private final int gravity;
    private MaxNativeAdView mNativeAdView;
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;

    protected NativeViewAd(int layoutId, int gravity) {
        this.layoutId = layoutId;
        this.gravity = gravity;
    }

    @Override
    protected void doLoad(String posId) {
        super.doLoad(posId);
        // The previous loader and its ad are released before the next load.
        if (nativeAdLoader != null) {
            // The ad is destroyed through the loader that produced it, then the loader itself.
            if (nativeAd != null) nativeAdLoader.destroy(nativeAd);
            nativeAdLoader.destroy();
        }
        nativeAdLoader = new MaxNativeAdLoader(posId, XASdk.Inst().getActivity());
        nativeAdLoader.setRevenueListener(ad -> onAdRevenue(ad));
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                // The view handed back here is the one shown, whether inflated or built by MAX.
                mNativeAdView = nativeAdView;
                nativeAd = ad;
                onLoad(true, genMaxEvent(ad));
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                onLoad(false, genErrorEvent(error.getMessage()));
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                onAdClick(genMaxEvent(ad));
            }
        });
        if (layoutId == 0) {
            nativeAdLoader.loadAd();
        } else {
            // Only the inflated view is passed in; without one, MAX supplies the view in
            // onNativeAdLoaded.
            nativeAdLoader.loadAd(createNativeAdView());
        }
    }

    private MaxNativeAdView createNativeAdView() {
        Activity activity = XASdk.Inst().getActivity();
        // Inflated with no parent; the binder maps the layout's views by these five ids to title,
        // body, icon, media and call-to-action.
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(view)
                .setTitleTextViewId(R.id.xa_native_title)
                .setBodyTextViewId(R.id.xa_native_desc)
                .setIconImageViewId(R.id.xa_native_icon)
                .setMediaContentViewGroupId(R.id.xa_native_media)
                .setCallToActionButtonId(R.id.xa_native_click_btn)
                .build();
        return new MaxNativeAdView(binder, activity);
    }

    @Override
    protected void doShow() {
        super.doShow();
        onShow(true, genMaxEvent(nativeAd));
        // Full width, with the height taken from the ad view's content, placed by the gravity
        // fixed in the constructor.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        XASdk.Inst().getActivity().addContentView(mNativeAdView, params);
    }

    @Override
    protected void doHide() {
        super.doHide();
        if (mNativeAdView != null && mNativeAdView.getParent() != null) {
            ((ViewGroup) mNativeAdView.getParent()).removeView(mNativeAdView);
        }
        onHide();
    }
}
