/*
 * Wraps the application meta-data bundle, which may be null, so lookups on a missing bundle report
 * every key absent.
 */
package com.lanmera.sdk.sdk;

import android.os.Bundle;

/**
 * manifest 里 application 的 meta-data
 */
public class XAParams {
    private final Bundle metaData;

    public XAParams(Bundle metaData) {
        this.metaData = metaData;
    }

    public boolean contains(String key) {
        return metaData != null && metaData.containsKey(key);
    }

    /**
     * A number in the meta-data comes back as its text.
     */
    public String getString(String key) {
        Object value = contains(key) ? metaData.get(key) : null;
        // An absent key or a null value gives null; the integer 5 gives "5".
        return value == null ? null : String.valueOf(value);
    }
}
