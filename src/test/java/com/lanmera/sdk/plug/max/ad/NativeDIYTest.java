/*
 * Checks that the DIY ad type puts the native-big layout into the activity, that hide removes it
 * from the view tree, and that the result gets show then hide.
 */
package com.lanmera.sdk.plug.max.ad;

import android.app.Activity;

import com.lanmera.saveDoggy.AppTest;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.XASdkAD;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class NativeDIYTest extends AppTest {

    @Test
    public void showsAndRemovesNativeBig() {
        Activity activity = launch();
        idle(3);
        Result result = new Result();
        XASdkAD.Inst().show(AdInst.AdType.AdTypeDIY, result);
        // No idle is needed: show adds the view at once, found here by its media view id.
        assertNotNull(activity.findViewById(R.id.xa_native_media));
        XASdkAD.Inst().hide(AdInst.AdType.AdTypeDIY);
        assertNull(activity.findViewById(R.id.xa_native_media));
        assertEquals(Arrays.asList("show", "hide"), result.calls);
    }
}
