/*
 * Plain stand-in for the AppLog SDK's game event reporter (an ad service): each call is logged
 * under "GameReportHelper".
 */
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {

    private static final String TAG = "GameReportHelper";

    public static void onEventLogin(String method, boolean success) {
        Log.i(TAG, "onEventLogin " + method + " " + success);
    }

    public static void onEventRegister(String method, boolean success) {
        Log.i(TAG, "onEventRegister " + method + " " + success);
    }
}
