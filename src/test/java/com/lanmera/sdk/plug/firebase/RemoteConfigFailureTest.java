/*
 * Checks that with no remote-config file the failed fetch still answers the activity's request
 * within two seconds, exactly once and with an empty object.
 */
package com.lanmera.sdk.plug.firebase;

import com.lanmera.saveDoggy.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RemoteConfigFailureTest extends AppTest {

    @Test
    public void failedFetchAnswersWithEmptyConfig() {
        System.clearProperty("firebase.remoteconfig");
        launch(GameActivity.class);
        // Before the 8 s timeout: the failure answers.
        idle(2);
        assertEquals(1, GameActivity.answers.size());
        assertEquals(0, GameActivity.answers.get(0).length());
    }
}
