package com.zk.docking.biz;

import static com.zk.docking.HostServer.sql;
import static com.zk.docking.LedScreens.block;
import static com.zk.docking.LedScreens.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.Redis;
import com.zk.docking.LedController;

import org.junit.Test;
import org.springframework.context.ApplicationContext;

/** The talk with a screen's controller, on the beans of the running host. */
public class DockingLedDevOpBizTest {

    @Test
    public void aSyncedScreenIsSplitIntoTheWindowsOfItsBlocksAndEachBlockShowsItsContent() throws Exception {
        try (LedController led = new LedController("127.0.0.22")) {
            int id = screen("Hall", "127.0.0.22", led.port(), true, "Welcome", null);
            block(id, "title", 0, 0);
            block(id, "1", 0, 16);
            int stored = block(id, "2", 64, 16);
            block(id, "time", 64, 48);
            // Block "1" takes its text from the Redis key made of the ip without dots and the
            // block key. Block "2" takes its text from a stored send-data row bound to it below.
            Redis.getInstance().set("1270022_1", "Kept");
            int data = sql("insert into docking_ext_send_data(name, dataType, text) values('Stored text', 1, 'Stored')");
            sql("insert into docking_ext_send_data_block(send_data_id, block_id) values(?, ?)", data, stored);

            ApplicationContext context = ApplicationContextUtil.getContext();
            assertTrue(context.getBean(IDockingLedDevOpBiz.class).syncDataToDev(context.getBean(
                    IDockingLedDeviceBiz.class).get(id)));
            // Each window runs from its block's origin, 64 wide and 16 high; for example, the time
            // block at 64,48 gives 64,48,128,64. Windows are numbered in block order, so the title
            // is window 0 and the time is window 3.
            assertEquals("SPLIT 128x64 0,0,64,16 0,16,64,32 64,16,128,32 64,48,128,64", led.await("SPLIT.*"));
            assertEquals("TEXT 0 Welcome", led.await("TEXT 0.*"));
            assertEquals("TEXT 1 Kept", led.await("TEXT 1.*"));
            assertEquals("TEXT 2 Stored", led.await("TEXT 2.*"));
            assertEquals("CLOCK 3 61", led.await("CLOCK.*"));
        }
    }
}
