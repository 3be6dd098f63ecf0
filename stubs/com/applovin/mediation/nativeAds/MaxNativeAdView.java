// Stand-in for AppLovin MAX (an ad service, not rebuilt here): only what this project calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.impl.StubAd;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;
    Runnable onShown;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        addView(binder.mainView);
    }

    /**
     * MAX's own template: the placeholder is the call-to-action.
     */
    MaxNativeAdView(Context context) {
        super(context);
        binder = null;
    }

    void render(StubAd ad, View.OnClickListener onClick) {
        if (binder == null) {
            View placeholder = StubAd.placeholder(getContext());
            placeholder.setMinimumHeight(300);
            placeholder.setOnClickListener(onClick);
            addView(placeholder);
            return;
        }
        // Title, body, icon and media get fixed placeholder content here, whereas MAX fills them
        // from the loaded ad's assets.
        View title = findViewById(binder.titleTextViewId);
        if (title instanceof TextView) ((TextView) title).setText("Ad");
        View body = findViewById(binder.bodyTextViewId);
        if (body instanceof TextView) ((TextView) body).setText(ad.getNetworkName());
        View icon = findViewById(binder.iconImageViewId);
        if (icon instanceof ImageView) ((ImageView) icon).setImageDrawable(new ColorDrawable(Color.rgb(0xFB, 0x8C, 0x00)));
        View media = findViewById(binder.mediaContentViewGroupId);
        if (media instanceof ViewGroup) ((ViewGroup) media).addView(StubAd.placeholder(getContext()));
        View callToAction = findViewById(binder.callToActionButtonId);
        if (callToAction != null) callToAction.setOnClickListener(onClick);
    }

    /**
     * Shown: the native ad pays its revenue.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onShown != null) StubAd.post(onShown);
    }
}
