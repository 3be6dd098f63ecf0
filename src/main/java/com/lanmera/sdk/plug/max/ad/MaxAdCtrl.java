/*
 * Ad controller for AppLovin MAX mediation, with Google Mobile Ads instances as a fallback. init
 * runs once: it sends a start event, reads position ids from the SDK meta params, starts both ad
 * SDKs, and sends an end event. After MAX reports success, it builds the ad instances on the UI
 * thread and gives each of them one shared failure listener. When that listener fires, it may
 * replace the current interstitial or reward instance with an AdMob one, using ids from the meta
 * params or from XASdkADControl. The id lists are fields shared between parseParams, initAd,
 * setAdmobAdParams and initAdmobAdInst, so these must run in that order.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.lanmera.sdk.plug.max.ad.admob.AdMobIntersVideoAd;
import com.lanmera.sdk.plug.max.ad.admob.AdMobRewardAd;
import com.lanmera.sdk.plug.max.ad.admob.AdMobSplashAd;
import com.lanmera.sdk.plug.max.ad.diy.NativeDIYBig;
import com.lanmera.sdk.sdk.XAParams;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.AdCtrl;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADControl;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxAdCtrl extends AdCtrl {
    /**
     * Created eagerly when the class loads, and shared by every caller of Inst().
     */
    private static final MaxAdCtrl inst = new MaxAdCtrl();
    private static final String TAG = "XASdk-MaxAdCtrl";
    /**
     * Assigned only here. While it is true, ids for interstitial, native interstitial and native
     * template interstitial go into the bidding lists below, not into the base-class lists.
     */
    private boolean isBidding = true;

    //额外参数
    private String [] biddingIntersIdList;//只有竞价列表产生
    private String [] biddingNativeIntersIdList;//只有竞价列表产生
    private String [] biddingNativeTmpIntersIdList;//只有竞价列表产生
    /**
     * Raw id string from the meta params, kept so that initAdmobAdInst can check its length. An
     * empty string means no AdMob interstitial fallback.
     */
    private String admobIntersId;
    protected String [] adMobIntersIdList;
    /**
     * Raw meta-param id string. Its length decides whether a failing reward instance is replaced.
     */
    private String admobVideoId;
    protected String [] adMobVideoIdList;

    public static MaxAdCtrl Inst() {
        return inst;
    }

    /**
     * Every key is optional. A present, non-empty value is split on ";", so "a;b" becomes
     * ["a","b"]. A missing or empty key leaves the target list untouched, so it stays null unless
     * something else set it.
     */
    public void parseParams(XAParams params) {
        String bannerStr = "";
        if(params.contains("MAX_AD_BANNER_POS_ID")){
            bannerStr = params.getString("MAX_AD_BANNER_POS_ID");

        }
        if(bannerStr.length() > 0){
            bannerIdList = bannerStr.split(";");
        }

        // inters
        String intersStr = "";
        if(params.contains("MAX_AD_INTER_POS_ID")){
            intersStr = params.getString("MAX_AD_INTER_POS_ID");
        }
        if(intersStr.length() > 0){
            // With bidding on, these ids are kept out of intersVideoAd's base list and instead get
            // one instance each in initAd.
            if (isBidding) {
                biddingIntersIdList = intersStr.split(";");
            } else {
                intersVideoIdList = intersStr.split(";");
            }
        }

        // video  MAX_AD_VIDEO_POS_ID
        String videoStr = "";
        if(params.contains("MAX_AD_VIDEO_POS_ID")){
            videoStr = params.getString("MAX_AD_VIDEO_POS_ID");
        }
        if(videoStr.length() > 0){
            videoIdList = videoStr.split(";");
        }

        //native_tmp_big
        String nativeTmpBigIdStr = "";
        if(params.contains("MAX_AD_NATIVE_TEMP_BIG_ID")){
            nativeTmpBigIdStr = params.getString("MAX_AD_NATIVE_TEMP_BIG_ID");
        }
        if(nativeTmpBigIdStr.length() > 0){
            nativeTmpBigIdList = nativeTmpBigIdStr.split(";");
        }

        //native_tmp_inters
        String nativeTmpIntersIdStr = "";
        if(params.contains("MAX_AD_NATIVE_TEMP_INTERS_ID")){
            nativeTmpIntersIdStr = params.getString("MAX_AD_NATIVE_TEMP_INTERS_ID");
        }
        if(nativeTmpIntersIdStr.length() > 0){
            if (isBidding){
                biddingNativeTmpIntersIdList = nativeTmpIntersIdStr.split(";");
            } else {
                nativeTmpIntersIdList = nativeTmpIntersIdStr.split(";");
            }
        }

        //native_banner
        String nativeBannerStr = "";
        if(params.contains("MAX_AD_NATIVE_BANNER_ID")){
            nativeBannerStr = params.getString("MAX_AD_NATIVE_BANNER_ID");
        }
        if(nativeBannerStr.length() > 0){
            nativeBannerIdList = nativeBannerStr.split(";");
        }

        //native_big
        String nativeBigStr = "";
        if(params.contains("MAX_AD_NATIVE_BIG_ID")){
            nativeBigStr = params.getString("MAX_AD_NATIVE_BIG_ID");
        }
        if(nativeBigStr.length() > 0){
            nativeBigIdList = nativeBigStr.split(";");
        }

        //native_inter
        String nativeIntersStr = "";
        if(params.contains("MAX_AD_NATIVE_INTERS_ID")){
            nativeIntersStr = params.getString("MAX_AD_NATIVE_INTERS_ID");
        }
        if(nativeIntersStr.length() > 0){
            if (isBidding) {
                biddingNativeIntersIdList = nativeIntersStr.split(";");
            } else {
                nativeIntersIdList = nativeIntersStr.split(";");
            }
        }

        //diy
        String nativeDIYStr = "";
        if(params.contains("MAX_AD_NATIVE_DIY_ID")){
            nativeDIYStr = params.getString("MAX_AD_NATIVE_DIY_ID");
        }
        if(nativeDIYStr.length() > 0){
            nativeDIYIdList = nativeDIYStr.split(";");
        }

        //Admob参数

        String splashIdStr = "";
        if(params.contains("ADMOB_SPLASH_POS_ID")){
            splashIdStr = params.getString("ADMOB_SPLASH_POS_ID");
        }
        if(splashIdStr.length() > 0){
            splashIdList = splashIdStr.split(";");
        }


        // Reset to "" on every call, so the length checks here and in initAdmobAdInst work even
        // when the key is absent.
        admobIntersId = "";
        if(params.contains("ADMOB_INTER_POS_ID")){
            admobIntersId = params.getString("ADMOB_INTER_POS_ID");
        }
        if(admobIntersId.length() > 0){
            adMobIntersIdList = admobIntersId.split(";");
        }


        admobVideoId = "";
        if(params.contains("ADMOB_AD_VIDEO_POS_ID")){
            admobVideoId = params.getString("ADMOB_AD_VIDEO_POS_ID");
        }
        if(admobVideoId.length() > 0){
            adMobVideoIdList = admobVideoId.split(";");
        }

    }

    /**
     * True only if some interstitial-type instance has its flag set and at least one of the three
     * interstitial fields is non-null. Those fields hold only the most recently created instance
     * of each kind.
     */
    @Override
    public boolean getIntersFlag() {
        for (AdInst adInst : intersTypeList) {
            if (adInst.getFlag()) {
                if (intersVideoAd != null || nativeIntersAd != null || nativeTmpIntersAd != null) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isInit;
    /**
     * Runs for the first activity only. A later or recreated activity keeps the instances made
     * here, which look up the current activity when they load and show.
     */
    public void init(Activity activity) {
        if (isInit) {
            return;
        }
        isInit = true;
        // Sent when initializeSdk returns, not when MAX finishes. Completion is reported
        // separately as "success" from the callback.
        initEvent("start");
        XAParams metaParams = XASdk.Inst().getMetaParams();
        parseParams(metaParams);
        // The mediation provider is set on the SDK instance before initializeSdk is called.
        AppLovinSdk.getInstance(activity.getBaseContext()).setMediationProvider("max");
        // AdMob is started in parallel with MAX. Its completion is only logged, and nothing waits
        // for it.
        adMobInit(activity.getBaseContext());
        AppLovinSdk.initializeSdk(activity.getBaseContext(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                Log.d(TAG, "MaxSdkInit:success ");
                XASdk.Inst().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initEvent("success");

                        // Instances are created only after MAX reports success. Before that,
                        // allAdList and intersTypeList hold nothing from this controller.
                        initAd();

                        // One listener is shared by all instances. It checks which instance failed
                        // by comparing it with the current intersVideoAd and videoAd fields.
                        MaxAdInst.MaxAdFailListener failListener = new MaxAdInst.MaxAdFailListener() {

                            @Override
                            public void adError(AdInst adInst) {
                                Log.d(TAG, "adInst: " + adInst);
                                // The control ids are applied at most once, on the first failure.
                                // After that, each failure only tries to build an instance.
                                setAdmobAdParams();
                                initAdmobAdInst(adInst);
                            }
                        };

                        // Only instances that exist at this point get the listener. AdMob
                        // instances added later by initAdmobAdInst are never given it.
                        for (AdInst adInst: allAdList) {
                            ((MaxAdInst)adInst).setAdFailListener(failListener);
                        }

                    }
                });

            }
        });
        initEvent("end");

    }


    @Override
    public void initAd() {
        // Each bidding id gets its own instance. allAdList and intersTypeList hold all of them,
        // while intersVideoAd keeps only the last one created.
        if (isBidding) {
            //interVideo广告处理
            if (biddingIntersIdList != null && biddingIntersIdList.length > 0) {
                for (String intersId : biddingIntersIdList) {
                    intersVideoAd = new IntersVideoAd();
                    intersVideoAd.init(AdInst.AdType.AdTypeInters, AdInst.InstType.AdInstIntersVideo, new String[]{intersId});
                    allAdList.add(intersVideoAd);
                    intersTypeList.add(intersVideoAd);

                }
            }
            //intersNative广告处理
            if (biddingNativeIntersIdList != null && biddingNativeIntersIdList.length > 0) {
                for (String intersNativeId : biddingNativeIntersIdList) {
                    nativeIntersAd = new NativeIntersAd();
                    nativeIntersAd.init(AdInst.AdType.AdTypeInters, AdInst.InstType.AdInstNativeInters, new String[]{intersNativeId});
                    allAdList.add(nativeIntersAd);
                    intersTypeList.add(nativeIntersAd);
                }
            }

            //intersTemplate广告处理
            if (biddingNativeTmpIntersIdList != null && biddingNativeTmpIntersIdList.length > 0) {
                for (String templateId : biddingNativeTmpIntersIdList) {
                    nativeTmpIntersAd = new NativeTempInterAd();
                    nativeTmpIntersAd.init(AdInst.AdType.AdTypeInters, AdInst.InstType.AdInstNativeTmpInters, new String[]{templateId});
                    allAdList.add(nativeTmpIntersAd);
                    intersTypeList.add(nativeTmpIntersAd);
                }
            }
        }

        // The base-class setup runs after the bidding instances are already in allAdList and
        // intersTypeList.
        super.initAd();
    }

    /**
     * Maps each instance type to a concrete class. Splash uses the AdMob class, DIY uses
     * NativeDIYBig, and the rest use this package's MAX classes. Any other type returns null.
     */
    @Override
    protected AdInst genAd(AdInst.InstType instType) {
        AdInst inst = null;
        switch (instType) {
            case AdInstSplash:
                inst = new AdMobSplashAd();
                break;
            case AdInstBanner:
                inst = new BannerAd();
                break;
            case AdInstIntersVideo:
                inst = new IntersVideoAd();
                break;
            case AdInstVideo:
                inst = new RewardAd();
                break;
            case AdInstNativeBanner:
                inst = new NativeBannerAd();
                break;
            case AdInstNativeBig:
                inst = new NativeBigAd();
                break;
            case AdInstNativeInters:
                inst = new NativeIntersAd();
                break;
            case AdInstNativeTmpBig:
                inst = new NativeTempBigAd();
                break;
            case AdInstNativeTmpInters:
                inst = new NativeTempInterAd();
                break;
            case AdInstNativeDIY:
                inst = new NativeDIYBig();
                break;
            default:
                break;

        }
        return inst;
    }

    /**
     * Reports an "xa_init" custom event tagged with sdk_name MAX and the given stage. A
     * JSONException is only printed, and the event is still sent with whatever fields were put.
     */
    private void initEvent(String type) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sdk_name", "MAX");
            obj.put("init_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XASdk.Inst().customEvent("xa_init", obj);
    }

    //设置Admob广告参数，只执行一次
    private boolean isSetAdmobId;
    /**
     * Overrides the AdMob id lists with values from XASdkADControl, but only where those values
     * are non-empty. admobIntersId and admobVideoId are not updated. For example, if the meta
     * params give no ADMOB_INTER_POS_ID but the control gives "x", the list becomes ["x"], but the
     * fallback check still sees an empty string.
     */
    private void setAdmobAdParams() {
        if (isSetAdmobId) {
            return;
        }
        isSetAdmobId = true;
        XASdkADControl control = XASdkAD.Inst().getControl();
        if (control.getAdmobInterVideoPosId().length() > 0) {
            adMobIntersIdList = control.getAdmobInterVideoPosId().split(";");
        }

        if (control.getAdmobVideoPosId().length() > 0) {
            adMobVideoIdList = control.getAdmobVideoPosId().split(";");
        }

    }

    /**
     * Replaces the failed instance only when it is the one the field currently points to. In
     * bidding mode that is the last interstitial created in initAd, so earlier bidding instances
     * and native interstitials get no fallback. The old instance stays in the lists. The field
     * then points to the AdMob instance, which receives the base-class listener.
     */
    private void initAdmobAdInst(AdInst adInst) {

        if (adInst == intersVideoAd) {
            if (intersVideoAd != null && admobIntersId.length() > 0) {
                Log.d(TAG, "new Inst: " + adInst);
                intersVideoAd = new AdMobIntersVideoAd();
                intersVideoAd.init(AdInst.AdType.AdTypeInters, AdInst.InstType.AdInstIntersVideo, adMobIntersIdList);
                allAdList.add(intersVideoAd);
                intersTypeList.add(intersVideoAd);
                intersVideoAd.setListener(listener);
            }
            // An interstitial match never falls through to the reward check.
            return;
        }

        if (adInst == videoAd) {
            if (videoAd != null && admobVideoId.length() > 0) {
                Log.d(TAG, "new Inst: " + adInst);
                videoAd = new AdMobRewardAd();
                videoAd.init(AdInst.AdType.AdTypeVideo, AdInst.InstType.AdInstVideo, adMobVideoIdList);
                allAdList.add(videoAd);
                videoAd.setListener(listener);
            }
        }
    }

    /**
     * Only logs when Google Mobile Ads finishes starting. Initialization status is not checked.
     */
    private void adMobInit(Context context) {
        MobileAds.initialize(context, initializationStatus -> {
            Log.d(TAG,  "GoogleSdkInit: init success");
        });
    }

}
