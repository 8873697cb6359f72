/*
 * Replacement for the game SDK's main-thread scheduler: delivers on the main Looper.
 */
package com.dorvivia.game.rxlite.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class AndroidSchedulers {

    public static Executor mainThread() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
