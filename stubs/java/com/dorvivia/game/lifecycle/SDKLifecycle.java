/*
 * Stand-in for the game SDK's lifecycle manager (the host that loads this plug-in). It keeps the
 * registered lifecycles in order; the host hands every SDK and Activity event to each of them.
 */
package com.dorvivia.game.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.dorvivia.game.core.param.SDKParam;

import java.util.ArrayList;
import java.util.List;

public class SDKLifecycle {

    private static final SDKLifecycle sManager = new SDKLifecycle();

    private final List<Lifecycle> mLifecycles = new ArrayList<>();

    public static SDKLifecycle manager() {
        return sManager;
    }

    public void registLefyclcle(Lifecycle lifecycle) {
        mLifecycles.add(lifecycle);
    }

    /** The registered lifecycles, in registration order, for the host to call. */
    public List<Lifecycle> lifecycles() {
        return mLifecycles;
    }

    public interface Lifecycle {
        void onInitResult(boolean success, SDKParam param);

        void onLoginResult(boolean success, SDKParam param);

        void onLogoutResult(boolean success, SDKParam param);

        void onRoleResult(boolean success, SDKParam param);

        void onPayStart(Activity activity, SDKParam param);

        void onPayResult(boolean success, SDKParam param);

        void onExitResult(boolean success, SDKParam param);

        void onExecuteResult(boolean success, SDKParam param);

        void onCreate(Activity activity);

        void onResume(Activity activity);

        void onRestart(Activity activity);

        void onStart(Activity activity);

        void onPause(Activity activity);

        void onStop(Activity activity);

        void onDestroy(Activity activity);

        void onNewIntent(Activity activity, Intent intent);

        void onConfigurationChanged(Activity activity, Configuration configuration);

        void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

        void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    }
}
