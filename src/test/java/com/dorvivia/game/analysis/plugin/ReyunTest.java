/*
 * Checks the events that the ReYun tracker sends to the local tracking server. Each test enables
 * ReYun and points the app's APK at a temporary zip of empty entries, from which the tracker picks
 * its channel. reyunEvent keeps only events carrying this test's unique app key, and it returns
 * null once the wait runs out. Tracking posts on one thread, so the events arrive in the order
 * they were sent.
 */
package com.dorvivia.game.analysis.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.tracking.common.ReYunConst;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ReyunTest extends PluginTestBase {

    private void initReyun(String... apkEntries) throws Exception {
        File apk = File.createTempFile("app", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String entry : apkEntries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.closeEntry();
            }
        }
        // The tracker looks for its channel in this file, so the path must be set before init.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        init(stats().put("disableReyun", false));
    }

    @Test
    public void initSendsStartupWithTheKeyAndTheApkChannel() throws Exception {
        // Each row is the expected channel followed by the APK entries. jw_reyun_X wins over
        // ad_tag_Y. ad_tag_Y alone gives Y. A "META-INF/../Z" entry or no tag entry gives syh.
        String[][] cases = {
                {"X", "META-INF/ad_tag_Y", "META-INF/jw_reyun_X"},
                {"Y", "META-INF/ad_tag_Y"},
                {"syh", "META-INF/../Z", "META-INF/jw_reyun_X"},
                {"syh", "META-INF/MANIFEST.MF"}};
        // All four rows share one app key, so each reyunEvent call takes the next startup event of
        // this loop in order.
        for (String[] c : cases) {
            initReyun(Arrays.copyOfRange(c, 1, c.length));
            String event = reyunEvent(5000);
            assertTrue(event, event.startsWith("/startup "));
            assertTrue(event, event.contains("\"channelId\":\"" + c[0] + "\""));
        }
    }

    @Test
    public void loginSendsEitherRegisterOrLoginWithTheAccountId() throws Exception {
        initReyun();
        host().onLoginResult(true, user("p-1", true));
        host().onLoginResult(true, user("p-2", false));
        // The events are read only after both logins. This works because posting happens off this
        // thread and in order.
        assertTrue(reyunEvent(5000).startsWith("/startup "));
        assertTrue(reyunEvent(5000).matches("/register .*\"accountId\":\"p-1\".*"));
        assertTrue(reyunEvent(5000).matches("/login .*\"accountId\":\"p-2\".*"));
        // The short wait checks that no further event follows.
        assertNull(reyunEvent(300));
    }

    @Test
    public void onlyASuccessfulExitSendsExitAndEndsTheSession() throws Exception {
        initReyun();
        // The failed exit sends nothing. The successful one sends exit and clears the session, so
        // Tracking drops the login that follows.
        host().onExitResult(false, new SDKParam());
        host().onExitResult(true, new SDKParam());
        host().onLoginResult(true, user("p-1", false));
        assertTrue(reyunEvent(5000).startsWith("/startup "));
        // The duration is a JSON number, which may be written with a fraction or an exponent.
        assertTrue(reyunEvent(5000).matches("/exit .*\"duration\":[0-9.E-]+,.*"));
        assertNull(reyunEvent(300));
    }

    @Test
    public void disabledReyunSendsNothing() throws Exception {
        // stats() leaves disableReyun true.
        init(stats());
        host().onLoginResult(true, user("p-1", true));
        host().onExitResult(true, new SDKParam());
        assertNull(reyunEvent(300));
    }

    @Test
    public void eventsGoToTheServerOverHttps() {
        assertTrue(ReYunConst.BASE_URL.startsWith("https://"));
    }
}
