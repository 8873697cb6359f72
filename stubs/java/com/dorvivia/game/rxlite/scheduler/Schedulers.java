/*
 * Replacement for the game SDK's background scheduler.
 */
package com.dorvivia.game.rxlite.scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Schedulers {

    private static final Executor IO = Executors.newCachedThreadPool();

    public static Executor io() {
        return IO;
    }
}
