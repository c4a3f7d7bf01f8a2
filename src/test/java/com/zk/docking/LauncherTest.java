package com.zk.docking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LauncherTest {

    @Test
    public void startsAndServesTheApiAndTheScreens() throws Exception {
        assertEquals(404, HostServer.status("/api/none"));
        assertEquals(404, HostServer.status("/none.action"));
        assertTrue(HostServer.START_LOG.toString(), HostServer.START_LOG.get(HostServer.START_LOG.size() - 1)
                .startsWith("host started on"));
    }
}
