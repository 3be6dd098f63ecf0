/*
 * Forwards each lifecycle step of this activity to XASdk, which hands it on to every registered
 * plug in the order they were added.
 */
package com.lanmera.saveDoggy;

import android.app.Activity;
import android.os.Bundle;

import com.lanmera.sdk.sdk.XASdk;

/**
 * 启动页：生命周期交给 XASdk
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this activity in XASdk before the plugs run; the ad instances take it from
        // getActivity when they create views and loaders.
        XASdk.Inst().onActivityCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        XASdk.Inst().onActivityStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XASdk.Inst().onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XASdk.Inst().onActivityPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        XASdk.Inst().onActivityStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XASdk.Inst().onActivityRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XASdk.Inst().onActivityDestory();
    }
}
