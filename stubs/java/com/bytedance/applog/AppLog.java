/*
 * Plain stand-in for the AppLog SDK (an ad service): each call is logged under "AppLog". Once init
 * has run, the registered OAID observer gets an id that stands for the device's OAID.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class AppLog {

    private static final String TAG = "AppLog";
    private static final String OAID = UUID.randomUUID().toString();

    private static boolean sInit;
    private static IOaidObserver sObserver;

    public static void setEnableLog(boolean enable) {
        Log.i(TAG, "setEnableLog " + enable);
    }

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init " + config);
        sInit = true;
        loadOaid();
    }

    public static void setOaidObserver(IOaidObserver observer) {
        Log.i(TAG, "setOaidObserver");
        sObserver = observer;
        loadOaid();
    }

    public static void setUserUniqueID(String userId) {
        Log.i(TAG, "setUserUniqueID " + userId);
    }

    private static void loadOaid() {
        if (sInit && sObserver != null) {
            Log.i(TAG, "oaid " + OAID);
            sObserver.onOaidLoaded(new IOaidObserver.Oaid(OAID));
        }
    }
}
