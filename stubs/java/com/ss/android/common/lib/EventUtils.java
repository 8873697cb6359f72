/*
 * Plain stand-in for the Toutiao SDK's event reporter (an ad service): each call is logged under
 * "EventUtils".
 */
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {

    private static final String TAG = "EventUtils";

    public static void setLogin(String method, boolean success) {
        Log.i(TAG, "setLogin " + method + " " + success);
    }

    public static void setRegister(String method, boolean success) {
        Log.i(TAG, "setRegister " + method + " " + success);
    }
}
