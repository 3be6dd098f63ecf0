/*
 * Base for tests that run the whole app under Robolectric. Helpers launch MainActivity or a
 * subclass, advance the main looper's fake clock, point the startup remote-config fetch at a temp
 * JSON file, collect analytics log lines and record show callbacks. System properties and the
 * remote-config file must be set before the class's launch, because the startup loads and fetch
 * read them.
 */
package com.lanmera.saveDoggy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does. XASdk, XASdkAD and MaxAdCtrl live for the whole JVM, so each test
 * class launches once, in one test (surefire forks a JVM per class).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Activity launch() {
        return launch(MainActivity.class);
    }

    protected static Activity launch(Class<? extends MainActivity> activityClass) {
        // setup() drives create, start, postCreate, resume and visible, so the activity comes back
        // resumed and its views are attached.
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    /** A game's activity: asks for the remote config in its onCreate, before the fetch ends. */
    public static class GameActivity extends MainActivity {
        /**
         * Static and never cleared, so answers from every launch in this JVM pile up; tests check
         * the size after their single launch.
         */
        public static final List<JSONObject> answers = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registered in onCreate right after super, so the request is made during startup;
            // each callback answer is appended to answers.
            XASdk.Inst().reqRemoteConfig(answers::add);
        }
    }

    protected static void idle(double seconds) {
        // Runs every main-looper task due within the span while moving the fake clock; 2.5 seconds
        // becomes 2500 ms, and anything below a millisecond is cut off by the cast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** The remote config that the fetch at the start reads. */
    protected static void remoteConfig(String json) throws IOException {
        // Each call makes a fresh file, deleted when the JVM exits; the property holds only the
        // path, so the last call wins.
        File file = File.createTempFile("remote_config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        // Only the path is published here; the file is read later, when the fetch runs, so this
        // must come before launch.
        System.setProperty("firebase.remoteconfig", file.getPath());
    }

    /** Analytics events as the stand-in logs them. */
    protected static List<String> analytics() {
        List<String> events = new ArrayList<>();
        // Captured log lines for the tag, in order; tests match them by prefix, such as 'Logging
        // event: level_end'.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        return events;
    }

    /** Records what a show gives back, in order. */
    public static class Result implements XASdkAD.ShowResult {
        /**
         * Every callback name, in order.
         */
        public final List<String> calls = new ArrayList<>();
        /**
         * Only callbacks that carry an event add here, so indexes skip hide and error: after show
         * and result, index 1 is the result.
         */
        public final List<XASdkADEvent> events = new ArrayList<>();

        @Override
        public void onShow(XASdkADEvent event) {
            calls.add("show");
            events.add(event);
        }

        @Override
        public void onHide() {
            calls.add("hide");
        }

        @Override
        public void onClick(XASdkADEvent event) {
            calls.add("click");
            events.add(event);
        }

        @Override
        public void onResult(XASdkADEvent event) {
            calls.add("result");
            events.add(event);
        }

        @Override
        public void onError() {
            calls.add("error");
        }
    }
}
