/*
 * Plain stand-in for the GDT action SDK (an ad service): each call is logged under "GDTAction".
 */
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {

    private static final String TAG = "GDTAction";

    public static void init(Context context, String userActionSetId, String secretKey) {
        Log.i(TAG, "init " + userActionSetId + " " + secretKey);
    }

    public static void registerApplicationLifeCallback() {
        Log.i(TAG, "registerApplicationLifeCallback");
    }

    public static void setUserUniqueId(String userId) {
        Log.i(TAG, "setUserUniqueId " + userId);
    }

    public static void logAction(String action) {
        Log.i(TAG, "logAction " + action);
    }
}
