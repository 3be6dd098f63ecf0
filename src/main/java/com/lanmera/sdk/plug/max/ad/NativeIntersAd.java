/*
 * Shows a MAX native ad as a full-screen interstitial built from this package's own layout. doInit
 * creates a vertical LinearLayout root. Each doLoad destroys the previous loader, inflates a fresh
 * layout, binds it, and loads into it, and the listener stores the resulting view and ad. doShow
 * picks a close button based on the ad network's name, then attaches the root to the activity
 * content. doHide detaches it. doShow depends on an earlier successful load, because
 * setNativeClose reads the loaded ad's network name.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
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
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.lanmera.sdk.sdk.XASdk;

public class NativeIntersAd extends MaxAdInst {
    /**
     * Full-screen container. It is attached to the activity content on every show and detached on
     * every hide.
     */
    private LinearLayout root;
    private MaxNativeAdView mNativeAdView;
    private MaxAd nativeAd;
    /**
     * The most recently inflated layout. setNativeClose looks up both close buttons in it.
     */
    private View adView;
    private MaxNativeAdLoader nativeAdLoader;

    @Override
    protected void doInit() {
        super.doInit();
        Activity activity = XASdk.Inst().getActivity();
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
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
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                onAdRevenue(ad);
            }
        });
        nativeAdLoader.setNativeAdListener(new NativeAdListener());
        // Every load inflates a new layout and replaces adView, even if that load later fails.
        nativeAdLoader.loadAd(createNativeAdView());
    }

    private MaxNativeAdView createNativeAdView() {
        LayoutInflater inflater = LayoutInflater.from(XASdk.Inst().getActivity());

        adView = inflater.inflate(R.layout.max_ad_native_inter_backups, null);

        // Create a native ad view with the view you inflated.

        MaxNativeAdViewBinder  binder = new MaxNativeAdViewBinder.Builder(adView)
                .setTitleTextViewId(R.id.xa_inters_title)
                .setBodyTextViewId(R.id.xa_inters_desc)
                .setIconImageViewId(R.id.xa_inters_icon_img)
                .setMediaContentViewGroupId(R.id.xa_media_content)
                .setCallToActionButtonId(R.id.xa_inters_click_btn)
                .build();

        // 流苏动画动作
        View iconStreamerImg = adView.findViewById(R.id.xa_inters_streamer_img);
        // The streamer view's background must be an AnimationDrawable, or this cast throws. The
        // animation starts when the ad loads, not when it is shown.
        AnimationDrawable animationDrawable = (AnimationDrawable) iconStreamerImg.getBackground();
        animationDrawable.start();

        return new MaxNativeAdView(binder, XASdk.Inst().getActivity());
    }

    @Override
    protected void doShow() {
        super.doShow();
        // The show is reported before the view is attached.
        onShow(true, genMaxEvent(nativeAd));
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        //添加view的根布局
        setNativeClose();
        // root must have no parent here, because Android throws IllegalStateException when adding
        // a view that already has one. So each show needs a hide before the next show.
        XASdk.Inst().getActivity().addContentView(root ,params);
        root.removeAllViews();
        root.setGravity(Gravity.CENTER_VERTICAL);
        // A clickable root consumes touches, so taps don't reach the activity views underneath.
        root.setClickable(true);
        root.addView(mNativeAdView, params);
    }


    private void setNativeClose() {

        View close = adView.findViewById(R.id.xa_inters_close);
        View closeSmall = adView.findViewById(R.id.xa_inters_close_small);


        // Facebook ads use the large close button. Google ads enlarge the small one to 50dp, and
        // every other network keeps the small one at its layout size. In every case the unused
        // button is hidden.
        if (this.nativeAd.getNetworkName().equals("Facebook Native") || this.nativeAd.getNetworkName().equals("Facebook") ) {
            close.setOnClickListener(v -> hideBySdk());
            closeSmall.setVisibility(View.GONE);
        } else if (this.nativeAd.getNetworkName().startsWith("Google")) {
            ViewGroup.LayoutParams params = closeSmall.getLayoutParams();
            // For example, at density 2.75, 50dp becomes (int)(137.5 + 0.5) = 138 px.
            params.width = dp2px(XASdk.Inst().getActivity(), 50);
            params.height = dp2px(XASdk.Inst().getActivity(), 50);
            closeSmall.setLayoutParams(params);

            closeSmall.setOnClickListener(v -> hideBySdk());
            close.setVisibility(View.GONE);
        } else {
            closeSmall.setOnClickListener(v -> hideBySdk());
            close.setVisibility(View.GONE);
        }

    }

    @Override
    protected void doHide() {
        super.doHide();
        onHide();
        //移除之前的广告布局
        ViewGroup parent = (ViewGroup) root.getParent();
        parent.removeView(root);
    }


    /**
     * Adds 0.5 before truncating, so the result rounds to the nearest pixel. For example, 50dp at
     * density 2.625 gives 131.25 + 0.5 → 131.
     */
    private int dp2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        return (int)(dipValue * m + 0.5f);
    }

    private class NativeAdListener extends MaxNativeAdListener {

        @Override
        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
        {
            // These fields keep their previous values when a load fails.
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

    }


}
