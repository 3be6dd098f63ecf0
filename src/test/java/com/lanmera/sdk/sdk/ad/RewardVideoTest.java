/*
 * Checks that a rewarded video reports show then a rewarded result and nothing after, and that a
 * finished video makes the next interstitial request fail even though one is loaded.
 */
package com.lanmera.sdk.sdk.ad;

import com.lanmera.saveDoggy.AppTest;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RewardVideoTest extends AppTest {

    @Test
    public void rewardsOnceAndHoldsBackInterstitials() {
        launch();
        idle(3);
        Result video = new Result();
        XASdkAD.Inst().show(AdInst.AdType.AdTypeVideo, video);
        idle(6);
        // The reward clears the show's result (AdInst.onAdResult), so its close is not passed on.
        assertEquals(Arrays.asList("show", "result"), video.calls);
        assertTrue(video.events.get(1).isReward);

        // getFlag being true shows the refusal comes from a rule, not from a missing ad.
        assertTrue(XASdkAD.Inst().getFlag(AdInst.AdType.AdTypeInters));
        Result inters = new Result();
        XASdkAD.Inst().show(AdInst.AdType.AdTypeInters, inters);
        assertEquals(Arrays.asList("error"), inters.calls);
    }
}
