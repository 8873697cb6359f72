/*
 * Sets up the AppLog analytics library when the host SDK's init callback arrives, and reports
 * login or registration after a successful login. onInitResult skips setup when isDisableToutiao
 * is true. Otherwise it starts AppLog with the configured app id and registers an observer that
 * passes the OAID to App.setOaid whenever AppLog delivers it. mInit records that setup finished,
 * and every later callback returns at once without it. Apart from onLoginResult, those callbacks
 * do nothing after the guard.
 */
package com.dorvivia.game.analysis.plugin.tt;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.dorvivia.game.Constants;
import com.dorvivia.game.analysis.plugin.App;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.core.param.UserParam;
import com.dorvivia.game.lifecycle.SDKLifecycle;

public class TtOaidLifecycler implements SDKLifecycle.Lifecycle {

    /**
     * Set true at the end of a setup that did not throw; failing to register the OAID observer
     * does not stop it being set.
     */
    private boolean mInit = false;

    @Override
    public void onInitResult(boolean success, SDKParam param) {
        // An exception from InitConfig or AppLog.init is swallowed, so mInit stays false and all
        // later callbacks return early.
        try {
            if(App.getAnalysis().isDisableToutiao()) {
                return;
            }

            // The app id is passed as a string with the fixed channel "ClawGame"; no numeric
            // parsing is needed here.
            InitConfig config = new InitConfig(App.getAnalysis().getToutiaoAppId(), "ClawGame");
            config.setUriConfig(0);
            AppLog.setEnableLog(true);
            config.setEnablePlay(true);
            AppLog.init(Constants.getApplication(), config);

            // A nested try so that a failure to register the observer does not skip setting mInit
            // below.
            try {
                AppLog.setOaidObserver(new IOaidObserver() {
                    @Override
                    public void onOaidLoaded(Oaid oaid) {
                        //使用oaid
                        try {
                            // Logging is wrapped on its own so that a throw while logging still
                            // lets App.setOaid run on the next line.
                            Log.e("TAG-OAID", oaid.id);
                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                        App.setOaid(oaid.id);
                    }
                });
            }catch (Throwable e){
                e.printStackTrace();
            }

            mInit = true;
        } catch (Throwable ignored) {}
    }

    @Override
    public void onLoginResult(boolean success, SDKParam param) {
        if(!mInit) {
            return;
        }

        // Only a successful login sets the user id and sends an event.
        if(success) {
            UserParam user = new UserParam().putAll(param);
            if(user != null) {
                AppLog.setUserUniqueID(App.getUserId(user));

                // A registration is reported if either the login params or App.isRegister() say
                // so; otherwise it is a login.
                boolean isRegist = user.isRegister() || App.isRegister();
                if(!isRegist) {
                    GameReportHelper.onEventLogin("login", true);
                } else {
                    GameReportHelper.onEventRegister("reg", true);
                }
            }
        }
    }

    /**
     * The remaining callbacks only check mInit and have no further effect.
     */
    @Override
    public void onLogoutResult(boolean success, SDKParam param) {
        if(!mInit) {
            return;
        }
    }

    @Override
    public void onRoleResult(boolean success, SDKParam param) {
        if(!mInit) {
            return;
        }
    }

    @Override
    public void onPayStart(Activity activity, SDKParam param) {
        if(!mInit) {
            return;
        }
    }

    @Override
    public void onPayResult(boolean success, SDKParam param) {
        if(!mInit) {
            return;
        }
    }

    @Override
    public void onExitResult(boolean success, SDKParam param) {
        if(!mInit) {
            return;
        }
    }

    @Override
    public void onExecuteResult(boolean success, SDKParam param) {
        if(!mInit) {
            return;
        }
    }

    @Override
    public void onCreate(Activity activity) {
        if(!mInit) {
            return;
        }
    }

    @Override
    public void onResume(Activity activity) {
        if(!mInit) {
            return;
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if(!mInit) {
            return;
        }

    }

    @Override
    public void onStart(Activity activity) {
        if(!mInit) {
            return;
        }

    }

    @Override
    public void onPause(Activity activity) {
        if(!mInit) {
            return;
        }

    }

    @Override
    public void onStop(Activity activity) {
        if(!mInit) {
            return;
        }

    }

    @Override
    public void onDestroy(Activity activity) {
        if(!mInit) {
            return;
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if(!mInit) {
            return;
        }

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration config) {
        if(!mInit) {
            return;
        }

    }

    @Override
    public void onActivityResult(Activity activity, int request, int result, Intent data) {
        if(!mInit) {
            return;
        }

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int request, String permissions[], int[] results) {
        if(!mInit) {
            return;
        }

    }
}
