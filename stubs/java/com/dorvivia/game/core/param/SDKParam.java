/*
 * Replacement for the game SDK's event parameters: a map of named values that the host hands to
 * each lifecycle callback.
 */
package com.dorvivia.game.core.param;

import java.util.LinkedHashMap;
import java.util.Map;

public class SDKParam {

    private final Map<String, Object> mValues = new LinkedHashMap<>();

    public SDKParam put(String key, Object value) {
        mValues.put(key, value);
        return this;
    }

    /** Copies the values of another param and returns this one. */
    public SDKParam putAll(SDKParam param) {
        mValues.putAll(param.mValues);
        return this;
    }

    public Map<String, Object> toMap() {
        return new LinkedHashMap<>(mValues);
    }

    protected String getString(String key) {
        Object value = mValues.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
