/*
 * Registers a listener before launch and checks which numbered ad events arrive and with what
 * data: two ids during startup, then five ids during a rewarded video show, one of them carrying
 * the revenue and network set in the properties.
 */
package com.lanmera.sdk.sdk.ad;

import com.lanmera.saveDoggy.AppTest;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdEventsTest extends AppTest {

    @Test
    public void listenerGetsEveryEvent() {
        System.setProperty("applovin.nofill", "max_banner_1");
        System.setProperty("applovin.revenue", "0.02");
        System.setProperty("applovin.network", "Mintegral");
        // Keyed by event id, so a repeated id keeps only its latest event.
        Map<Integer, XASdkADEvent> events = new HashMap<>();
        XASdkAD.Inst().addListener((eventId, data) -> events.put(eventId, (XASdkADEvent) data));
        launch();
        idle(3);
        assertEquals(AdInst.InstType.AdInstBanner, events.get(1005).instType);
        assertTrue(events.containsKey(1007));

        XASdkAD.Inst().show(AdInst.AdType.AdTypeVideo, null);
        idle(6);
        // All five ids must have last fired for the video; an earlier event of another ad type
        // with the same id is overwritten.
        for (int eventId : new int[]{1006, 1001, 1004, 1008, 1002}) {
            assertEquals(AdInst.AdType.AdTypeVideo, events.get(eventId).type);
        }
        XASdkADEvent revenue = events.get(1008);
        assertEquals(AdInst.InstType.AdInstVideo, revenue.instType);
        assertEquals(0.02, revenue.revenue, 1e-9);
        assertEquals("Mintegral", revenue.adChannel);
    }
}
