/*
 * Replacement for the game SDK's manifest meta-data reader.
 */
package com.dorvivia.game.compat;

import android.app.Application;
import android.content.pm.PackageManager;

import com.dorvivia.game.Constants;

public class MetaCompat {

    /** The value of that meta-data in the application's manifest, or null. */
    public static String get(String key) throws PackageManager.NameNotFoundException {
        Application app = Constants.getApplication();
        return app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString(key);
    }
}
