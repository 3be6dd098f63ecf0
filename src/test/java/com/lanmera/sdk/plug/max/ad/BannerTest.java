/*
 * Checks that showing the banner picks, between the MAX banner and the native banner, the one
 * whose latest load paid more, adds it at the bottom of the content view, and that hide removes
 * it.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.lanmera.saveDoggy.AppTest;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkAD;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BannerTest extends AppTest {

    /**
     * Returns the first content child laid out with gravity BOTTOM, or null; the cast assumes
     * every child has FrameLayout params.
     */
    private static View bottomBanner(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (((FrameLayout.LayoutParams) child.getLayoutParams()).gravity == Gravity.BOTTOM) return child;
        }
        return null;
    }

    @Test
    public void showsTheBannerThatPaysMore() {
        // Revenue is read from the property when each ad is created, so 0.5 applies to the loads
        // made during launch.
        System.setProperty("applovin.revenue", "0.5");
        Activity activity = launch();
        idle(3);
        XASdkAD.Inst().show(AdInst.AdType.AdTypeBanner, null);
        assertTrue(bottomBanner(activity) instanceof MaxAdView);

        // The MAX banner reloads paying less than the native banner.
        System.setProperty("applovin.revenue", "0.1");
        XASdkAD.Inst().hide(AdInst.AdType.AdTypeBanner);
        assertNull(bottomBanner(activity));
        // Two seconds let the reload after hide finish at the new 0.1 before the second show
        // compares revenues.
        idle(2);
        XASdkAD.Inst().show(AdInst.AdType.AdTypeBanner, null);
        assertTrue(bottomBanner(activity) instanceof MaxNativeAdView);
        XASdkAD.Inst().hide(AdInst.AdType.AdTypeBanner);
        assertNull(bottomBanner(activity));
    }
}
