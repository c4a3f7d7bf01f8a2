/*
 * Checks that delBlockByIds, given a screen and the block ids to keep, deletes the rest of that
 * screen's blocks and no block of another screen.
 */
package com.zk.docking.biz;

import static com.zk.docking.HostServer.query;
import static com.zk.docking.LedScreens.block;
import static com.zk.docking.LedScreens.screen;
import static org.junit.Assert.assertEquals;

import com.zk.common.util.ApplicationContextUtil;

import org.junit.Test;

/** The LED screens' own rules, on the bean of the running host. */
public class DockingLedDeviceBizTest {

    @Test
    public void deletingBlocksKeepsTheNamedOnesAndTouchesNoOtherScreen() throws Exception {
        int screen = screen("Trimmed", "127.0.0.60", "9", true, "T", null);
        int other = screen("Untouched", "127.0.0.61", "9", true, "T", null);
        int kept = block(screen, "1", 0, 0);
        block(screen, "2", 64, 0);
        block(screen, "3", 0, 16);
        block(other, "1", 0, 0);
        // The ids are passed as a string. With kept as the only id, blocks "2" and "3" go and the
        // other screen's single block stays.
        ApplicationContextUtil.getContext().getBean(IDockingLedDeviceBiz.class).delBlockByIds(screen, "" + kept);
        assertEquals("" + kept, query("select listagg(id, ',') from docking_led_device_block where led_device_id = ?",
                screen).toString());
        assertEquals(1L, query("select count(*) from docking_led_device_block where led_device_id = ?", other));
    }
}
