/*
 * Replacement for the game SDK's constants: the Application the SDK runs in.
 */
package com.dorvivia.game;

import android.app.ActivityThread;
import android.app.Application;

public class Constants {

    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }
}
