/*
 * Checks one cold launch: both plugs report init steps to analytics in a fixed order and the
 * lifecycle log appears. A second launch in the same JVM must neither load the first interstitial
 * again nor report an event twice.
 */
package com.lanmera.saveDoggy;

import com.lanmera.sdk.sdk.XASdk;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class StartTest extends AppTest {

    @Test
    public void launchStartsBothPlugs() {
        launch();
        idle(2);
        List<String> inits = new java.util.ArrayList<>();
        for (String event : analytics()) {
            if (event.startsWith("Logging event: xa_init")) {
                // Keeps sdk name then init type, so '... init_type=start, sdk_name=firebase ...'
                // becomes 'firebase start', and the order is checked without the other params.
                inits.add(event.replaceAll(".*init_type=(\\w+), sdk_name=(\\w+).*", "$2 $1"));
            }
        }
        // The order is pinned as logged: firebase reports success before end, MAX reports end
        // before success.
        assertEquals(Arrays.asList("firebase start", "firebase success", "firebase end",
                "MAX start", "MAX end", "MAX success"), inits);
        // MaxADPlug gets the lifecycle calls after create.
        assertFalse(ShadowLog.getLogsForTag("XASdk-@@@@@").isEmpty());

        // A second activity reuses the setup: no second ad instance or report plug.
        launch();
        idle(2);
        XASdk.Inst().customEvent("level_end", new JSONObject());
        // One load of max_inter_1 after two launches shows the ad instance was built once; a
        // second setup would log another load.
        assertEquals(1, ShadowLog.getLogsForTag("XASdk-Inst").stream().filter(item -> item.msg.endsWith("load: 0:max_inter_1")).count());
        assertEquals(1, analytics().stream().filter(event -> event.startsWith("Logging event: level_end")).count());
    }
}
