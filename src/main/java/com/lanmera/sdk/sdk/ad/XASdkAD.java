/*
 * Singleton that routes ads across the registered ad plugs: show goes to the first plug with a
 * ready ad of the type, and hide goes to all of them. Every event goes to the control first, then
 * to listeners in add order. It also runs a one-second tick on the main looper that calls tick on
 * each plug's control.
 */
package com.lanmera.sdk.sdk.ad;

import android.os.Handler;
import android.os.Looper;

import com.lanmera.sdk.sdk.plugs.IAdPlug;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告入口：管理广告插件、事件监听和广告控制
 */
public class XASdkAD {
    private static final XASdkAD inst = new XASdkAD();
    /**
     * Milliseconds between ticks.
     */
    private static final long TICK_SPACE = 1000;

    /**
     * 广告展示结果回调
     */
    public interface ShowResult {
        void onShow(XASdkADEvent event);

        void onHide();

        void onClick(XASdkADEvent event);

        void onResult(XASdkADEvent event);

        void onError();
    }

    private final List<IAdPlug> adPlugs = new ArrayList<>();
    private final List<ISdkADListener> listeners = new ArrayList<>();
    private XASdkADControl control;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            for (IAdPlug plug : adPlugs) {
                plug.getCtrl().tick();
            }
            // Re-posts itself after each run, so the tick continues for the life of the process.
            handler.postDelayed(this, TICK_SPACE);
        }
    };

    public static XASdkAD Inst() {
        return inst;
    }

    /**
     * The first plug starts the tick, once a second on the main looper.
     */
    public void addPlug(IAdPlug plug) {
        adPlugs.add(plug);
        // Only the first plug posts the runnable, keeping a single chain; later plugs join the
        // next tick.
        if (adPlugs.size() == 1) {
            handler.postDelayed(tickRunnable, TICK_SPACE);
        }
    }

    public void addListener(ISdkADListener listener) {
        listeners.add(listener);
    }

    public XASdkADControl getControl() {
        // Created on first use and kept.
        if (control == null) {
            control = new XASdkADControl();
        }
        return control;
    }

    public void dispatchEvent(int eventId, XASdkADEvent event) {
        // The control sees each event before any listener.
        getControl().onResult(eventId, event);
        for (ISdkADListener listener : listeners) {
            listener.onResult(eventId, event);
        }
    }

    public boolean getFlag(AdInst.AdType type) {
        for (IAdPlug plug : adPlugs) {
            // True as soon as any plug reports a ready ad of the type.
            if (plug.getCtrl().getFlag(type)) return true;
        }
        return false;
    }

    /**
     * 优先在有广告的插件上展示，都没有时交给第一个插件（加载后展示）
     */
    public void show(AdInst.AdType type, ShowResult result) {
        for (IAdPlug plug : adPlugs) {
            if (plug.getCtrl().getFlag(type)) {
                plug.getCtrl().show(type, result);
                return;
            }
        }
        // With no plugs registered, the result gets onError and nothing is shown.
        if (adPlugs.isEmpty()) {
            if (result != null) result.onError();
            return;
        }
        adPlugs.get(0).getCtrl().show(type, result);
    }

    public void hide(AdInst.AdType type) {
        for (IAdPlug plug : adPlugs) {
            plug.getCtrl().hide(type);
        }
    }
}
