package com.zk.docking.web;

import static com.zk.docking.HostServer.post;
import static com.zk.docking.HostServer.query;
import static com.zk.docking.HostServer.sql;
import static com.zk.docking.LedScreens.block;
import static com.zk.docking.LedScreens.layout;
import static com.zk.docking.LedScreens.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.common.util.Redis;
import com.zk.docking.LedController;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

public class DockingLedDeviceActionTest {

    private static final String ACTION = "/dockingLedDevice!";

    private static String ret(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        return json.getString("ret") + " " + json.getString("msg");
    }

    private static String edit(Object id, String ip, String port, String enabled, String layout) throws Exception {
        return post(ACTION + "edit.action", "dockingLedDevice.id", id == null ? "" : id.toString(),
                "dockingLedDevice.name", "Screen " + ip, "dockingLedDevice.ip", ip, "dockingLedDevice.port", port,
                "dockingLedDevice.idCode", "1", "dockingLedDevice.enabled", enabled, "dockingLedDevice.screenWidth",
                "128", "dockingLedDevice.screenHeight", "64", "dockingLedDevice.title", "Welcome", "sysTime", "1",
                "blockLayoutJson", layout);
    }

    private static String freePort() throws Exception {
        try (LedController gone = new LedController("127.0.0.1")) {
            return gone.port();
        }
    }

    @Test
    public void aNewScreenIsRefusedPastTheLicenceOrWhenItsControllerDoesNotAnswer() throws Exception {
        try (LedController led = new LedController("127.0.0.21")) {
            assertEquals("500 The licensed number of LED screens is reached", ret(edit(null, "127.0.0.21", led.port(),
                    "true", "")));
        }
        assertEquals("500 The LED controller does not answer", ret(edit(null, "127.0.0.21", freePort(), "true", "")));
        assertEquals(0L, query("select count(*) from docking_led_device where ip = '127.0.0.21'"));
    }

    @Test
    public void editingAStoredScreenSavesItsBlocksSplitsItAndSendsItsContents() throws Exception {
        try (LedController led = new LedController("127.0.0.22")) {
            int id = screen("Hall", "127.0.0.22", led.port(), true, "Welcome", null);
            String layout = "[" + layout("title", 0, 0) + "," + layout("1", 0, 16) + "," + layout("time", 64, 48) + "]";
            assertEquals("ok ", ret(edit(id, "127.0.0.22", led.port(), "true", layout)));
            assertEquals("SPLIT 128x64 0,0,64,16 0,16,64,32 64,48,128,64", led.await("SPLIT.*"));
            assertEquals("TEXT 0 Welcome", led.await("TEXT.*"));
            assertEquals("CLOCK 2 61", led.await("CLOCK.*"));
            assertEquals(3L, query("select count(*) from docking_led_device_block where led_device_id = ?", id));

            assertEquals("500 The LED screen is disabled", ret(edit(id, "127.0.0.22", led.port(), "false", "[]")));
            assertEquals(3L, query("select count(*) from docking_led_device_block where led_device_id = ?", id));
        }
    }

    @Test
    public void screensAreListedShownAndCheckedForDuplicates() throws Exception {
        int id = screen("Listed screen", "127.0.0.23", "9", true, "T", null);
        block(id, "1", 0, 16);
        assertEquals("{\"head\":[\"Name\",\"IP address\",\"Port\",\"Width\",\"Height\",\"Layout model\",\"Enabled\"],"
                + "\"rows\":[{\"id\":" + id + ",\"data\":[\"Listed screen\",\"127.0.0.23\",\"9\",128,64,\"\",true]}]}",
                post(ACTION + "getAll.action", "dockingLedDevice.name", "Listed"));
        assertTrue(post(ACTION + "getById.action").contains("action=\"dockingLedDevice!edit.action\""));
        assertTrue(post(ACTION + "getById.action", "id", "" + id).contains("\"blockKey\":\"1\"".replace('"', '\'')));
        assertTrue(post(ACTION + "getById.action", "id", "" + id, "type", "updateIpAddr").contains("updateIpAddr.action"));
        assertTrue(post(ACTION + "getById.action", "id", "" + id, "type", "customData").contains(
                "name=\"ledDeviceBlockList[0].defaultContent\""));
        assertEquals("false", post(ACTION + "isExist.action", "dockingLedDevice.name", "Listed screen"));
        assertEquals("true", post(ACTION + "isExist.action", "dockingLedDevice.name", "Unlisted screen"));
        assertTrue(post(ACTION + "getLedBlockTree.action", "blockCount", "2", "title", "T", "isShowTime", "1")
                .contains("{\"id\":\"pro_2\",\"text\":\"Block 2\""));
    }

