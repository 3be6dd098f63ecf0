/*
 * With max_inter_1 never filling, checks that startup tries it exactly twice within ten seconds
 * and then stops, and that a getFlag call for interstitials starts one more load.
 */
package com.lanmera.sdk.sdk.ad;

import com.lanmera.saveDoggy.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

public class LoadRetryTest extends AppTest {

    private static long loads(String id) {
        return ShadowLog.getLogsForTag("XASdk-Inst").stream().filter(item -> item.msg.endsWith("load: 0:" + id)).count();
    }

    @Test
    public void retriesUntilTwiceTheIdsThenOnFlag() {
        System.setProperty("applovin.nofill", "max_inter_1");
        launch();
        idle(10);
        assertEquals(2, loads("max_inter_1"));
        XASdkAD.Inst().getFlag(AdInst.AdType.AdTypeInters);
        idle(1);
        assertEquals(3, loads("max_inter_1"));
    }
}
