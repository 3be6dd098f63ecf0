/*
 * Checks that an interstitial is loaded after startup, shows, closes by itself, and that a show
 * requested right after is refused by the interval between interstitials.
 */
package com.lanmera.sdk.sdk.ad;

import com.lanmera.saveDoggy.AppTest;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InterstitialTest extends AppTest {

    @Test
    public void showsThenClosesAndKeepsItsInterval() {
        launch();
        idle(3);
        assertTrue(XASdkAD.Inst().getFlag(AdInst.AdType.AdTypeInters));

        Result first = new Result();
        XASdkAD.Inst().show(AdInst.AdType.AdTypeInters, first);
        idle(1);
        assertEquals(Arrays.asList("show"), first.calls);
        // One plus five seconds reaches the 5 s close after display.
        idle(5);
        assertEquals(Arrays.asList("show", "hide"), first.calls);

        Result second = new Result();
        XASdkAD.Inst().show(AdInst.AdType.AdTypeInters, second);
        assertEquals(Arrays.asList("error"), second.calls);
    }
}
