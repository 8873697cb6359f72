/*
 * Forwards game SDK lifecycle events to the TurboAgent analytics library. onInitResult reads
 * settings from the CJInit config held by JacksonManager. Only if isEnableMode accepts them does
 * it start TurboAgent, report app activation and set mInit. onLoginResult and onPayResult check
 * mInit first, so nothing is sent when setup was skipped. The other callbacks do nothing.
 */
package com.dorvivia.game.analysis.plugin.ks;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.dorvivia.game.Constants;
import com.dorvivia.game.analysis.plugin.App;
import com.dorvivia.game.channel.json.CJInit;
import com.dorvivia.game.core.param.PayParam;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.core.param.UserParam;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.lifecycle.SDKLifecycle;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

public class KsLifecycler implements SDKLifecycle.Lifecycle {

    /**
     * Set once TurboAgent has been started and never reset, so reporting stays on for the life of
     * this instance.
     */
    private boolean mInit = false;

    @Override
    public void onInitResult(boolean success, SDKParam param) {
        // The success argument is not consulted; whether tracking starts depends only on the
        // config checks below.
        CJInit cjInit = JacksonManager.manager().get(CJInit.class);
        if (isEnableMode(cjInit)) {
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(Constants.getApplication())
                    .setAppId(getKsAppId(cjInit))
                    .setAppName(getKsAppName(cjInit))
                    .setAppChannel(getKsChannel(cjInit))
                    .setEnableDebug(true).build());
            TurboAgent.onAppActive();
            mInit = true;
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onLoginResult(boolean success, SDKParam param) {
        if (success && mInit) {
            UserParam userInfo = new UserParam().putAll(param);
            // A registration event goes out when either the login payload marks the user as new or
            // App.isRegister() does; ordinary logins send nothing.
            if (userInfo != null && (userInfo.isRegister() || App.isRegister())) {
                TurboAgent.onRegister();
                Log.e("TAG", "TurboAgent:onRegister");
            }
        }
    }

    @Override
    public void onLogoutResult(boolean sucess, SDKParam param) {
    }

    @Override
    public void onRoleResult(boolean success, SDKParam param) {

    }

    @Override
    public void onPayStart(Activity activity, SDKParam param) {

    }

    @Override
    public void onPayResult(boolean sucess, SDKParam param) {
        if (sucess && mInit) {
            try {
                // The product amount string is parsed as a double, e.g. "6.00" becomes 6.0; a null
                // or non-numeric amount throws, the catch prints it and that pay event is dropped.
                TurboAgent.onPay(Double.parseDouble(new PayParam().putAll(param).getProductAmount()));
                Log.e("TAG", "TurboAgent:onPay");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onExitResult(boolean sucess, SDKParam param) {

    }

    @Override
    public void onExecuteResult(boolean success, SDKParam param) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration config) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    private String getKsAppId(CJInit cjInit) {
        return cjInit.get("", "data", "stats", "kuaishouAppId");
    }

    private String getKsAppName(CJInit cjInit) {
        return cjInit.get("", "data", "stats", "kuaishouAppName");
    }

    /**
     * Unlike the id and name lookups, this one passes a non-empty first argument to CJInit.get
     * with the same data, stats path.
     */
    private String getKsChannel(CJInit cjInit) {
        return cjInit.get("1234567", "data", "stats", "kuaishouAppChannel");
    }

    private boolean isEnableMode(CJInit cjInit) {
        try {
            // All must hold: config present, disable flag false, app id and app name non-empty. An
            // id with an empty name yields false, so TurboAgent never starts and mInit stays
            // false; any exception from the lookups also yields false.
            if (null != cjInit && !cjInit.get(true,"data","stats","disableKuaishou")
                    && !TextUtils.isEmpty(getKsAppId(cjInit)) && !TextUtils.isEmpty(getKsAppName(cjInit)))
                return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

}
