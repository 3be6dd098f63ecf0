/*
 * Base ad instance that rotates through a list of ad unit ids, tracks load and show state, and
 * reports each lifecycle step as a numbered event through XASdkAD. Subclasses do the network work
 * in the empty doInit, doLoad, doShow, doHide and doTick hooks, and report back through onLoad,
 * onShow, onHide, onAdClick and onAdResult. tick() drives loading, and show() either plays at once
 * or sets ready2show so that onLoad plays the ad once loading finishes. init must run before load,
 * tick or genNextAdId, because they index idList. setListener must run before show or hide,
 * because the listener is asked before either one acts.
 */
package com.lanmera.sdk.sdk.ad;

import android.util.Log;

import com.lanmera.sdk.sdk.XASdk;

import org.json.JSONObject;

/**
 * ad实例基类
 */
public class AdInst {
    private static final String TAG = "XASdk-Inst";

    public enum AdType {
        AdTypeUnknown, AdTypeBanner, AdTypeInters,
        AdTypeSplash, AdTypeVideo, AdTypeDIY,
        AdTypeEnd_ENUM,
    }

    public enum LoadState {
        UNLOAD, LOADING, LOADED,
    }

    public enum InstType {
        AdInstUnknown,
        AdInstBanner,
        AdInstNativeBanner,
        AdInstNativeBig,
        AdInstInters,
        AdInstIntersVideo,
        AdInstNativeInters,
        AdInstSplash,
        AdInstVideo,
        AdInstNativeTmpInters,
        AdInstNativeTmpBig,
        AdInstNativeTmpBanner,
        AdInstNativeSplash,
        AdInstNativeDIYBanner,
        AdInstNativeDIYInters,
        AdInstNativeDIY,
    }

    /**
     * show and hide return false to veto the request; AdInst.show and AdInst.hide stop there
     * without changing state.
     */
    public interface Listener {
        boolean show(AdInst adInst);
        boolean hide(AdInst adInst);
        void onHide(AdInst adInst);

        void onShow(AdInst adInst, boolean isShow, XASdkADEvent event);
        void onAdClick(AdInst adinst);
    }

    protected int idx = 0;
    protected AdType type = AdType.AdTypeUnknown;
    protected InstType instType;
    protected LoadState loadState = LoadState.UNLOAD;
    protected boolean isShow = false;//当前广告请求播放状态（播放成功回回调为true）
    protected boolean sucShow = false;//已经播放成功
    protected boolean ready2show = false;//等待播放
    protected String[] idList;
    protected Listener listener;
    protected int errorLoadTimes = 0;//每次加载失败时次数加1，加载成功时置0，次数达到广告列表大小的两倍时，不再加载
    protected int errorLoadNumber = 0;
    protected long sucShowTime = 0;
    protected long recordShowTime = 0;
    /**
     * onHide compares the accumulated recordShowTime against this; at 0, any positive accumulation
     * forces an UNLOAD.
     */
    protected long reloadByShowSpace = 0 * 1000;
    protected XASdkAD.ShowResult result;
    protected int showPos = 1;
    protected JSONObject eventParams;
    protected boolean lastHideIsSdk = false;
    private long lastShowTime = 0;
    protected long lastHideTime = 0;
    private double curRevenue = 0;
    protected int state = 0;
    /**
     * Start time of this instance's latest load(), used for loadAdTime.
     */
    long loadStartTime = -1;
    public AdInst() {

    }

    /**
     * doInit runs last, so subclasses see type, instType and idList already set.
     */
    public void init(AdType adType, InstType insttype, String[] ids) {
        type = adType;
        instType = insttype;
        idList = ids;
        doInit();
    }



    public void setEventParams(JSONObject params) {
        eventParams = params;
    }

