// Stand-in for AppLovin MAX (an ad service, not rebuilt here): only what this project calls.
package com.applovin.mediation;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("Banner");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("Interstitial");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("Rewarded");
    public static final MaxAdFormat NATIVE = new MaxAdFormat("Native");

    private final String displayName;

    private MaxAdFormat(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
