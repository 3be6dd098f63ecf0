/*
 * Checks that the splash type shows an app-open ad served through AdMob, which closes by itself
 * within six seconds, reporting show then hide.
 */
package com.lanmera.sdk.plug.max.ad;

import com.lanmera.saveDoggy.AppTest;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkAD;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class SplashTest extends AppTest {

    @Test
    public void showsAppOpenAdThenCloses() {
        launch();
        idle(3);
        Result result = new Result();
        XASdkAD.Inst().show(AdInst.AdType.AdTypeSplash, result);
        idle(6);
        assertEquals(Arrays.asList("show", "hide"), result.calls);
        assertEquals("AdMob", result.events.get(0).adChannel);
    }
}
