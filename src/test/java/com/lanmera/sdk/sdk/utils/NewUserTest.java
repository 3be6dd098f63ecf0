/*
 * Checks the 24-hour new-user window by writing earlier first-launch times into storage under the
 * key GUtils reads.
 */
package com.lanmera.sdk.sdk.utils;

import com.lanmera.saveDoggy.AppTest;
import com.lanmera.sdk.sdk.XASdk;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NewUserTest extends AppTest {
    private static final long HOUR = 60 * 60 * 1000L;

    @Test
    public void newUserForTheFirstDayOnly() {
        launch();
        assertTrue(GUtils.isNewUser());
        // The first launch moved back in storage.
        StoreUtils.putlong(XASdk.Inst().getContext(), "GUtils.firstLaunchTime", System.currentTimeMillis() - 23 * HOUR);
        assertTrue(GUtils.isNewUser());
        // 24 h plus 1 s ago is past the strict limit; the extra second keeps the check from
        // depending on the exact millisecond.
        StoreUtils.putlong(XASdk.Inst().getContext(), "GUtils.firstLaunchTime", System.currentTimeMillis() - 24 * HOUR - 1000);
        assertFalse(GUtils.isNewUser());
    }
}
