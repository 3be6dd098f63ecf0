/*
 * A manual smoke run with no assertions: streams every log line to stdout, launches MainActivity,
 * then lets queued main-looper work run for a number of seconds.
 */
package com.lanmera.saveDoggy;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would: launches MainActivity, runs the main looper for some seconds
 * and prints the log. Run by name: mvn -q test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Long.getLong reads a system property, so -Dlaunch.seconds=30 lengthens the run; without
        // it the run lasts 10 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("launch.seconds", 10)));
    }
}
