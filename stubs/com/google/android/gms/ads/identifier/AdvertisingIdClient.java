// Stand-in for Google Play services' advertising id: a UUID made once per process.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    private static final String ID = UUID.randomUUID().toString();

    public static class Info {
        public String getId() {
            return ID;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException, GooglePlayServicesNotAvailableException {
        // Answers on any thread. Play services throws IllegalStateException when this is called on
        // the main thread.
        return new Info();
    }
}
