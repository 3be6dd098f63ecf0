/*
 * Connects the MAX ad controller to the SDK plug system. When the base context is attached, it
 * registers an ad plug whose controller is the MaxAdCtrl singleton, and each activity creation is
 * forwarded to that controller's init. The other lifecycle hooks do nothing or only log, and
 * plugCall returns null for every command.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lanmera.sdk.sdk.ad.AdCtrl;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.plugs.IAdPlug;
import com.lanmera.sdk.sdk.plugs.IPlug;

public class MaxADPlug implements IPlug {

    private final String TAG = "XASdk-@@@@@";

    @Override
    public void attachBaseContext(Context base) {
        // Each call adds a new ADPlug, but all of them hand out the same MaxAdCtrl singleton.
        XASdkAD.Inst().addPlug(new ADPlug());
    }

    @Override
    public void onAppCreate(Application base) {
    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        // This runs on every activity creation; MaxAdCtrl.init acts on the first one only.
        MaxAdCtrl.Inst().init(activity);

    }

    @Override
    public void onActivityResume() {
        Log.d(TAG, "onActivityResume: ");
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityStart() {
        Log.d(TAG, "onActivityStart: ");

    }

    @Override
    public void onActivityStop() {
    }

    @Override
    public void onActivityRestart() {

    }

    @Override
    public void onActivityDestory() {
    }


    @Override
    public String getName() {
        return "max_ad";
    }


    @Override
    public Object plugCall(String cmd, Object... args) {
        return null;
    }


    class ADPlug implements IAdPlug {
        @Override
        public AdCtrl getCtrl() {
            // Returns the shared singleton, so ids parsed and instances created in MaxAdCtrl.init
            // are visible through every ADPlug.
            return MaxAdCtrl.Inst();
        }
    }

}
