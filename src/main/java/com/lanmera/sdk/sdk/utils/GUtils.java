/*
 * Decides whether the user is new by comparing now with a first-launch time kept in StoreUtils;
 * the first call stores that time.
 */
package com.lanmera.sdk.sdk.utils;

import com.lanmera.sdk.sdk.XASdk;

public class GUtils {
    private static final String FIRST_LAUNCH_KEY = "GUtils.firstLaunchTime";
    private static final long NEW_USER_TIME = 24 * 60 * 60 * 1000L;

    /**
     * 新用户：首次启动后 24 小时内。首次调用时记下启动时间
     */
    public static boolean isNewUser() {
        long now = System.currentTimeMillis();
        long first = StoreUtils.getLong(XASdk.Inst().getContext(), FIRST_LAUNCH_KEY, 0);
        if (first == 0) {
            first = now;
            StoreUtils.putlong(XASdk.Inst().getContext(), FIRST_LAUNCH_KEY, first);
        }
        // The limit is strict: a first launch 23 h ago gives true, one 24 h and 1 s ago gives
        // false.
        return now - first < NEW_USER_TIME;
    }
}
