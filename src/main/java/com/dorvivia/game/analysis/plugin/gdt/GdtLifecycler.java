/*
 * Starts the GDTAction SDK once SDK init is reported, unless the analysis config disables it, and
 * then reports login and app-start actions. mInit gates every callback, so nothing reaches
 * GDTAction when init was skipped or failed. Only login and resume do any work; every other
 * callback just returns.
 */
package com.dorvivia.game.analysis.plugin.gdt;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.dorvivia.game.Constants;
import com.dorvivia.game.analysis.plugin.App;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.core.param.UserParam;
import com.dorvivia.game.lifecycle.SDKLifecycle;
import com.qq.gdt.action.GDTAction;

public class GdtLifecycler implements SDKLifecycle.Lifecycle{

    /**
     * Set only after both the init call and the lifecycle registration have returned. It stays
     * false if the config disables the tracker or either call throws, and nothing resets it.
     */
    private boolean mInit=false;

    @Override
    public void onInitResult(boolean init, SDKParam param) {
        try {
            if(!App.getAnalysis().isDisableGdt()){
                GDTAction.init(Constants.getApplication(), App.getAnalysis().getGdtUserSetId(), App.getAnalysis().getGdtAppSecretKey());
                GDTAction.registerApplicationLifeCallback();
                mInit=true;
            }
        }catch (Throwable e){
        }
    }

    @Override
    public void onLoginResult(boolean login, SDKParam param) {
        if(!mInit) return;
        if (login){
            // Copies the generic parameters into a UserParam so the user id and registration flag
            // can be read from them.
            UserParam userInfo = new UserParam().putAll(param);
            if(userInfo!=null) {
                // App.getUserId prefers the loaded user JSON over userInfo. A null or empty id is
                // not sent, and the id is looked up twice, once for the check and once for the
                // call.
                if (!TextUtils.isEmpty(App.getUserId(userInfo)))
                    GDTAction.setUserUniqueId(App.getUserId(userInfo));
                // REGISTER is logged when either the login parameters or the loaded user JSON mark
                // the user as registered. If the user JSON reads 1, the event is sent even when
                // the parameters say otherwise.
                if (userInfo.isRegister() || App.isRegister())
                    GDTAction.logAction("REGISTER");
            }
        }
    }

    @Override
    public void onLogoutResult(boolean logout, SDKParam param) {
        if(!mInit) return;
    }

    @Override
    public void onRoleResult(boolean role, SDKParam param) {
        if(!mInit) return;
    }

    @Override
    public void onPayStart(Activity context, SDKParam param) {
        if(!mInit) return;
    }

    @Override
    public void onPayResult(boolean pay, SDKParam param) {
        if(!mInit) return;
    }

    @Override
    public void onExitResult(boolean exit, SDKParam param) {
        if(!mInit) return;
    }

    @Override
    public void onExecuteResult(boolean execute, SDKParam param) {
        if(!mInit) return;
    }

    @Override
    public void onCreate(Activity activity) {
        if(!mInit) return;
    }

    @Override
    public void onResume(Activity activity) {
        if(!mInit) return;
        try {
            // Sent on every resume, including a return from the background, not only at a cold
            // start.
            GDTAction.logAction("START_APP");
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if(!mInit) return;
    }

    @Override
    public void onStart(Activity activity) {
        if(!mInit) return;
    }

    @Override
    public void onPause(Activity activity) {
        if(!mInit) return;
    }

    @Override
    public void onStop(Activity activity) {
        if(!mInit) return;
    }

    @Override
    public void onDestroy(Activity activity) {
        if(!mInit) return;
    }

    @Override
    public void onNewIntent(Activity activity, Intent newIntent) {
        if(!mInit) return;
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if(!mInit) return;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if(!mInit) return;
    }

    @Override
    public void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults) {
        if(!mInit) return;
    }

}
