package com.zk.docking;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LauncherTest {

    @Test
    public void startsAndServesTheApiAndTheScreens() throws Exception {
        assertTrue(HostServer.get("/api/none").startsWith("404"));
        assertTrue(HostServer.get("/none.action").startsWith("404"));
        assertTrue(HostServer.START_LOG.toString(), HostServer.START_LOG.get(HostServer.START_LOG.size() - 1)
                .startsWith("host started on"));
    }
}
