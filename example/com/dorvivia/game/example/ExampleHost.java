/*
 * The example host: plays the game SDK's part under Robolectric, outside the test run. Android
 * creates App from the manifest; this reads example/input.json, caches its replies as the SDK
 * does, points the app's APK at a zip holding the input's META-INF entries, starts the tracking
 * server's stand-in, and hands the events to what App registered. Start: mvn test -Dtest=ExampleHost
 */
package com.dorvivia.game.example;

import android.app.Activity;

import com.dorvivia.game.analysis.plugin.App;
import com.dorvivia.game.channel.hardgame.json.HJUser;
import com.dorvivia.game.channel.json.CJInit;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.lifecycle.SDKLifecycle;
import com.dorvivia.tracking.sdk.Tracking;
import com.dorvivia.tracking.server.TrackingServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        TrackingServer server = new TrackingServer();
        System.setProperty(Tracking.URL_PROPERTY, server.url());
        JSONObject input = new JSONObject(new String(Files.readAllBytes(Paths.get("example/input.json")),
                StandardCharsets.UTF_8));

        JacksonManager.manager().put(new CJInit().read(input.getJSONObject("init").toString()));
        if (input.has("user")) {
            JacksonManager.manager().put(new HJUser().read(input.getJSONObject("user").toString()));
        }
        File apk = File.createTempFile("example", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            JSONArray entries = input.getJSONArray("apkEntries");
            for (int i = 0; i < entries.length(); i++) {
                zip.putNextEntry(new ZipEntry(entries.getString(i)));
                zip.closeEntry();
            }
        }
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        for (SDKLifecycle.Lifecycle lifecycle : SDKLifecycle.manager().lifecycles()) {
            lifecycle.onInitResult(true, new SDKParam());
            lifecycle.onCreate(activity);
            lifecycle.onStart(activity);
            lifecycle.onResume(activity);
            lifecycle.onLoginResult(true, param(input.getJSONObject("login")));
            lifecycle.onRoleResult(true, param(input.getJSONObject("role")));
            lifecycle.onPayResult(true, param(input.getJSONObject("pay")));
            lifecycle.onPause(activity);
            lifecycle.onExitResult(true, new SDKParam());
        }
        // ReYun's startup, login or register, and exit, and the role report, all sent off this thread
        for (int i = 0; i < 3; i++) {
            server.events.poll(5, TimeUnit.SECONDS);
        }
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("HardGame").isEmpty(); i++) {
            Thread.sleep(100);
        }
        System.out.println("App.getOaid(): " + App.getOaid());
    }

    private static SDKParam param(JSONObject values) throws Exception {
        SDKParam param = new SDKParam();
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            param.put(key, values.get(key));
        }
        return param;
    }
}
