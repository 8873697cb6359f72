/*
 * Replacement for the game SDK's cache of parsed replies, by class. The host fills it.
 */
package com.dorvivia.game.jackson;

import java.util.HashMap;
import java.util.Map;

public class JacksonManager {

    private static final JacksonManager sManager = new JacksonManager();

    private final Map<Class<?>, Jackson> mCache = new HashMap<>();

    public static JacksonManager manager() {
        return sManager;
    }

    public void put(Jackson jackson) {
        mCache.put(jackson.getClass(), jackson);
    }

    public void clear() {
        mCache.clear();
    }

    /** The cached reply of that class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Jackson> T get(Class<T> cls) {
        return (T) mCache.get(cls);
    }
}
