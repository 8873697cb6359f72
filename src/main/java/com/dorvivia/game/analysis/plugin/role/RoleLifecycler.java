/*
 * Reports the player's role data to the HardGame HTTP service, but only in builds whose manifest
 * package id matches the one in needReport. onLoginResult keeps the logged-in user, and
 * onRoleResult later sends that user's token as a request header, so a role result before any
 * successful login sends nothing. The upload's response and errors are discarded.
 */
package com.dorvivia.game.analysis.plugin.role;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.dorvivia.game.channel.hardgame.http.HardGameHttpClient;
import com.dorvivia.game.channel.hardgame.http.HardGameRequest;
import com.dorvivia.game.channel.hardgame.json.HJRole;
import com.dorvivia.game.compat.MetaCompat;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.core.param.UserParam;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.lifecycle.SDKLifecycle;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;

public class RoleLifecycler implements SDKLifecycle.Lifecycle {

    /**
     * Latest successful login data, replaced by each such login; it supplies the token for role
     * uploads.
     */
    private UserParam mUserParam;

    @Override
    public void onInitResult(boolean success, SDKParam param) {
    }

    @Override
    public void onLoginResult(boolean success, SDKParam param) {
        if (success && needReport()) {
            mUserParam = new UserParam().putAll(param);
        }
    }

    @Override
    public void onLogoutResult(boolean success, SDKParam param) {

    }

    @Override
    public void onRoleResult(boolean sucess, SDKParam param) {
        // The success flag is not checked; a request goes out whenever reporting is on and a
        // non-empty token from an earlier login is held.
        if (needReport() && mUserParam != null && !TextUtils.isEmpty(mUserParam.getUserToken())) {
            final HardGameRequest request = HardGameRequest.createHardGame();
            // Role fields from the callback form the body, and the token is put into a header
            // before buildHeader and buildBody read them.
            request.put(param.toMap());
            request.putHeader("token", mUserParam.getUserToken());
            HardGameHttpClient.httpClient().role(request.buildHeader(), request.buildBody())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<HJRole>() {
                        @Override
                        public void accept(HJRole role) {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    public void onPayStart(Activity activity, SDKParam param) {

    }

    @Override
    public void onPayResult(boolean sucess, SDKParam param) {

    }

    @Override
    public void onExitResult(boolean sucess, SDKParam param) {

    }

    @Override
    public void onExecuteResult(boolean sucess, SDKParam param) {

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
    public void onStart(Activity activity) {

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
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    private boolean needReport() {
        try {
            // Reporting is on only when the manifest value equals this fixed package id; if the
            // lookup returns null, equals throws and the catch turns that into false.
            if (MetaCompat.get("com.dorvivia.game.package.id").equals("pkg-ac3a344fc2d3b7f5")) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }
}
