/*
 * Plain stand-in for the Toutiao SDK's config (an ad service), made by TeaConfigBuilder.
 */
package com.ss.android.common.applog;

public class TeaConfig {

    String mAppName;
    String mChannel;
    int mAid;

    @Override
    public String toString() {
        return mAppName + " " + mChannel + " " + mAid;
    }
}
