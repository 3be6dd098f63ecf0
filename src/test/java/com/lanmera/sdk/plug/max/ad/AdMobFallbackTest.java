/*
 * With every MAX interstitial, native interstitial and video unit set to no fill, checks that the
 * interstitial and the rewarded video still show, each served by an AdMob unit.
 */
package com.lanmera.sdk.plug.max.ad;

import com.lanmera.saveDoggy.AppTest;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkAD;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class AdMobFallbackTest extends AppTest {

    @Test
    public void adMobTakesOverFailedMaxAds() {
        System.setProperty("applovin.nofill", "max_inter_1,max_inter_2,max_native_inters_1,max_native_temp_inters_1,max_video_1");
        launch();
        idle(3);
        Result inters = new Result();
        XASdkAD.Inst().show(AdInst.AdType.AdTypeInters, inters);
        // Six seconds outlasts the interstitial's 5 s close, so the hide is recorded.
        idle(6);
        assertEquals(Arrays.asList("show", "hide"), inters.calls);
        assertEquals("admob_inter_1", inters.events.get(0).adIdea);

        Result video = new Result();
        XASdkAD.Inst().show(AdInst.AdType.AdTypeVideo, video);
        // Only display and the reward result are awaited here.
        idle(1);
        assertEquals(Arrays.asList("show", "result"), video.calls);
        assertEquals("admob_video_1", video.events.get(0).adIdea);
    }
}
