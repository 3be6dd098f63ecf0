/*
 * Process-wide singleton that holds the registered plugs, the current context and activity, and
 * forwards each app and activity lifecycle call to every plug in registration order. Report plugs
 * receive custom events and user properties; events sent before the first report plug exists are
 * queued and replayed to it. One remote-config plug answers config requests. Plugs must be added
 * before attachBaseContext to see it, and getMetaParams needs a context set by then.
 */
package com.lanmera.sdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanmera.sdk.sdk.plugs.IPlug;
import com.lanmera.sdk.sdk.plugs.IRemoteConfigPlug;
import com.lanmera.sdk.sdk.plugs.IReportPlug;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK 入口：保存插件、上下文和当前页面，把生命周期传给每个插件
 */
public class XASdk {
    private static final XASdk inst = new XASdk();
    private static final String TAG = "XASdk";

    /**
     * Lifecycle plugs in add order; no lifecycle call is ever replayed to a plug added late.
     */
    private final List<IPlug> plugs = new ArrayList<>();
    // setUserProperty is also called from a worker thread (gaid).
    private final List<IReportPlug> reportPlugs = new CopyOnWriteArrayList<>();
    // Events sent before any report plug exists, handed to the first one.
    private final List<Object[]> pendingEvents = new ArrayList<>();
    private IRemoteConfigPlug remoteConfigPlug;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private Activity activity;
    private XAParams metaParams;

    public static XASdk Inst() {
        return inst;
    }

    public void addPlug(IPlug plug) {
        plugs.add(plug);
    }

    public void attachBaseContext(Context base) {
        // Replaced by the Application in onAppCreate.
        context = base;
        for (IPlug plug : plugs) {
            plug.attachBaseContext(base);
        }
    }

    public void onAppCreate(Application application) {
        context = application;
        for (IPlug plug : plugs) {
            plug.onAppCreate(application);
        }
    }

    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        // Only set here, so it stays the last created activity until another one is created.
        this.activity = activity;
        for (IPlug plug : plugs) {
            plug.onActivityCreate(activity, savedInstanceState);
        }
    }

    public void onActivityStart() {
        for (IPlug plug : plugs) {
            plug.onActivityStart();
        }
    }

    public void onActivityResume() {
        for (IPlug plug : plugs) {
            plug.onActivityResume();
        }
    }

    public void onActivityPause() {
        for (IPlug plug : plugs) {
            plug.onActivityPause();
        }
    }

    public void onActivityStop() {
        for (IPlug plug : plugs) {
            plug.onActivityStop();
        }
    }

    public void onActivityRestart() {
        for (IPlug plug : plugs) {
            plug.onActivityRestart();
        }
    }

    public void onActivityDestory() {
        for (IPlug plug : plugs) {
            plug.onActivityDestory();
        }
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * application 的 meta-data，第一次调用时读取
     */
    public XAParams getMetaParams() {
        // Read once and cached even when the lookup failed; in that case the wrapper holds a null
        // bundle and reports every key absent.
        if (metaParams == null) {
            Bundle metaData = null;
            try {
                metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "getMetaParams: " + e.getMessage());
            }
            metaParams = new XAParams(metaData);
        }
        return metaParams;
    }

    public void runOnUiThread(Runnable runnable) {
        // Always posted to the main looper, so it runs later even when called on the main thread.
        handler.post(runnable);
    }

    public void addRepartPlug(IReportPlug plug) {
        reportPlugs.add(plug);
        // Replays queued events in their original order, then clears the queue, so only the first
        // report plug ever gets them.
        for (Object[] event : pendingEvents) {
            plug.customEvent((String) event[0], (JSONObject) event[1]);
        }
        pendingEvents.clear();
    }

    public void customEvent(String name, JSONObject data) {
        // With no report plug yet, the event is queued; the loop below then runs over an empty
        // list.
        if (reportPlugs.isEmpty()) {
            pendingEvents.add(new Object[]{name, data});
        }
        for (IReportPlug plug : reportPlugs) {
            plug.customEvent(name, data);
        }
    }

    public void setUserProperty(JSONObject userProperties) {
        // Properties sent before a report plug exists are dropped, not queued.
        for (IReportPlug plug : reportPlugs) {
            plug.setUserProperty(userProperties);
        }
    }

    public void setRemoveConfigPlug(IRemoteConfigPlug plug) {
        remoteConfigPlug = plug;
    }

    /**
     * 请求远程配置，拉取完成后回调
     */
    public void reqRemoteConfig(IRemoteConfigPlug.IReqRemoveConfig req) {
        // With no remote-config plug, the request is dropped and the callback never runs.
        if (remoteConfigPlug != null) {
            remoteConfigPlug.reqRemotveConfig(req);
        }
    }

    public String getRemoteConfig(String name) {
        return remoteConfigPlug == null ? null : remoteConfigPlug.getRemoteConfig(name);
    }

    public JSONObject getAllRemoteConfig() {
        // A missing plug gives a fresh empty object rather than null.
        return remoteConfigPlug == null ? new JSONObject() : remoteConfigPlug.getAllRemoteConfig();
    }
}
