/*
 * Application subclass that registers the Firebase and MAX ad plugs with XASdk, then forwards the
 * base context and app creation to it, so every plug gets both calls in the order it was added.
 */
package com.lanmera.saveDoggy;

import android.app.Application;
import android.content.Context;

import com.lanmera.sdk.plug.firebase.FirebasePlug;
import com.lanmera.sdk.plug.max.ad.MaxADPlug;
import com.lanmera.sdk.sdk.XASdk;

/**
 * 应用入口：注册插件并启动 SDK
 */
public class App extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // FirebasePlug first: its report plug must exist before MaxAdCtrl.init reports xa_init.
        XASdk.Inst().addPlug(new FirebasePlug());
        XASdk.Inst().addPlug(new MaxADPlug());
        XASdk.Inst().attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        XASdk.Inst().onAppCreate(this);
    }
}
