// Stand-in for Google Play services (common): only what this project calls.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
