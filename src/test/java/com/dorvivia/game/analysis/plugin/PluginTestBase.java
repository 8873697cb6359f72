package com.dorvivia.game.analysis.plugin;

import android.util.Log;

import com.dorvivia.game.channel.json.CJInit;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.jackson.Jackson;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.lifecycle.SDKLifecycle;
import com.dorvivia.tracking.sdk.Tracking;
import com.dorvivia.tracking.server.TrackingServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Plays the game SDK: caches its replies and hands events to what App registered. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {

    private static TrackingServer sServer;

    /** Unique to each test, so that a ReYun event of an earlier test is never taken for this one's. */
    protected String reyunKey;

    @Before
    public void setUp() throws Exception {
        if (sServer == null) {
            sServer = new TrackingServer();
            System.setProperty(Tracking.URL_PROPERTY, sServer.url());
        }
        reyunKey = "ry-" + System.nanoTime();
    }

    @After
    public void tearDown() {
        SDKLifecycle.manager().lifecycles().clear();
        JacksonManager.manager().clear();
    }

    /** The lifecycle that App registered. */
    protected SDKLifecycle.Lifecycle host() {
        return SDKLifecycle.manager().lifecycles().get(0);
    }

    /** The trackers of the fan-out that App registered, in order. */
    protected List<?> trackers() throws Exception {
        Field field = App.AnalysisLifecycler.class.getDeclaredField("lifecycles");
        field.setAccessible(true);
        return (List<?>) field.get(host());
    }

    /** Every tracker enabled but ReYun, which its own tests enable. */
    protected JSONObject stats() throws Exception {
        return new JSONObject().put("toutiaoAppId", "1001").put("toutiaoName", "Claw")
                .put("disableReyun", true).put("reyunAppKey", reyunKey)
                .put("gdtUserSetId", "gdt-set").put("gdtAppSecretKey", "gdt-secret")
                .put("disableKuaishou", false).put("kuaishouAppId", "ks-id").put("kuaishouAppName", "Claw KS")
                .put("kuaishouAppChannel", "ks-channel");
    }

    protected void cache(Jackson reply, String json) throws Exception {
        JacksonManager.manager().put(reply.read(json));
    }

    protected void init(JSONObject stats) throws Exception {
        cache(new CJInit(), "{\"data\":{\"stats\":" + stats + "}}");
        host().onInitResult(true, new SDKParam());
    }

    protected SDKParam user(String userId, boolean register) {
        return new SDKParam().put("userId", userId).put("isRegister", register);
    }

    /** All log lines so far, in order, as "tag: message". */
    protected List<String> log() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.add(item.tag + ": " + item.msg);
        }
        return lines;
    }

    protected boolean logged(String tag) {
        return !ShadowLog.getLogsForTag(tag).isEmpty();
    }

    /** The next ReYun event of this test that the server received, or null after the timeout. */
    protected String reyunEvent(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        String event;
        do {
            event = sServer.events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        } while (event != null && !event.contains("\"appKey\":\"" + reyunKey + "\""));
        return event;
    }
}
