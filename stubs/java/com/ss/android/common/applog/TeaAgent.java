/*
 * Plain stand-in for the Toutiao SDK (an ad service): each call is logged under "TeaAgent".
 */
package com.ss.android.common.applog;

import android.app.Activity;
import android.util.Log;

public class TeaAgent {

    private static final String TAG = "TeaAgent";

    public static void setDebug(boolean debug) {
        Log.i(TAG, "setDebug " + debug);
    }

    public static void init(TeaConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void setUserUniqueID(String userId) {
        Log.i(TAG, "setUserUniqueID " + userId);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getSimpleName());
    }
}
