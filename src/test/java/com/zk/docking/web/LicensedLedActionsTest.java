/*
 * Checks that, without an LED module licence, the host refuses a screen edit and the send-data
 * list with the same 500 answer and leaves everything as it was.
 */
package com.zk.docking.web;

import static com.zk.docking.HostServer.post;
import static com.zk.docking.HostServer.query;
import static com.zk.docking.LedScreens.layout;
import static com.zk.docking.LedScreens.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zk.docking.LedController;

import org.junit.Test;

/** The LED screens and LED contents, which the host runs only under an LED module licence. */
public class LicensedLedActionsTest {

    @Test
    public void screensAndContentsAreRefusedWithoutTheLedLicence() throws Exception {
        try (LedController led = new LedController("127.0.0.21")) {
            int id = screen("Guarded", "127.0.0.21", led.port(), true, "T", null);
            String refused = "{\"ret\":\"500\",\"msg\":\"The licence does not cover this module\"}";
            assertEquals(refused, post("/dockingLedDevice!edit.action", "dockingLedDevice.id", "" + id,
                    "dockingLedDevice.name", "Renamed", "dockingLedDevice.ip", "127.0.0.21", "dockingLedDevice.port",
                    led.port(), "dockingLedDevice.enabled", "true", "dockingLedDevice.screenWidth", "128",
                    "dockingLedDevice.screenHeight", "64", "sysTime", "1", "blockLayoutJson",
                    "[" + layout("title", 0, 0) + "]"));
            assertEquals(refused, post("/dockingExtSendData!getAll.action"));
            // The refused edit changed neither the stored name nor the controller: await with a
            // pattern that matches anything gives null, so no command arrived.
            assertEquals("Guarded", query("select name from docking_led_device where id = ?", id));
            assertNull(led.await(".*"));
        }
    }
}
