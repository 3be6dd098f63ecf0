// Stand-in for Firebase Remote Config: only what this project calls.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
