/*
 * Drives the single lifecycle that App registered through init, login, pay, resume and pause, as
 * the game SDK would, and checks the lines that the tracker SDK stubs log. Each test first caches
 * an init reply built from stats(), which leaves ReYun off, so only Toutiao, GDT, Kuaishou and the
 * role tracker react. Assertions read ShadowLog as "tag: message" lines. The base class clears the
 * registered lifecycles and the cache after each test.
 */
package com.dorvivia.game.analysis.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvivia.game.analysis.plugin.gdt.GdtLifecycler;
import com.dorvivia.game.analysis.plugin.ks.KsLifecycler;
import com.dorvivia.game.analysis.plugin.role.RoleLifecycler;
import com.dorvivia.game.analysis.plugin.ry.RyLifecycler;
import com.dorvivia.game.analysis.plugin.tt.TtLifecycler;
import com.dorvivia.game.channel.hardgame.json.HJUser;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.lifecycle.SDKLifecycle;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppTest extends PluginTestBase {

    @Test
    public void startRegistersOneFanOutOfEveryTrackerInOrder() throws Exception {
        // App registers exactly one lifecycle, a fan-out. trackers() reads its private
        // "lifecycles" list by reflection.
        assertEquals(1, SDKLifecycle.manager().lifecycles().size());
        List<Class<?>> trackers = new ArrayList<>();
        for (Object tracker : trackers()) {
            trackers.add(tracker.getClass());
        }
        // The order matters because each event reaches the trackers in this sequence.
        assertEquals(Arrays.asList(TtLifecycler.class, RyLifecycler.class, GdtLifecycler.class,
                KsLifecycler.class, RoleLifecycler.class), trackers);
    }

    @Test
    public void initStartsEachSdkWithTheConfigValues() throws Exception {
        init(stats());
        List<String> log = log();
        // The values come from stats(): toutiaoName Claw and toutiaoAppId 1001; the GDT and
        // Kuaishou lines below use gdt-set and gdt-secret, and ks-id, Claw KS and ks-channel.
        assertTrue(log.contains("TeaAgent: init Claw ClawGame 1001"));
        assertTrue(log.contains("GDTAction: init gdt-set gdt-secret"));
        assertTrue(log.contains("GDTAction: registerApplicationLifeCallback"));
        assertTrue(log.contains("TurboAgent: init ks-id Claw KS ks-channel debug=true"));
        assertTrue(log.contains("TurboAgent: onAppActive"));
    }

    @Test
    public void aDisabledTrackerStaysSilentForEveryLaterEvent() throws Exception {
        // ReYun is already off through stats(), so with these three flags only the role tracker is
        // left enabled.
        init(stats().put("disableToutiao", true).put("disableGdt", true).put("disableKuaishou", true));
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        host().onResume(activity);
        host().onLoginResult(true, user("p-1", true));
        host().onPayResult(true, new SDKParam().put("productAmount", "6"));
        host().onPause(activity);
        // HardGame is not listed, since the role tracker is not switched off here.
        for (String tag : new String[]{"TeaAgent", "EventUtils", "GDTAction", "TurboAgent"}) {
            assertFalse(tag, logged(tag));
        }
    }

    @Test
    public void kuaishouIsOffWithoutItsFlagOrWithAnEmptyIdOrName() throws Exception {
        JSONObject noFlag = stats();
        noFlag.remove("disableKuaishou");
        // Three cases: the flag missing, an empty app id, and an empty app name. ShadowLog is not
        // cleared between them, so a TurboAgent line from any case also fails every later case.
        for (JSONObject stats : new JSONObject[]{noFlag, stats().put("kuaishouAppId", ""),
                stats().put("kuaishouAppName", "")}) {
            init(stats);
            host().onLoginResult(true, user("p-1", true));
            assertFalse(stats.toString(), logged("TurboAgent"));
        }
    }

    @Test
    public void loginReportsRegisterOrLoginWithTheUserId() throws Exception {
        init(stats());
        // With isRegister true, each tracker reports a register and no login.
        host().onLoginResult(true, user("p-1", true));
        List<String> log = log();
        assertTrue(log.contains("TeaAgent: setUserUniqueID p-1"));
        assertTrue(log.contains("EventUtils: setRegister reg true"));
        assertTrue(log.contains("GDTAction: setUserUniqueId p-1"));
        assertTrue(log.contains("GDTAction: logAction REGISTER"));
        assertTrue(log.contains("TurboAgent: onRegister"));
        assertFalse(log.contains("EventUtils: setLogin login true"));

        // Clears the log so that the next assertions only see the second login.
        ShadowLog.clear();
        host().onLoginResult(true, user("p-2", false));
        log = log();
        assertTrue(log.contains("TeaAgent: setUserUniqueID p-2"));
        assertTrue(log.contains("EventUtils: setLogin login true"));
        assertTrue(log.contains("GDTAction: setUserUniqueId p-2"));
        assertFalse(log.contains("EventUtils: setRegister reg true"));
        assertFalse(log.contains("GDTAction: logAction REGISTER"));
        // Kuaishou only reports registers, so a plain login leaves it silent.
        assertFalse(logged("TurboAgent"));
    }

    @Test
    public void theCachedHardGameUserComesBeforeTheLoginParams() throws Exception {
        // The cached reply carries userId hj-7 and isRegister 1. These win over the params p-1 and
        // false, so a register for hj-7 is expected.
        cache(new HJUser(), "{\"data\":{\"user\":{\"userId\":\"hj-7\",\"isRegister\":1}}}");
        init(stats());
        host().onLoginResult(true, user("p-1", false));
        List<String> log = log();
        assertTrue(log.contains("TeaAgent: setUserUniqueID hj-7"));
        assertTrue(log.contains("EventUtils: setRegister reg true"));
        assertTrue(log.contains("GDTAction: setUserUniqueId hj-7"));
        assertTrue(log.contains("TurboAgent: onRegister"));
    }

    @Test
    public void payReportsTheAmountAndSkipsANonNumericOne() throws Exception {
        init(stats());
        // "six" cannot be read as a number, so Kuaishou logs no pay. "6.5" is reported as it is.
        host().onPayResult(true, new SDKParam().put("productAmount", "six"));
        assertFalse(log().contains("TurboAgent: onPay"));
        host().onPayResult(true, new SDKParam().put("productAmount", "6.5"));
        assertTrue(log().contains("TurboAgent: onPay 6.5"));
    }

    @Test
    public void resumeAndPauseReachToutiaoAndGdtLogsStartApp() throws Exception {
        init(stats());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        host().onResume(activity);
        host().onPause(activity);
        List<String> log = log();
        assertTrue(log.contains("TeaAgent: onResume Activity"));
        assertTrue(log.contains("TeaAgent: onPause Activity"));
        assertTrue(log.contains("GDTAction: logAction START_APP"));
    }

    @Test
    public void aTrackerThatThrowsNeverReachesTheSdk() throws Exception {
        init(stats());
        // Null login params make a tracker throw, and the exception must not escape host(). The
        // later pay must still reach Kuaishou, with "1" logged as the double 1.0.
        host().onLoginResult(true, null);
        host().onPayResult(true, new SDKParam().put("productAmount", "1"));
        assertTrue(log().contains("TurboAgent: onPay 1.0"));
    }
}
