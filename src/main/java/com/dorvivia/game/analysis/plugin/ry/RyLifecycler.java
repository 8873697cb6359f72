/*
 * Feeds SDK lifecycle events to the Tracking library. onInitResult starts Tracking with the app
 * key from App.getAnalysis() and a channel read from marker entries inside the installed APK, then
 * sets mInit. Every other callback returns early until that flag is set. Once running, a
 * successful login is reported as a registration or a login under the user's id, and a successful
 * exit shuts Tracking down.
 */
package com.dorvivia.game.analysis.plugin.ry;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.dorvivia.game.Constants;
import com.dorvivia.game.analysis.plugin.App;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.core.param.UserParam;
import com.dorvivia.game.lifecycle.SDKLifecycle;
import com.dorvivia.tracking.sdk.Tracking;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class RyLifecycler implements SDKLifecycle.Lifecycle {

    /**
     * True only after initWithKeyAndChannelId returned without throwing; every callback checks it
     * first.
     */
    private boolean mInit = false;

    @Override
    public void onInitResult(boolean success, SDKParam param) {
        // Any throw from the analysis settings or Tracking setup is swallowed and leaves mInit
        // false, so the plugin stays inert for the session.
        try {
            if (!App.getAnalysis().isDisableReyun()) {
                Tracking.setDebugMode(true);
                // getReyunChannel opens and scans the whole APK here, on whatever thread delivers
                // onInitResult.
                Tracking.initWithKeyAndChannelId(Constants.getApplication(), App.getAnalysis().getReyunAppKey(), getReyunChannel());
                mInit = true;
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onStart(Activity activity) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onLoginResult(boolean success, SDKParam param) {
        if (!mInit) {
            return;
        }
        if (success) {
            UserParam userInfo = new UserParam().putAll(param);
            if (userInfo != null) {
                // Either the payload's register flag or App.isRegister() makes this a
                // registration; otherwise it counts as a login. Both are keyed by App.getUserId.
                if (userInfo.isRegister() || App.isRegister()) {
                    Tracking.setRegisterWithAccountID(App.getUserId(userInfo));
                } else {
                    Tracking.setLoginSuccessBusiness(App.getUserId(userInfo));
                }
            }
        }
    }

    @Override
    public void onLogoutResult(boolean success, SDKParam param) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onRoleResult(boolean success, SDKParam param) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onPayStart(Activity activity, SDKParam param) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onPayResult(boolean success, SDKParam param) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onExitResult(boolean success, SDKParam param) {
        if (!mInit) {
            return;
        }
        //退出SDK
        if (success) {
            // mInit is not cleared afterwards, so the guards still pass after exitSdk.
            Tracking.exitSdk();
        }
    }

    @Override
    public void onExecuteResult(boolean success, SDKParam param) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onCreate(Activity activity) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration config) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (!mInit) {
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (!mInit) {
            return;
        }
    }

    private String getReyunChannel() {

        String reyunChannel = "";
        String adTag = "";
        // sourceDir is the path of the installed APK, which is opened as a zip to look for marker
        // entries under META-INF.
        String sourceDir = Constants.getApplication().getApplicationInfo().sourceDir;

        ZipFile zipfile = null;

        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();

                // Scanning stops at the first entry whose name contains a parent-directory step,
                // keeping whatever was found before it.
                if ((entryName != null) && (entryName.contains("../"))) {
                    break;
                }
                // A channel marker wins at once and ends the scan, its suffix being the channel.
                // Only the first ad-tag entry is remembered: ad-tag entries "abc" then "def" keep
                // "abc".
                if (entryName.startsWith("META-INF/jw_reyun_")) {
                    reyunChannel = entryName.replaceFirst("META-INF/jw_reyun_", "");
                    break;
                } else if (entryName.startsWith("META-INF/ad_tag_")) {
                    if (TextUtils.isEmpty(adTag)) {
                        adTag = entryName.replaceFirst("META-INF/ad_tag_", "");
                    }
                }
            }
        } catch (Exception e) {
            // A read failure is logged and the method continues with the values collected so far.
            e.printStackTrace();
        } finally {
            // The zip is closed on every path, including after a read failure.
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Fallback order is channel-marker suffix, then first ad-tag suffix, then the fixed
        // default. With only META-INF/ad_tag_abc present the result is "abc"; with no markers it
        // is "syh".
        if (TextUtils.isEmpty(reyunChannel)) {
            reyunChannel = "syh";
            if (!TextUtils.isEmpty(adTag)) {
                reyunChannel = adTag;
            }
        }

        return reyunChannel;
    }
}
