/*
 * Plain stand-in for the AppLog SDK's init config (an ad service).
 */
package com.bytedance.applog;

public class InitConfig {

    private final String mAppId;
    private final String mChannel;
    private int mUriConfig;
    private boolean mEnablePlay;

    public InitConfig(String appId, String channel) {
        mAppId = appId;
        mChannel = channel;
    }

    public void setUriConfig(int uriConfig) {
        mUriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        mEnablePlay = enablePlay;
    }

    @Override
    public String toString() {
        return mAppId + " " + mChannel + " uri=" + mUriConfig + " play=" + mEnablePlay;
    }
}
