// Stand-in for Firebase Remote Config: a small working replacement. fetchAndActivate reads the JSON
// object in the file named by the system property firebase.remoteconfig; no property or file: the
// task fails. Typed getters give the static default on a value they can't read.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty("firebase.remoteconfig");
        if (path == null) {
            return Tasks.forException(new Exception("firebase.remoteconfig is not set"));
        }
        try {
            JSONObject fetched = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            activated.clear();
            Iterator<String> keys = fetched.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                activated.put(key, String.valueOf(fetched.get(key)));
            }
            // Always true here, while Firebase gives false when the fetched values were already
            // active.
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private String value(String key) {
        return activated.containsKey(key) ? activated.get(key) : defaults.get(key);
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(value(key).trim());
        } catch (RuntimeException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        // Reads only true/1 and false/0. Firebase also takes t, yes, y and on as true, and f, no,
        // n, off and an empty value as false.
        if ("true".equalsIgnoreCase(value) || "1".equals(value)) return true;
        if ("false".equalsIgnoreCase(value) || "0".equals(value)) return false;
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, String> all = new HashMap<>(defaults);
        all.putAll(activated);
        Map<String, FirebaseRemoteConfigValue> values = new HashMap<>();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            String value = entry.getValue();
            values.put(entry.getKey(), () -> value);
        }
        return values;
    }
}
