/*
 * Replacement for the game SDK's reflection helper, over java.lang.reflect.
 */
package com.dorvivia.game.reflect;

import java.lang.reflect.Method;

public class Reflect {

    private final Object mObject;

    private Reflect(Object object) {
        mObject = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    /** Calls the public method of that name that takes these arguments, and wraps its result. */
    public Reflect call(String name, Object... args) throws ReflectiveOperationException {
        for (Method method : mObject.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    return on(method.invoke(mObject, args));
                } catch (IllegalArgumentException ignored) {
                    // another overload of that name
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    public Object get() {
        return mObject;
    }
}
