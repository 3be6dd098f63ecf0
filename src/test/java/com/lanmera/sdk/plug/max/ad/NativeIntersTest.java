/*
 * With the plain MAX and AdMob interstitials unfilled, only the MAX native interstitial loads, and
 * this test checks how its close controls depend on the network that served it. Facebook gets the
 * large close, Google AdMob a 50 dp small close, and Mintegral no large close, its click button
 * closing the ad only once click-close is turned on.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanmera.saveDoggy.AppTest;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkAD;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class NativeIntersTest extends AppTest {

    /** Shows the native interstitial, loaded from the given network. */
    private static Result show(String network) {
        // The network is read when the ad is created, so it is set before the two idle seconds in
        // which the next load completes.
        System.setProperty("applovin.network", network);
        idle(2);
        Result result = new Result();
        XASdkAD.Inst().show(AdInst.AdType.AdTypeInters, result);
        return result;
    }

    @Test
    public void closeButtonFollowsNetworkAndClickMayClose() throws Exception {
        // Zero the new-user interstitial wait and instance type 6's show gap, so the back-to-back
        // shows below are not refused.
        remoteConfig("{\"time_intersshow_after_inters_newuser\": 0, \"ad_control_inst_show_space\": \"6=0\"}");
        // Only the native interstitial of MAX fills.
        System.setProperty("applovin.nofill", "max_inter_1,max_inter_2");
        System.setProperty("admob.nofill", "admob_inter_1");
        Activity activity = launch();

        Result facebook = show("Facebook");
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.xa_inters_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.xa_inters_close_small).getVisibility());
        activity.findViewById(R.id.xa_inters_close).performClick();
        assertEquals(Arrays.asList("show", "hide"), facebook.calls);
        // The title view is gone after close, so the whole layout was removed, not just hidden.
        assertNull(activity.findViewById(R.id.xa_inters_title));

        Result google = show("Google AdMob");
        View closeSmall = activity.findViewById(R.id.xa_inters_close_small);
        // 50 dp to pixels, rounded half up: density 1.0 gives 50, density 1.5 gives 75.
        int px50 = (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(px50, closeSmall.getLayoutParams().width);
        assertEquals(View.GONE, activity.findViewById(R.id.xa_inters_close).getVisibility());
        closeSmall.performClick();
        assertEquals(Arrays.asList("show", "hide"), google.calls);

        Result other = show("Mintegral");
        assertEquals(View.GONE, activity.findViewById(R.id.xa_inters_close).getVisibility());
        activity.findViewById(R.id.xa_inters_click_btn).performClick();
        // With click-close off, a click reports click and leaves the ad up; after enabling it, the
        // same click reports click then hide.
        assertEquals(Arrays.asList("show", "click"), other.calls);
        XASdkAD.Inst().getControl().setIntersAdClickClose(true);
        activity.findViewById(R.id.xa_inters_click_btn).performClick();
        assertEquals(Arrays.asList("show", "click", "click", "hide"), other.calls);
    }
}
