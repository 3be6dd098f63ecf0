/*
 * Checks two refusals of the interstitial: a disabled switch, and a new-user count of requests
 * refused before any show.
 */
package com.lanmera.sdk.sdk.ad;

import com.lanmera.saveDoggy.AppTest;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class InterstitialRulesTest extends AppTest {

    private static String show() {
        Result result = new Result();
        XASdkAD.Inst().show(AdInst.AdType.AdTypeInters, result);
        idle(1);
        // Only the first callback name is returned.
        return result.calls.get(0);
    }

    @Test
    public void switchesAndNewUserCountRefuse() {
        launch();
        idle(3);
        XASdkADControl control = XASdkAD.Inst().getControl();
        control.setIntersEnable(false);
        assertEquals("error", show());

        control.setIntersEnable(true);
        control.setNumIntersShowNewUser(2);
        // With the count set to 2, the first two requests get error and the third shows.
        assertEquals(Arrays.asList("error", "error", "show"), Arrays.asList(show(), show(), show()));
    }
}
