/*
 * Feeds a remote-config file, launches the game activity and checks that fetched values reach
 * every consumer: the activity's single callback, single and whole-config reads, defaults for keys
 * the file lacks, the ad control's switches, intervals and click-close flag, and a user property
 * rc_ad carrying the ad keys.
 */
package com.lanmera.sdk.plug.firebase;

import com.lanmera.saveDoggy.AppTest;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.AdInst.InstType;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADControl;
import com.lanmera.sdk.sdk.plugs.IReportPlug;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RemoteConfigTest extends AppTest {

    @Test
    public void fetchedValuesReachCallerAndAdControl() throws Exception {
        // According to the asserts below, '1; 4' turns on banner and interstitial but not video,
        // and '3=30;5' gives native-big a 30 s gap, read back as 30000 ms.
        remoteConfig("{\"time_intersshow_after_reward\": 20, \"ad_control_inst_enables\": \"1; 4\","
                + " \"ad_control_inst_show_space\": \"3=30;5\", \"inters_ad_click_close\": true, \"shop_url\": \"x\"}");
        List<JSONObject> properties = new ArrayList<>();
        // Added before launch so it also sees the user properties set during startup; every call
        // is kept, and the loop below takes the last one with rc_ad.
        XASdk.Inst().addRepartPlug(new IReportPlug() {
            @Override
            public void customEvent(String name, JSONObject data) {
            }

            @Override
            public void setUserProperty(JSONObject userProperties) {
                properties.add(userProperties);
            }

            @Override
            public void customEvent(int count, String listName, JSONObject data) {
            }
        });
        launch(GameActivity.class);
        // Ten seconds outlasts the fetch's 8 s timeout, so the answer count checked next is final.
        idle(10);
        List<JSONObject> answers = GameActivity.answers;

        assertEquals(1, answers.size());
        assertEquals("20", answers.get(0).getString("time_intersshow_after_reward"));
        assertEquals("x", XASdk.Inst().getRemoteConfig("shop_url"));
        // Keys missing from the file come from defaults: time_intersshow_after_inters_newuser
        // gives 10 and isshow_video gives true.
        assertEquals("10", XASdk.Inst().getRemoteConfig("time_intersshow_after_inters_newuser"));
        assertEquals("true", XASdk.Inst().getAllRemoteConfig().getString("isshow_video"));

        XASdkADControl control = XASdkAD.Inst().getControl();
        assertTrue(control.checkInstEnable(InstType.AdInstBanner) && control.checkInstEnable(InstType.AdInstInters));
        assertFalse(control.checkInstEnable(InstType.AdInstVideo));
        assertEquals(30000, control.getInstShowSpace(InstType.AdInstNativeBig));
        assertTrue(control.getIntersAdClickClose());

        // If no property carried rc_ad, rcAd stays null and the first getString below throws
        // NullPointerException instead of failing an assertion.
        JSONObject rcAd = null;
        for (JSONObject property : properties) {
            if (property.has("rc_ad")) rcAd = property.getJSONObject("rc_ad");
        }
        // The raw strings come through unparsed, spaces included.
        assertEquals("1; 4", rcAd.getString("ad_control_inst_enables"));
        assertEquals("3=30;5", rcAd.getString("ad_control_inst_show_space"));
        assertTrue(rcAd.getBoolean("inters_ad_click_close"));
    }
}
