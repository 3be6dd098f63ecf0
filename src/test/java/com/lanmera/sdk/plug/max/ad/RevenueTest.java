/*
 * Checks that small rewarded-video revenue is summed in storage under XASdkAdControl.mRevenueFlag
 * and sent to analytics as one Ad_Impression_Revenue event once the sum is large enough, after
 * which the stored sum resets.
 */
package com.lanmera.sdk.plug.max.ad;

import com.lanmera.saveDoggy.AppTest;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.utils.StoreUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RevenueTest extends AppTest {

    private static float showVideo() {
        XASdkAD.Inst().show(AdInst.AdType.AdTypeVideo, null);
        idle(7);
        // -1 is returned only when the key is missing, which tells 'never stored' apart from the 0
        // stored after a report.
        return StoreUtils.getFloat(XASdk.Inst().getContext(), "XASdkAdControl.mRevenueFlag", -1);
    }

    private static boolean revenueLogged() {
        return analytics().stream().anyMatch(event -> event.startsWith("Logging event: Ad_Impression_Revenue"));
    }

    @Test
    public void smallRevenueAddsUpUntilReported() {
        System.setProperty("applovin.revenue", "0.004");
        launch();
        idle(3);
        // At 0.004 per show the sum goes 0.004, then 0.008, both too small to report; the third
        // show reports value=0.012 and stores 0.
        assertEquals(0.004, showVideo(), 1e-6);
        assertEquals(0.008, showVideo(), 1e-6);
        assertFalse(revenueLogged());
        assertEquals(0, showVideo(), 1e-6);
        String event = analytics().stream().filter(e -> e.contains("Ad_Impression_Revenue")).findFirst().get();
        for (String param : new String[]{"value=0.012", "ad_platform=appLovin", "ad_source=AppLovin",
                "ad_format=Rewarded", "ad_unit_name=max_video_1", "currency=USD"}) {
            assertTrue(event, event.contains(param));
        }
    }
}
