/*
 * Checks the Toutiao path of the "oaid" build, where the first tracker goes through AppLog. The
 * AppLog stub hands out its id only once both init and the OAID observer have run. The same id
 * must then appear in the TAG-OAID log line, in AppLog's own log line and in App.getOaid(). Login
 * reports go to AppLog and GameReportHelper in call order.
 */
package com.dorvivia.game.analysis.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvivia.game.analysis.plugin.tt.TtOaidLifecycler;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Runs with the Maven profile "oaid", whose channel ships OaidProvider. */
public class OaidChannelTest extends PluginTestBase {

    @Test
    public void toutiaoGoesThroughAppLogAndKeepsTheOaid() throws Exception {
        assertTrue(trackers().get(0) instanceof TtOaidLifecycler);

        init(stats());
        List<String> log = log();
        // InitConfig prints its app id, channel, uri config and play flag, so this expects 1001,
        // ClawGame, 0 and true.
        assertTrue(log.contains("AppLog: init 1001 ClawGame uri=0 play=true"));
        String oaid = ShadowLog.getLogsForTag("TAG-OAID").get(0).msg;
        assertTrue(log.contains("AppLog: oaid " + oaid));
        assertEquals(oaid, App.getOaid());

        host().onLoginResult(true, user("p-1", true));
        host().onLoginResult(true, user("p-2", false));
        List<String> reports = new ArrayList<>();
        for (String line : log()) {
            // Keeps only the user and report lines, so the list comparison also checks their
            // order.
            if (line.startsWith("AppLog: setUser") || line.startsWith("GameReportHelper")) {
                reports.add(line);
            }
        }
        assertEquals(List.of("AppLog: setUserUniqueID p-1", "GameReportHelper: onEventRegister reg true",
                "AppLog: setUserUniqueID p-2", "GameReportHelper: onEventLogin login true"), reports);
    }

    @Test
    public void disabledToutiaoReachesNothingOfAppLog() throws Exception {
        init(stats().put("disableToutiao", true));
        host().onLoginResult(true, user("p-1", true));
        assertFalse(logged("AppLog"));
        assertFalse(logged("GameReportHelper"));
    }
}
