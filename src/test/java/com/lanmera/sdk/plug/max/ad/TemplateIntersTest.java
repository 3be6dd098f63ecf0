/*
 * With the plain MAX and AdMob interstitials and the MAX native interstitial unfilled, checks that
 * the interstitial comes from the template interstitial, placed as the only child of its
 * container, and that its close button ends the show and removes the container.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.lanmera.saveDoggy.AppTest;
import com.lanmera.saveDoggy.R;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkAD;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TemplateIntersTest extends AppTest {

    @Test
    public void showsInTemplateAndClosesOnItsButton() {
        // Only the template interstitial fills.
        System.setProperty("applovin.nofill", "max_inter_1,max_inter_2,max_native_inters_1");
        System.setProperty("admob.nofill", "admob_inter_1");
        Activity activity = launch();
        idle(3);
        Result result = new Result();
        XASdkAD.Inst().show(AdInst.AdType.AdTypeInters, result);
        // Checked with no idle, so show must add the template view synchronously.
        ViewGroup content = activity.findViewById(R.id.native_inter_template_content);
        assertEquals(1, content.getChildCount());
        activity.findViewById(R.id.xa_native_inters_template_close).performClick();
        assertEquals(Arrays.asList("show", "hide"), result.calls);
        assertNull(activity.findViewById(R.id.native_inter_template_content));
    }
}
