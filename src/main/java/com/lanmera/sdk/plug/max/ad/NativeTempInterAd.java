/*
 * Shows a MAX native ad inside a template layout that is added over the activity as a full-screen
 * interstitial. doInit inflates the template, looking up its resources by name, and wires its
 * close button to hide(). doLoad replaces the loader and loads without a custom view, and the
 * listener keeps the resulting view and ad. doShow reports failure if nothing has loaded,
 * otherwise it attaches the template with the ad view inside. doHide detaches it.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.lanmera.sdk.sdk.XASdk;

public class NativeTempInterAd extends MaxAdInst {
    //整个模板的View
    private ViewGroup nativeTemplateView;

    //展示Max的跟VIEW
    private ViewGroup nativeTemplateContent;

    //Max 原生广告View
    private MaxNativeAdView mNativeAdView;

    private MaxAd nativeAd;

    private MaxNativeAdLoader nativeAdLoader;

    public NativeTempInterAd() {
    }

    @Override
    protected void doInit() {
        super.doInit();

        Activity activity = XASdk.Inst().getActivity();

        // The layout and ids are looked up by name at runtime, so they are taken from the app
        // package's resources.
        nativeTemplateView = (ViewGroup) LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier("activity_inter_template_native", "layout", activity.getPackageName()), null);

        nativeTemplateContent = nativeTemplateView.findViewById(activity.getResources().getIdentifier("native_inter_template_content", "id", activity.getPackageName()));

        nativeTemplateView.findViewById(activity.getResources().getIdentifier("xa_native_inters_template_close", "id", activity.getPackageName())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button goes through the base hide(), not through hideBySdk as in
                // NativeIntersAd.
                hide();
            }
        });
    }

    @Override
    protected void doLoad(String posId) {
        super.doLoad(posId);
        // The previous loader and its ad are released before the next load.
        if (nativeAdLoader != null) {
            if (nativeAd != null) nativeAdLoader.destroy(nativeAd);
            nativeAdLoader.destroy();
        }
        nativeAdLoader = new MaxNativeAdLoader(posId, XASdk.Inst().getActivity());

        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener()
        {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                mNativeAdView = nativeAdView;
                nativeAd = ad;
                onLoad(true, genMaxEvent(ad));
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
                onLoad(false, genErrorEvent(error.getMessage()));
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad)
            {
                onAdClick(genMaxEvent(ad));
            }
        });

        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                onAdRevenue(ad);
            }
        });

        // Load the first Native Ad
        nativeAdLoader.loadAd();
    }

    //展示广告
    @Override
    protected void doShow() {
        super.doShow();
        // This is null only until the first successful load. After that, a failed reload leaves
        // the earlier view in place.
        if (mNativeAdView == null) {
            //无广告可以展示，回调展示失败
            onShow(false, genErrorEvent("unload"));
        } else {
            onShow(true, genMaxEvent(nativeAd));

            Activity activity = XASdk.Inst().getActivity();
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

            //添加view的根布局
            activity.addContentView(nativeTemplateView ,params);
            nativeTemplateContent.removeAllViews();
            nativeTemplateContent.addView(mNativeAdView);
            nativeTemplateContent.requestLayout();
        }

    }

    @Override
    public void doHide() {
        //移除之前的广告布局
        ViewGroup parent = (ViewGroup) nativeTemplateView.getParent();
        // Throws if the template was never attached. The view is removed before onHide is
        // reported.
        parent.removeView(nativeTemplateView);
        onHide();
    }

}
