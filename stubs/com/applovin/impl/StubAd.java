// Stand-in for AppLovin MAX (an ad service, not rebuilt here): only what this project calls.
// One filled ad: fills unless its id is in the system property applovin.nofill (a comma list);
// network from applovin.network (default AppLovin), revenue from applovin.revenue (default 0).
package com.applovin.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;

import java.util.Arrays;

public class StubAd implements MaxAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private final MaxAdFormat format;
    private final String networkName = System.getProperty("applovin.network", "AppLovin");
    /**
     * Network and revenue come from system properties read when the ad is created, not from what
     * MAX reports for a served ad.
     */
    private final double revenue = Double.parseDouble(System.getProperty("applovin.revenue", "0"));

    public StubAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /**
     * Fill depends only on this property list; no ad request is made, unlike MAX.
     */
    public static boolean fills(String property, String adUnitId) {
        return !Arrays.asList(System.getProperty(property, "").split(",")).contains(adUnitId);
    }

    public static final MaxError NO_FILL = () -> "No Fill";

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * The placeholder every banner and native ad shows: a solid block with the word Ad.
     */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        return view;
    }

    @Override
    public double getRevenue() {
        return revenue;
    }

    @Override
    public String getNetworkName() {
        return networkName;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }
}
