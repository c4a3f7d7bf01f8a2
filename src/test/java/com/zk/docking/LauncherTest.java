/*
 * Checks that the server answers unknown API and action paths with 404. It also checks that at
 * startup the licence check logged zero controls and zero licences for each of the three modules.
 */
package com.zk.docking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LauncherTest {

    @Test
    public void startsServesTheApiAndTheScreensAndCountsTheLicensedModules() throws Exception {
        assertEquals(404, HostServer.status("/api/none"));
        assertEquals(404, HostServer.status("/none.action"));
        // The failure message prints the whole startup log, to show what was logged instead.
        for (String module : new String[] { "LED", "ARTECO", "C2P" }) {
            assertTrue(HostServer.START_LOG.toString(), HostServer.START_LOG.contains("licence guard: module " + module
                    + " holds 0 controls, licensed 0"));
        }
    }
}
