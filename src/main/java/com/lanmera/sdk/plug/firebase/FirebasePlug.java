/*
 * Connects Firebase to the SDK: on the first activity creation it registers a report plug that
 * forwards custom events to Firebase Analytics, a remote-config plug that serves fetched values,
 * and an ad listener that batches ad revenue into analytics events. It also logs the messaging
 * token, looks up the advertising ID off the main thread, and starts a remote-config fetch with
 * local defaults. A successful fetch pushes the values into the SDK's ad control and stores them
 * in allValues. onRemoteFetch runs after success, after failure, and after an 8-second timer. The
 * remoteFetched flag means only the first of these answers the queued config requests and sets the
 * "rc_ad" user property.
 */
package com.lanmera.sdk.plug.firebase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.ISdkADListener;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADControl;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;
import com.lanmera.sdk.sdk.plugs.IPlug;
import com.lanmera.sdk.sdk.plugs.IRemoteConfigPlug;
import com.lanmera.sdk.sdk.plugs.IReportPlug;
import com.lanmera.sdk.sdk.utils.GUtils;
import com.lanmera.sdk.sdk.utils.StoreUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in instance fields, and onActivityCreate is the only lifecycle hook here that
 * does anything.
 */
public class FirebasePlug implements IPlug {
    private static final String TAG = "XASdk-Firebase";
    private FirebaseAnalytics analytics;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Set to true once, by the first onRemoteFetch call, and never reset. Before that point config
     * requests are queued, and after it they are answered at once.
     */
    private boolean remoteFetched = false;
    /**
     * Stays an empty map until a successful fetch replaces it with remoteConfig.getAll(). After a
     * failed or timed-out fetch, lookups return null and the JSON form is {}, even though defaults
     * exist.
     */
    private Map<String, FirebaseRemoteConfigValue> allValues = new HashMap<>();
    /**
     * Callbacks waiting for the first onRemoteFetch. The list is only appended to, and the flush
     * does not empty it.
     */
    private List<IRemoteConfigPlug.IReqRemoveConfig> reqRemoveConfigs = new ArrayList<>();
    /**
     * mRevenue holds the running total read from storage, and mRevenueFlag holds that total plus
     * the newest impression revenue. Both are in USD, as the logged currency shows.
     */
    float mRevenue = 0.0F;
    float mRevenueFlag = 0.0F;
    /**
     * Defaults map built in onActivityCreate. It goes to setDefaultsAsync and later seeds the
     * "rc_ad" user property in setFirebaseProperties.
     */
    Map<String, Object> def;
    @Override
    public String getName() {
        return "firebase";
    }
    /**
     * Each value is turned into a string, so numbers and booleans arrive as strings such as "60"
     * or "true". A JSONException stops the loop and returns the keys added so far.
     */
    private JSONObject allValue2json() {
        JSONObject jsonObject = new JSONObject();

        try {
            for (String key : allValues.keySet()) {
                jsonObject.put(key, allValues.get(key).asString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * No actions are supported; every call returns null.
     */
    @Override
    public Object plugCall(String action, Object... args) {
        return null;
    }

    @Override
    public void onAppCreate(Application application) {
    }

    @Override
    public void attachBaseContext(Context baseContext) {

    }

    /**
     * The "start", "success" and "end" init events mark points in this method. "end" is sent once
     * the fetch has been started, not when it completes.
     */
    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        // Setup runs for the first activity only, so a later or recreated activity adds no second
        // report plug or ad listener.
        if (analytics != null) {
            return;
        }
        initEvent("start");
        analytics = FirebaseAnalytics.getInstance(activity);
        XASdk.Inst().addRepartPlug(new IReportPlug() {
            @Override
            public void customEvent(String name, JSONObject data) {
                // Only String, Integer, Long and Double values are copied. Others, such as
                // Boolean, nested objects or JSON null, are dropped without notice. For example,
                // {"level":3,"won":true} logs a bundle holding only level=3.
                Bundle bundle = new Bundle();
                Iterator<String> it = data.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    try {
                        Object o = data.get(key);
                        if (o instanceof String) {
                            bundle.putString(key, data.getString(key));
                        } else if (o instanceof Integer) {
                            bundle.putInt(key, data.getInt(key));
                        } else if (o instanceof Long) {
                            bundle.putLong(key, data.getLong(key));
                        } else if (o instanceof Double) {
                            bundle.putDouble(key, data.getDouble(key));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Uses the analytics field, which the ad listener may have reassigned to a fresh
                // getInstance result for the SDK context.
                analytics.logEvent(name, bundle);
            }

            @Override
            public void setUserProperty(JSONObject userProperties) {

            }

            @Override
            public void customEvent(int count, String listName, JSONObject data) {

            }
        });
        XASdk.Inst().setRemoveConfigPlug(new IRemoteConfigPlug() {
            @Override
            public void reqRemotveConfig(IReqRemoveConfig iReqRemoveConfig) {
                // Queued callbacks are later run on the UI thread by onRemoteFetch. Callbacks that
                // arrive after the flag is set run at once on the caller's thread.
                if(!remoteFetched) {
                    reqRemoveConfigs.add(iReqRemoveConfig);
                } else {
                    iReqRemoveConfig.callback(allValue2json());
                }
            }

            @Override
            public String getRemoteConfig(String name) {
                // Returns null for an unknown name and for every name before a successful fetch.
                FirebaseRemoteConfigValue firebaseRemoteConfigValue = allValues.get(name);
                if (firebaseRemoteConfigValue != null) {
                    return firebaseRemoteConfigValue.asString();
                }
                return null;
            }

            @Override
            public JSONObject getAllRemoteConfig() {
                return allValue2json();
            }
        });
        adListener();
        cloudMessaging();
        setGAIDUserProperty(activity);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // With a 3600-second minimum interval, Firebase serves fetchAndActivate from its cache
        // when the last fetch was less than an hour ago.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                        .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        initEvent("success");
        def = new HashMap<>();
        // The three time defaults are in seconds and are converted to milliseconds when applied.
        // The two num_ defaults and admob_splash_revenue are Integer boxes, but getLong still
        // reads them as numbers.
        def.put("time_intersshow_after_reward", 60L);
        def.put("time_intersshow_after_inters_newuser", 10L);
        def.put("time_intersshow_after_inters_olduser", 10L);
        def.put("isshow_banner", true);
        def.put("isshow_inters", true);
        def.put("isshow_video", true);
        def.put("isshow_appopen", true);
        def.put("isreport_ad_event", true);
        def.put("num_intersshow_newuser", 0);
        def.put("ad_control_inst_enables", "");
        def.put("ad_control_inst_show_space", "");
        def.put("admob_inter_video_ad_pos_id", "");
        def.put("admob_video_ad_pos_id", "");
        def.put("admob_splash_revenue", 1000000);
        def.put("event_report_level", 5);
        def.put("num_intersshow_olduser", 0);
        def.put("inters_ad_click_close", false);

        remoteConfig.setDefaultsAsync(def);
        // Listeners registered with an Activity are removed when that activity stops. If it stops
        // before the fetch finishes, neither listener runs, and only the 8-second timer calls
        // onRemoteFetch.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // An unsuccessful task does nothing here; the failure listener calls onRemoteFetch
                // in that case.
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    Log.d(TAG, "Config params updated: " + updated);

                    // 广告控制底层
                    XASdkADControl control =  XASdkAD.Inst().getControl();
                    // Seconds become milliseconds, so the default 60 becomes 60000.
                    control.setTimeIntersShowAfterReward(remoteConfig.getLong("time_intersshow_after_reward") * 1000);
                    control.setTimeIntersShowAfterIntersNewUser(remoteConfig.getLong("time_intersshow_after_inters_newuser") * 1000);
                    control.setTimeIntersShowAfterIntersOldUser(remoteConfig.getLong("time_intersshow_after_inters_olduser") * 1000);
                    control.setBannerEnable(remoteConfig.getBoolean("isshow_banner"));
                    control.setIntersEnable(remoteConfig.getBoolean("isshow_inters"));
                    control.setVideoEnable(remoteConfig.getBoolean("isshow_video"));
                    control.setSplashEnable(remoteConfig.getBoolean("isshow_appopen"));
                    control.setReportEventEnable(remoteConfig.getBoolean("isreport_ad_event"));
                    control.setNumIntersShowNewUser(remoteConfig.getLong("num_intersshow_newuser"));
                    control.serNumIntersShowOldUser(remoteConfig.getLong("num_intersshow_olduser"));
                    control.setAdmobInterVideoPosId(remoteConfig.getString("admob_inter_video_ad_pos_id"));
                    control.setAdmobVideoPosId(remoteConfig.getString("admob_video_ad_pos_id"));
                    control.setAdmobSplashRevenue(remoteConfig.getLong("admob_splash_revenue"));
                    control.setEventReportLevel(remoteConfig.getLong("event_report_level"));
                    control.setIntersAdClickClose(remoteConfig.getBoolean("inters_ad_click_close"));
                    // Format is integers separated by ";", e.g. "1; 4" gives [1, 4]. A blank
                    // string passes null. An entry that is not an integer becomes -1, which
                    // matches no type.
                    String enables = remoteConfig.getString("ad_control_inst_enables");
                    int[] instEnables = null;
                    // The blank test trims first, so "  " passes null. The show-space test below
                    // does not trim: there, "  " becomes one entry whose number parse fails, and
                    // it is skipped.
                    if (enables != null && enables.trim().length() > 0) {
                        String[] splited = enables.split(";");
                        instEnables = new int[splited.length];
                        for(int i=0;i<splited.length;i++) {
                            try {
                                instEnables[i] = Integer.parseInt(splited[i].trim());
                            } catch (NumberFormatException e) {
                                instEnables[i] = -1;
                            }
                        }
                    }
                    control.setInstEnables(instEnables);
                    // Format is "id=seconds" pairs separated by ";", e.g. "3=30;5=45" calls
                    // setInstShowSpace(3, 30000) and setInstShowSpace(5, 45000). A pair without
                    // two integers is skipped.
                    String spaces = remoteConfig.getString("ad_control_inst_show_space");
                    if (spaces != null && spaces.length() > 0) {
                        String[] splited = spaces.split(";");
                        for (String str : splited) {
                            String[] keyValue = str.split("=");
                            try {
                                // Only the first two parts of a pair are read, so "3=30=7" acts
                                // like "3=30". A bare "3" throws ArrayIndexOutOfBoundsException,
                                // and an empty entry from ";;" throws NumberFormatException; both
                                // are skipped.
                                control.setInstShowSpace(Integer.parseInt(keyValue[0].trim()), Integer.parseInt(keyValue[1].trim())*1000);
                            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // 调试
                    Log.d(TAG, "config:time_intersshow_after_reward:" + remoteConfig.getLong("time_intersshow_after_reward"));
                    Log.d(TAG, "config:time_intersshow_after_inters_newuser:" + remoteConfig.getLong("time_intersshow_after_inters_newuser"));
                    Log.d(TAG, "config:time_intersshow_after_inters_olduser:" + remoteConfig.getLong("time_intersshow_after_inters_olduser"));
                    Log.d(TAG, "config:isshow_banner:" + remoteConfig.getBoolean("isshow_banner"));
                    Log.d(TAG, "config:isshow_inters:" + remoteConfig.getBoolean("isshow_inters"));
                    Log.d(TAG, "config:isshow_video:" + remoteConfig.getBoolean("isshow_video"));
                    Log.d(TAG, "config:isshow_appopen:" + remoteConfig.getBoolean("isshow_appopen"));
                    Log.d(TAG, "config:isreport_ad_event:" + remoteConfig.getBoolean("isreport_ad_event"));
                    Log.d(TAG, "config:num_intersshow_newuser:" + remoteConfig.getLong("num_intersshow_newuser"));
                    Log.d(TAG, "config:num_intersshow_olduser:" + remoteConfig.getLong("num_intersshow_olduser"));
                    Log.d(TAG, "config:ad_control_inst_enables:" + remoteConfig.getString("ad_control_inst_enables"));
                    Log.d(TAG, "config:ad_control_inst_show_space:" + remoteConfig.getString("ad_control_inst_show_space"));
                    Log.d(TAG, "config:admob_splash_revenue:" + remoteConfig.getLong("admob_splash_revenue"));
                    Log.d(TAG, "config:event_report_level:" + remoteConfig.getLong("event_report_level"));
                    Log.d(TAG, "config:inters_ad_click_close:" + remoteConfig.getBoolean("inters_ad_click_close"));
                    // allValues must be set before onRemoteFetch so that queued callbacks get the
                    // fetched values. If the timer has already fired, this still updates allValues
                    // and the ad control, but the callbacks and user property are not sent again.
                    allValues = remoteConfig.getAll();
                    onRemoteFetch();
                }
            }
        }).addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d(TAG, "Config params onFailure: " + e.getMessage());
                // Failure still releases waiting callbacks, which then receive an empty JSON
                // object.
                onRemoteFetch();
            }
        });

        // 判断新老用户
        if (GUtils.isNewUser()) {
            Log.d(TAG, "new user");
        }

        initEvent("end");
        // new Handler() binds to the looper of the thread running onActivityCreate. The 8000 ms
        // delay caps how long queued config requests can wait when the fetch is slow or its
        // listeners were removed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRemoteFetch();
            }
        }, 8000);
    }

    /**
     * Can be reached from the success listener, the failure listener and the timer; the flag makes
     * only the first call do any work.
     */
    private void onRemoteFetch() {
        if (remoteFetched) {
            return;
        }
        // When called after a failure or timeout, remoteConfig returns defaults or earlier
        // activated values, so the user property reflects those.
        setFirebaseProperties(def);
        remoteFetched = true;
        if (reqRemoveConfigs.size() > 0) {
            // The callbacks are posted to the UI thread. They iterate the list when the Runnable
            // runs, so a request queued before then is also answered.
            XASdk.Inst().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = allValue2json();
                    for (IRemoteConfigPlug.IReqRemoveConfig iReqRemoveConfig : reqRemoveConfigs) {
                        iReqRemoveConfig.callback(jsonObject);
                    }
                }
            });
        }
    }

    /**
     * Sends an "xa_init" event through XASdk with sdk_name "firebase" and the given stage. A JSON
     * error only drops fields; the event is still sent.
     */
    private void initEvent(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sdk_name", "firebase");
            jsonObject.put("init_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XASdk.Inst().customEvent("xa_init", jsonObject);
    }

    @Override
    public void onActivityStart() {

    }

    /**
     * Starts from a copy of the defaults so every default key is present, then overwrites 15 of
     * them with current remote values. admob_inter_video_ad_pos_id and admob_video_ad_pos_id keep
     * their default values. The result is sent nested under "rc_ad".
     */
    private void setFirebaseProperties(Map defaults) {
        JSONObject localDefault = new JSONObject(defaults);
        JSONObject userProperties = new JSONObject();
        try {
            localDefault.put("time_intersshow_after_reward", remoteConfig.getLong("time_intersshow_after_reward"));
            localDefault.put("time_intersshow_after_inters_newuser", remoteConfig.getLong("time_intersshow_after_inters_newuser"));
            localDefault.put("time_intersshow_after_inters_olduser", remoteConfig.getLong("time_intersshow_after_inters_olduser"));
            localDefault.put("num_intersshow_newuser", remoteConfig.getLong("num_intersshow_newuser"));
            localDefault.put("num_intersshow_olduser", remoteConfig.getLong("num_intersshow_olduser"));
            localDefault.put("isshow_banner", remoteConfig.getBoolean("isshow_banner"));
            localDefault.put("isshow_inters", remoteConfig.getBoolean("isshow_inters"));
            localDefault.put("isshow_video", remoteConfig.getBoolean("isshow_video"));
            localDefault.put("isshow_appopen", remoteConfig.getBoolean("isshow_appopen"));
            localDefault.put("isreport_ad_event", remoteConfig.getBoolean("isreport_ad_event"));
            localDefault.put("ad_control_inst_enables", remoteConfig.getString("ad_control_inst_enables"));
            localDefault.put("ad_control_inst_show_space", remoteConfig.getString("ad_control_inst_show_space"));
            localDefault.put("admob_splash_revenue", remoteConfig.getLong("admob_splash_revenue"));
            localDefault.put("event_report_level", remoteConfig.getLong("event_report_level"));
            localDefault.put("inters_ad_click_close", remoteConfig.getBoolean("inters_ad_click_close"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            userProperties.put("rc_ad", localDefault);
            XASdk.Inst().setUserProperty(userProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The registration token is only logged; it is neither stored nor passed on.
     */
    private void cloudMessaging() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        Log.d(TAG, "Token: " + token);
                    }
                });
    }

    /**
     * Small impression revenues are batched until their sum reaches 0.01. For example, a stored
     * 0.004 plus a new 0.003 gives 0.007: it is stored and no event is sent. A later 0.005 gives
     * 0.012: an Ad_Impression_Revenue event is logged with value 0.012, and the stored total
     * resets to 0.
     */
    private void adListener() {
        XASdkAD.Inst().addListener(new ISdkADListener() {
            @Override
            public void onResult(int result, Object o) {
                XASdkADEvent event = (XASdkADEvent) o;
                // 1008: ad revenue event
                if (result == 1008) {
                    double revenue = event.revenue;
                    // The stored total is the source of truth, and the field's current value
                    // serves only as the fallback when nothing is stored. The sum is narrowed to
                    // float.
                    mRevenue = StoreUtils.getFloat(XASdk.Inst().getContext(), "XASdkAdControl.mRevenueFlag", mRevenue);
                    mRevenueFlag = (float) (revenue + mRevenue);
                    analytics = FirebaseAnalytics.getInstance(XASdk.Inst().getContext());
                    Bundle params = new Bundle();
                    Log.d(TAG, "mRevenueFlag: " + mRevenueFlag);
                    if (mRevenueFlag >= 0.01) {
                        params.putDouble("value",mRevenueFlag);
                        // Resets the stored total before logging, so revenue that has been
                        // reported is not counted again.
                        addRevenue(0.0F);

                        params.putString("ad_platform", "appLovin");
                        params.putString("ad_source", event.adChannel);
                        params.putString("ad_format", event.displayName);
                        params.putString("ad_unit_name", event.adIdea);
                        params.putString("currency", "USD");
                        analytics.logEvent("Ad_Impression_Revenue", params);
                        Log.d(TAG, "params: " + params);
                    } else {
                        addRevenue(mRevenueFlag);
                    }
                }
            }
        });
    }

    /**
     * Replaces the stored running total with the given value; it does not add to it.
     */
    public void addRevenue(float revenue) {
        StoreUtils.putFloat(XASdk.Inst().getContext(), "XASdkAdControl.mRevenueFlag", revenue);
    }

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and must not run on the main thread, so the
     * lookup runs on a new thread. On failure the property is sent with an empty value.
     */
    private void setGAIDUserProperty(Activity activity) {
        // 设置GAID
        new Thread(() -> {
            JSONObject properties = new JSONObject();
            try {
                properties.put("gaid", getGoogleGAID(activity));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "gaid: " + properties);
            XASdk.Inst().setUserProperty(properties);
        }).start();
    }

    /**
     * Any exception during lookup is logged and yields an empty string. The same result comes when
     * no info object is obtained.
     */
    public String getGoogleGAID(Context context)
    {
        AdvertisingIdClient.Info idInfo = null;
        try
        {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        }catch (IOException e)
        {
            Log.e("getGAID", "IOException");
        }catch (GooglePlayServicesNotAvailableException e)
        {
            Log.e("getGAID", "GooglePlayServicesNotAvailableException");
        }catch (Exception e)
        {
            Log.e("getGAID", "Exception:" + e.toString());
        }

        String advertId;
        if (idInfo != null){
            advertId = idInfo.getId();
            Log.w("getGAID", "gaid:" + advertId);
        }else{
            advertId = "";
        }

        return advertId;
    }

    /**
     * Resume, pause, stop, destroy and restart do nothing in this plug.
     */
    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityDestory() {

    }

    @Override
    public void onActivityRestart() {

    }
}
