/*
 * Checks that customEvent passes string, int, long and double values to analytics and drops
 * booleans and nested objects.
 */
package com.lanmera.sdk.sdk;

import com.lanmera.saveDoggy.AppTest;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CustomEventTest extends AppTest {

    @Test
    public void logsTextAndNumbersOnly() throws Exception {
        launch();
        // 8000000000 is outside int range, so it proves longs are kept whole; 1.5 covers doubles.
        XASdk.Inst().customEvent("level_end", new JSONObject().put("name", "park").put("level", 7)
                .put("coins", 8000000000L).put("time", 1.5).put("win", true).put("extra", new JSONObject()));
        List<String> events = analytics();
        // Takes the last logged event, so nothing may log between customEvent and this read.
        String event = events.get(events.size() - 1);
        assertTrue(event, event.startsWith("Logging event: level_end"));
        for (String param : new String[]{"name=park", "level=7", "coins=8000000000", "time=1.5"}) {
            assertTrue(event, event.contains(param));
        }
        assertFalse(event, event.contains("win=") || event.contains("extra="));
    }
}
