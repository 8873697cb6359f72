/*
 * Checks the role report that goes to the HardGame client stub, which logs the request headers and
 * body under the tag HardGame. None of these tests calls init. A role report needs a user token
 * from an earlier login, and the stub logs only once the report runs, so the tests poll the log.
 */
package com.dorvivia.game.analysis.plugin;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvivia.game.core.param.SDKParam;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RoleReportTest extends PluginTestBase {

    private String roleReport(long millis) throws InterruptedException {
        // Polls every 20 ms until the deadline and returns the first HardGame message, or null if
        // none appears.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            if (logged("HardGame")) {
                return ShadowLog.getLogsForTag("HardGame").get(0).msg;
            }
        }
        return null;
    }

    private SDKParam role() {
        return new SDKParam().put("roleId", "r-9").put("roleName", "Knight");
    }

    @Test
    public void roleGoesToHardGameWithTheLoginToken() throws Exception {
        host().onLoginResult(true, user("p-1", false).put("userToken", "tok-1"));
        host().onRoleResult(true, role());
        String report = roleReport(5000);
        // The header map prints as {token=tok-1}. The body is the role params as JSON, in the
        // order they were put.
        assertTrue(report, report.contains("{token=tok-1}"));
        assertTrue(report, report.contains("\"roleId\":\"r-9\",\"roleName\":\"Knight\""));
    }

    @Test
    public void noRoleIsSentWithoutALoginToken() throws Exception {
        // This role comes before any login. The second role comes after a login without a
        // userToken. Neither may be sent.
        host().onRoleResult(true, role());
        host().onLoginResult(true, user("p-1", false));
        host().onRoleResult(true, role());
        assertNull(roleReport(300));
    }
}
