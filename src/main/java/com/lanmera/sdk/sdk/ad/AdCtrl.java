/*
 * Base for one ad network's control: subclasses fill the id lists and genAd, then initAd creates
 * one instance per non-empty list and gives each the shared listener. Queries, show and hide pick
 * instances by ad type from allAdList, whose order follows initAd's calls. tick forwards the
 * periodic tick from XASdkAD to every instance.
 */
package com.lanmera.sdk.sdk.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告控制基类：按广告位列表创建实例，按类型查询、展示、隐藏，并驱动实例 tick
 */
public abstract class AdCtrl {
    /**
     * Each list holds the posIds for one instance type; a null or empty list creates no instance.
     */
    protected String[] bannerIdList;
    protected String[] intersVideoIdList;
    protected String[] videoIdList;
    protected String[] nativeBannerIdList;
    protected String[] nativeBigIdList;
    protected String[] nativeIntersIdList;
    protected String[] nativeTmpIntersIdList;
    protected String[] nativeTmpBigIdList;
    protected String[] nativeDIYIdList;
    protected String[] splashIdList;

    protected AdInst intersVideoAd;
    protected AdInst nativeIntersAd;
    protected AdInst nativeTmpIntersAd;
    protected AdInst videoAd;

    protected List<AdInst> allAdList = new ArrayList<>();
    /**
     * Holds the instances from allAdList whose type is AdTypeInters.
     */
    protected List<AdInst> intersTypeList = new ArrayList<>();

    /**
     * The gate of every show: instance switch, show space per instance type, then the type switch.
     */
    protected AdInst.Listener listener = new AdInst.Listener() {
        @Override
        public boolean show(AdInst adInst) {
            XASdkADControl control = XASdkAD.Inst().getControl();
            // Checks run in order and stop at the first refusal, so later checks are not reached
            // when an earlier one fails.
            if (!control.checkInstEnable(adInst.instType)) return false;
            // Math.abs measures the distance either way: hidden at 10,000 ms, now 12,000 and space
            // 3,000 gives 2,000 < 3,000, so no show yet.
            if (Math.abs(System.currentTimeMillis() - adInst.getLastHideTime()) < control.getInstShowSpace(adInst.instType)) {
                return false;
            }
            switch (adInst.type) {
                case AdTypeBanner:
                    return control.getBannerEnable();
                case AdTypeInters:
                    // Last, because every call counts as an interstitial request.
                    return control.getIntersEnable();
                case AdTypeVideo:
                    return control.getVideoEnable();
                case AdTypeSplash:
                    return control.getSplashEnable();
                default:
                    return true;
            }
        }

        @Override
        public boolean hide(AdInst adInst) {
            return true;
        }

        @Override
        public void onHide(AdInst adInst) {
        }

        @Override
        public void onShow(AdInst adInst, boolean isShow, XASdkADEvent event) {
        }

        @Override
        public void onAdClick(AdInst adinst) {
        }
    };

    protected abstract AdInst genAd(AdInst.InstType instType);

    public void initAd() {
        initInst(bannerIdList, AdInst.AdType.AdTypeBanner, AdInst.InstType.AdInstBanner, null);
        // Only these four keep their result; an empty list leaves the previous instance in place.
        intersVideoAd = initInst(intersVideoIdList, AdInst.AdType.AdTypeInters, AdInst.InstType.AdInstIntersVideo, intersVideoAd);
        videoAd = initInst(videoIdList, AdInst.AdType.AdTypeVideo, AdInst.InstType.AdInstVideo, videoAd);
        initInst(nativeBannerIdList, AdInst.AdType.AdTypeBanner, AdInst.InstType.AdInstNativeBanner, null);
        // Big native ads are typed AdTypeDIY, so they share show and hide with the template and
        // DIY natives.
        initInst(nativeBigIdList, AdInst.AdType.AdTypeDIY, AdInst.InstType.AdInstNativeBig, null);
        nativeIntersAd = initInst(nativeIntersIdList, AdInst.AdType.AdTypeInters, AdInst.InstType.AdInstNativeInters, nativeIntersAd);
        nativeTmpIntersAd = initInst(nativeTmpIntersIdList, AdInst.AdType.AdTypeInters, AdInst.InstType.AdInstNativeTmpInters, nativeTmpIntersAd);
        initInst(nativeTmpBigIdList, AdInst.AdType.AdTypeDIY, AdInst.InstType.AdInstNativeTmpBig, null);
        initInst(nativeDIYIdList, AdInst.AdType.AdTypeDIY, AdInst.InstType.AdInstNativeDIY, null);
        initInst(splashIdList, AdInst.AdType.AdTypeSplash, AdInst.InstType.AdInstSplash, null);
        for (AdInst adInst : allAdList) {
            adInst.setListener(listener);
        }
    }

    /**
     * An empty list creates nothing and keeps the old instance.
     */
    private AdInst initInst(String[] ids, AdInst.AdType type, AdInst.InstType instType, AdInst old) {
        if (ids == null || ids.length == 0) return old;
        AdInst adInst = genAd(instType);
        adInst.init(type, instType, ids);
        allAdList.add(adInst);
        if (type == AdInst.AdType.AdTypeInters) {
            intersTypeList.add(adInst);
        }
        return adInst;
    }

    public boolean getIntersFlag() {
        for (AdInst adInst : intersTypeList) {
            if (adInst.getFlag()) return true;
        }
        return false;
    }

    public boolean getFlag(AdInst.AdType type) {
        // Gives the same answer as the general loop, taken from the shorter interstitial list.
        if (type == AdInst.AdType.AdTypeInters) return getIntersFlag();
        for (AdInst adInst : allAdList) {
            if (adInst.type == type && adInst.getFlag()) return true;
        }
        return false;
    }

    /**
     * Shows the loaded instance of that type that pays most; with none loaded, the first one shows
     * once it loads.
     */
    public void show(AdInst.AdType type, XASdkAD.ShowResult result) {
        AdInst first = null;
        AdInst best = null;
        for (AdInst adInst : allAdList) {
            if (adInst.type != type) continue;
            if (first == null) first = adInst;
            // Strictly greater keeps the earlier instance on a tie; with loaded revenues 0.002 and
            // 0.005, the second is chosen.
            if (adInst.getFlag() && (best == null || adInst.getRevenue() > best.getRevenue())) {
                best = adInst;
            }
        }
        // With nothing loaded, the first instance of the type in initAd order is asked to show,
        // for example the plain banner before the native banner.
        if (best == null) best = first;
        if (best == null) {
            // With no instance of the type at all, an error is reported at once.
            if (result != null) result.onError();
            return;
        }
        best.show(result);
    }

    public void hide(AdInst.AdType type) {
        for (AdInst adInst : allAdList) {
            // Hides every instance of the type, loaded or not.
            if (adInst.type == type) adInst.hide();
        }
    }

    /**
     * By index: a fallback instance may be added while ticking.
     */
    public void tick() {
        for (int i = 0; i < allAdList.size(); i++) {
            // The size is read on each pass, so an instance added during a tick is ticked in the
            // same pass.
            allAdList.get(i).tick();
        }
    }
}
