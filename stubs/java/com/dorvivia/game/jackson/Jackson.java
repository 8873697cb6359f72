/*
 * Replacement for the game SDK's parsed JSON reply.
 */
package com.dorvivia.game.jackson;

import org.json.JSONException;
import org.json.JSONObject;

public class Jackson {

    protected JSONObject mJson = new JSONObject();

    /** Parses a reply into this object and returns it. */
    public Jackson read(String json) throws JSONException {
        mJson = new JSONObject(json);
        return this;
    }

    /**
     * The value at the key path, or the default when a key is missing or the value is of another
     * type than the default.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(T def, String... keys) {
        Object value = mJson;
        for (String key : keys) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
        }
        if (value == null || (def != null && !def.getClass().isInstance(value))) {
            return def;
        }
        return (T) value;
    }
}
