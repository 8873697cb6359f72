/*
 * Plain stand-in for the Toutiao SDK's config builder (an ad service).
 */
package com.ss.android.common.applog;

import android.content.Context;

public class TeaConfigBuilder {

    private final TeaConfig mConfig = new TeaConfig();

    public static TeaConfigBuilder create(Context context) {
        return new TeaConfigBuilder();
    }

    public TeaConfigBuilder setAppName(String appName) {
        mConfig.mAppName = appName;
        return this;
    }

    public TeaConfigBuilder setChannel(String channel) {
        mConfig.mChannel = channel;
        return this;
    }

    public TeaConfigBuilder setAid(int aid) {
        mConfig.mAid = aid;
        return this;
    }

    public TeaConfig createTeaConfig() {
        return mConfig;
    }
}