    public boolean getLastHideIsSdk() {
        return lastHideIsSdk;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected void logD(String msg) {
        Log.d(TAG, "[" + instType.toString() + "] " + msg);
    }

    /**
     * Round robin over idList: with 3 ids and idx 3, idx wraps to 0, idList[0] is returned and idx
     * becomes 1.
     */
    protected String genNextAdId() {
        if (idx>=idList.length)idx = 0;
        logD("genNextAdId:" + idx + ":" + idList[idx]);
        return idList[idx++];
    }

    /**
     * Only acts from UNLOAD, so calls while LOADING or LOADED do nothing; each call advances idx,
     * so a retry after a failure tries the next id.
     */
    public void load() {
        if (loadState != LoadState.UNLOAD) return;
        loadState = LoadState.LOADING;
        if (idx>=idList.length)idx = 0;
        logD("load: " + idx + ":" + idList[idx]);
        loadStartTime = System.currentTimeMillis();
        doLoad(idList[idx++]);
    }

    /**
     * Callbacks are ignored unless a load is in progress, so a late result after the state was
     * reset is dropped. On failure the state returns to UNLOAD and both failure counters grow, so
     * the next tick retries with the next id.
     */
    protected void onLoad(boolean isSuc, XASdkADEvent adEvent) {
        if (loadState != LoadState.LOADING) return;
        logD("onLoad: " + isSuc + ":" + adEvent.message);

        if (loadStartTime >= -1){
            adEvent.loadAdTime = Math.abs(System.currentTimeMillis() - loadStartTime);
        }

        if (isSuc) {
            loadState = LoadState.LOADED;
            errorLoadTimes = 0;
            curRevenue = adEvent.revenue;
            // A show requested before loading finished is played now.
            if (ready2show) {
                doShow();
            }
            doDispatchEvent(1007, adEvent);
        } else {
            loadState = LoadState.UNLOAD;
            ++errorLoadTimes;
            ++errorLoadNumber;
            doDispatchEvent(1005, adEvent);
        }
    }

    /**
     * Ready means loaded and not currently showing; it also clears errorLoadTimes, which lets tick
     * resume loading after it had stopped.
     */
    public boolean getFlag() {
        errorLoadTimes = 0;
        return loadState == LoadState.LOADED && !isShow;
    }

    /**
     * Event 1006 goes out for every request, even ones rejected below with result.onError.
     */
    public void show(XASdkAD.ShowResult result) {
        doDispatchEvent(1006, genAdEvent());
        if (isShow || ready2show) {
            errorLoadTimes = 0;
            errorLoadNumber = 0;
            if (result != null) result.onError();
            return;
        }
        if (sucShow && result != null) {//播放成功，回调不会到达上层
            result.onError();
            return;
        }
        if (listener.show(this) == false) {
            if (result != null) result.onError();
            return;
        }
        this.result = result;
        isShow = true;
        lastHideIsSdk = false;
        errorLoadTimes = 0;
        errorLoadNumber = 0;
        logD("show: " + loadState.toString());
        // When not yet loaded, the play is deferred to onLoad through ready2show.
        if (loadState != LoadState.LOADED){
            ready2show = true;
        } else {
            doShow();
        }
    }

    /**
     * If the caller has already given up (isShow false), the ad is hidden. sucShow makes only the
     * first callback count while LOADED.
     */
    protected XASdkADEvent onShow(boolean isSuc, XASdkADEvent adEvent) {
        if (!isShow) {
            doHide(); // 播放成功回调时，上一层已经不需要，比如判断超时的情况
            return adEvent;
        }
        if (loadState == LoadState.LOADED && !sucShow) {
            logD("onShow: " + isSuc + ":" + adEvent.message);
            sucShow = isSuc;
            listener.onShow(this, isSuc, adEvent);
            if (isSuc) {
                sucShowTime = System.currentTimeMillis();
                lastShowTime = sucShowTime;
            } else {
                loadState = LoadState.UNLOAD;
                // Runs later on the UI thread, so isShow is checked again. If still wanted, it
                // hides, loads the next id and shows again with the same result, which repeats the
                // listener veto.
                XASdk.Inst().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            hide();
                            load();
                            show(result);
                        }
                    }
                });
            }
            adEvent.success = isSuc;
            doDispatchEvent(1001, adEvent);
            if (result != null) result.onShow(adEvent);
        }
        return adEvent;
    }

    /**
     * Stamps this instance's type, instType and params onto the event before forwarding it to the
     * XASdkAD singleton.
     */
    private void doDispatchEvent(int eventId, XASdkADEvent adEvent) {
        adEvent.type = type;
        adEvent.instType = instType;
        adEvent.eventParams = eventParams;
        XASdkAD.Inst().dispatchEvent(eventId, adEvent);
    }

    protected XASdkADEvent genAdEvent() {
        XASdkADEvent adEvent = new XASdkADEvent();
        adEvent.type = type;
        adEvent.instType = instType;
        adEvent.eventParams = eventParams;

        return adEvent;
    }

    /**
     * Unless a load is already in progress, the state goes back to UNLOAD, so the next tick
     * fetches a fresh ad. XASdkADControl.onResult uses event 1002 to time interstitial gaps.
     */
    protected void onHide() {
        if (!isShow) return;
        logD("onHide");
        if(loadState != LoadState.LOADING
                && recordShowTime > 0) {
            recordShowTime += Math.abs(System.currentTimeMillis() - sucShowTime);
            if (recordShowTime > reloadByShowSpace) {
                recordShowTime = 0;
                loadState = LoadState.UNLOAD;
            }
            sucShowTime = 0;
        }
        if (loadState != LoadState.LOADING) {
            loadState = LoadState.UNLOAD;
        }
        isShow = false;
        sucShow = false;
        ready2show = false;
        lastHideTime = System.currentTimeMillis();
        listener.onHide(this);
        doDispatchEvent(1002, genAdEvent());
        if (result != null) result.onHide();
    }

    protected void onAdClick(XASdkADEvent adEvent) {
        if (result != null) result.onClick(adEvent);
        listener.onAdClick(this);
        doDispatchEvent(1003, adEvent);
        //点击关闭插屏处理
        if (XASdkAD.Inst().getControl().getIntersAdClickClose()) {
            if (adEvent.instType == InstType.AdInstNativeInters ||
                    adEvent.instType == InstType.AdInstNativeTmpInters) {
                hide();
            }
        }
    }

    /**
     * Exceptions from the callback are caught so that event 1004 is still dispatched. Clearing
     * result stops the later onHide from calling result.onHide for this show.
     */
    protected void onAdResult(XASdkADEvent adEvent) {
        adEvent.isReward = true;
        if (result != null) {
            try {
                result.onResult(adEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = null;
        }
        doDispatchEvent(1004, adEvent);
    }

    public void hide() {
        if (!isShow) return;
        if (listener.hide(this) == false) return;
        doHide();
    }

    /**
     * The flag is reset to false by the next successful show() request.
     */
    public void hideBySdk() {
        if(!isShow) return;
        lastHideIsSdk = true;
        hide();
    }

    /**
     * Loads only from UNLOAD and only while failures stay below twice the id count. With 3 ids, 6
     * failures in a row stop loading until getFlag or show resets errorLoadTimes.
     */
    public void tick() {
        if (loadState != LoadState.UNLOAD) {
            doTick();
            return;
        }
        if (errorLoadTimes >= idList.length * 2) {
            doTick();
            return;
        }
        load();
    }

    protected void doInit() {

    }

    protected void doHide() {

    }

    protected void doLoad(String id) {

    }

    protected void doShow() {

    }

    protected void doTick() {

    }

    public long getLastHideTime() {
        return lastHideTime;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public double getRevenue() {
        return curRevenue;
    }

    public void setState(int state) {
        this.state = state;
    }
}
