/*
 * Reports login and registration events to the TeaAgent analytics library as the host SDK's
 * lifecycle callbacks arrive. onInitResult sets up TeaAgent unless isDisableToutiao is true, and
 * only then sets mInit. Every other callback returns at once while mInit is false. After setup, a
 * successful login sets the user id and logs either a login or a register event. onResume and
 * onPause are passed on to TeaAgent, and the rest do nothing.
 */
package com.dorvivia.game.analysis.plugin.tt;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.dorvivia.game.Constants;
import com.dorvivia.game.analysis.plugin.App;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.core.param.UserParam;
import com.dorvivia.game.lifecycle.SDKLifecycle;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;

public class TtLifecycler implements SDKLifecycle.Lifecycle {

    /**
     * Only becomes true when TeaAgent.init and setUserUniqueID finish without throwing, so nothing
     * reaches TeaAgent if setup was skipped or failed.
     */
    private boolean mInit = false;

    @Override
    public void onInitResult(boolean success, SDKParam param) {
        // Any Throwable is swallowed and mInit stays false, including a NumberFormatException from
        // parsing the app id.
        try {
            if(App.getAnalysis().isDisableToutiao()) {
                return;
            }

            TeaAgent.setDebug(true);

            // setAid needs an int, so getToutiaoAppId must be a numeric string, for example
            // "123456". Anything else throws here and setup stops.
            TeaAgent.init(TeaConfigBuilder.create(Constants.getApplication())
                    .setAppName(App.getAnalysis().getToutiaoName())
                    .setChannel("ClawGame")
                    .setAid(Integer.parseInt(App.getAnalysis().getToutiaoAppId()))
                    .createTeaConfig());
            // Starts with no user id; onLoginResult sets the real one after a successful login.
            TeaAgent.setUserUniqueID(null);

            mInit = true;
        } catch (Throwable ignored) {}
    }

    @Override
    public void onLoginResult(boolean success, SDKParam param) {
        if(!mInit) {
            return;
        }

        // A failed login sends no event and keeps the null user id.
        if(success) {
            UserParam user = new UserParam().putAll(param);
            if(user != null) {
                TeaAgent.setUserUniqueID(App.getUserId(user));

                // Either flag is enough to count as a registration: if user.isRegister() is false
                // but App.isRegister() is true, "reg" is sent rather than "login".
                boolean isRegist = user.isRegister() || App.isRegister();
                if(!isRegist) {
                    EventUtils.setLogin("login", true);
                } else {
                    EventUtils.setRegister("reg", true);
                }
            }
        }
    }

    /**
     * From here on, each callback only checks the guard, apart from onResume and onPause.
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

        // One of only two activity callbacks that reach TeaAgent, paired with onPause below.
        TeaAgent.onResume(activity);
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

        TeaAgent.onPause(activity);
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