    @Test
    public void screensAreEnabledDisabledAndDeletedUnlessTheyShowSendData() throws Exception {
        int id = screen("Bound screen", "127.0.0.24", "9", true, "T", null);
        int bound = block(id, "1", 0, 16);
        int free = block(id, "2", 64, 16);
        int data = sql("insert into docking_ext_send_data(name, dataType, text) values('Bound text', 1, 'Hi')");
        sql("insert into docking_ext_send_data_block(send_data_id, block_id) values(?, ?)", data, bound);

        assertEquals("ok ", ret(post(ACTION + "disable.action", "ids", "" + id)));
        assertEquals(false, query("select enabled from docking_led_device where id = ?", id));
        assertEquals("ok ", ret(post(ACTION + "enable.action", "ids", "" + id)));
        assertEquals(true, query("select enabled from docking_led_device where id = ?", id));

        assertEquals("ok Block -1: holds send data and cannot be deleted", ret(post(ACTION + "blockSendData.action",
                "devId", "" + id, "blockIdList", "" + free)));
        assertEquals("500 The LED screen shows send data and cannot be deleted", ret(post(ACTION + "del.action", "ids",
                "" + id)));
        sql("delete from docking_ext_send_data_block where send_data_id = ?", data);
        assertEquals("ok ", ret(post(ACTION + "del.action", "ids", "" + id)));
        assertEquals(0L, query("select count(*) from docking_led_device_block where led_device_id = ?", id));
    }

    @Test
    public void layoutsAreTriedOnAControllerAndScreensRestarted() throws Exception {
        try (LedController led = new LedController("127.0.0.25")) {
            String layout = "[" + layout("title", 0, 0) + "]";
            assertEquals("ok ", ret(post(ACTION + "blockLayoutTest.action", "ip", "127.0.0.25", "port", led.port(),
                    "idCode", "1", "screenWidth", "64", "screenHeight", "32", "title", "Try", "blockLayout", layout)));
            assertEquals("TEXT 0 Try", led.await("TEXT.*"));
            assertEquals("500 The LED controller does not answer", ret(post(ACTION + "blockLayoutTest.action", "ip",
                    "127.0.0.25", "port", freePort(), "idCode", "1", "screenWidth", "64", "screenHeight", "32",
                    "blockLayout", layout)));

            int on = screen("Restarted", "127.0.0.25", led.port(), true, "T", null);
            int off = screen("Switched off", "127.0.0.26", "9", false, "T", null);
            assertEquals("ok The LED controller restarts", ret(post(ACTION + "rebootDevice.action", "ids", "" + on)));
            assertEquals("RESTART", led.await("RESTART.*"));
            assertEquals("500 Switched off,offline", ret(post(ACTION + "rebootDevice.action", "ids", on + "," + off)));
        }
    }

    @Test
    public void customContentIsKeptAndFollowsANewAddress() throws Exception {
        try (LedController led = new LedController("127.0.0.27")) {
            int id = screen("Moved", "127.0.0.27", led.port(), true, "T", null);
            int block = block(id, "1", 0, 16);
            assertEquals("ok ", ret(post(ACTION + "customData.action", "dockingLedDevice.id", "" + id,
                    "dockingLedDevice.ip", "127.0.0.27", "ledDeviceBlockList[0].id", "" + block,
                    "ledDeviceBlockList[0].blockKey", "1", "ledDeviceBlockList[0].defaultContent", "Hello")));
            assertEquals("Hello", query("select defaultContent from docking_led_device_block where id = ?", block));
            assertEquals("Hello", Redis.getInstance().get("1270027_1"));

            assertEquals("ok The LED controller restarts", ret(post(ACTION + "updateIpAddr.action",
                    "dockingLedDevice.id", "" + id, "dockingLedDevice.ip", "127.0.0.28", "dockingLedDevice.gateway",
                    "127.0.0.1", "dockingLedDevice.ipMast", "255.0.0.0", "dockingLedDevice.port", led.port(),
                    "dockingLedDevice.idCode", "1")));
            assertEquals("NETWORK 127.0.0.28 127.0.0.1 255.0.0.0 " + led.port(), led.await("NETWORK.*"));
            assertEquals("127.0.0.28", query("select ip from docking_led_device where id = ?", id));
            assertEquals("Hello", Redis.getInstance().get("1270028_1"));
        }
    }

    @Test
    public void enabledScreensAreSynced() throws Exception {
        try (LedController led = new LedController("127.0.0.29")) {
            int on = screen("Synced", "127.0.0.29", led.port(), true, "Sync title", null);
            block(on, "title", 0, 0);
            int off = screen("Not synced", "127.0.0.30", "9", false, "T", null);
            String page = post(ACTION + "getDevIdsBySyncData.action", "ids", on + "," + off);
            assertTrue(page, page.contains("Screens to sync: Synced") && page.contains("left out: Not synced")
                    && page.contains("name=\"devIds\" value=\"" + on + "\""));
            assertEquals("ok ", ret(post(ACTION + "syncAllData.action", "devIds", on + "," + off)));
            assertTrue(led.await("TIME 20.*") != null);
            assertEquals("TEXT 0 Sync title", led.await("TEXT.*"));
        }
    }
}
