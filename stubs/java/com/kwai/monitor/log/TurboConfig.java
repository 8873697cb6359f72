/*
 * Plain stand-in for the Kuaishou SDK's config (an ad service).
 */
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {

    private String mAppId;
    private String mAppName;
    private String mAppChannel;
    private boolean mEnableDebug;

    @Override
    public String toString() {
        return mAppId + " " + mAppName + " " + mAppChannel + " debug=" + mEnableDebug;
    }

    public static class TurboConfigBuilder {

        private final TurboConfig mConfig = new TurboConfig();

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            mConfig.mAppName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            mConfig.mAppChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            mConfig.mEnableDebug = enableDebug;
            return this;
        }

        public TurboConfig build() {
            return mConfig;
        }
    }
}
