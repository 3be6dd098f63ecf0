/*
 * Contract each plug implements to receive process and activity lifecycle callbacks, plus a name
 * and a generic command entry point.
 */
package com.lanmera.sdk.sdk.plugs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * 插件接口：XASdk 把应用和页面的生命周期传给每个插件
 */
public interface IPlug {
    void attachBaseContext(Context base);

    void onAppCreate(Application application);

    void onActivityCreate(Activity activity, Bundle savedInstanceState);

    void onActivityResume();

    void onActivityPause();

    void onActivityStart();

    void onActivityStop();

    void onActivityRestart();

    void onActivityDestory();

    String getName();

    /**
     * cmd selects the action, and args and the result are untyped, so each plug defines what they
     * mean.
     */
    Object plugCall(String cmd, Object... args);
}
