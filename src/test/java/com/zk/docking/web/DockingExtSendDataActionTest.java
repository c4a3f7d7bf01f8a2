package com.zk.docking.web;

import static com.zk.docking.HostServer.post;
import static com.zk.docking.HostServer.query;
import static com.zk.docking.HostServer.sql;
import static com.zk.docking.LedScreens.block;
import static com.zk.docking.LedScreens.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.docking.LedController;

import org.codehaus.jettison.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DockingExtSendDataActionTest {

    private static final String ACTION = "/dockingExtSendData!";

    private static LedController led;

    private static int screen;

    private static int first;

    private static int second;

    /** A screen at 127.0.0.51, split into a title and the blocks 1 and 2. */
    @BeforeClass
    public static void splitScreen() throws Exception {
        led = new LedController("127.0.0.51");
        screen = screen("Send data screen", "127.0.0.51", led.port(), true, "T", null);
        block(screen, "title", 0, 0);
        first = block(screen, "1", 0, 16);
        second = block(screen, "2", 64, 16);
        post("/dockingLedDevice!syncAllData.action", "devIds", "" + screen);
        led.await("TEXT 0 T.*");
    }

    @AfterClass
    public static void stop() throws Exception {
        led.close();
        System.clearProperty("install.language");
    }

    private static String edit(String id, String dataType, String blockIds, String oldBlockIds, String... fields)
            throws Exception {
        String items = blockIds.isEmpty() ? "" : "127.0.0.51_" + (blockIds.equals("" + first) ? "1" : "2");
        String[] form = new String[] { "dockingExtSendData.id", id, "dockingExtSendData.name", "Data " + dataType,
                "dockingExtSendData.dataType", dataType, "ledBlockDataStr", items, "blockKeyDataStr", blockIds,
                "oldBlockIdsStr", oldBlockIds, "deptIds", "" };
        String[] all = new String[form.length + fields.length];
        System.arraycopy(form, 0, all, 0, form.length);
        System.arraycopy(fields, 0, all, form.length, fields.length);
        JSONObject ret = new JSONObject(post(ACTION + "edit.action", all));
        return ret.getString("ret") + " " + ret.getString("msg");
    }

    @Test
    public void aTextIsShownAndAChangedSelectionClearsTheBlocks() throws Exception {
        led.clear();
        assertEquals("ok ", edit("", "1", "" + first, "" + first, "dockingExtSendData.text", "Hello"));
        assertEquals("TEXT 1 Hello", led.await("TEXT 1.*"));
        Object id = query("select max(id) from docking_ext_send_data where text = 'Hello'");
        led.clear();
        assertEquals("ok ", edit(id.toString(), "1", "" + second, "" + first, "dockingExtSendData.text", "Moved"));
        assertEquals("TEXT 2 Moved", led.await("TEXT 2 M.*"));
        assertEquals("TEXT 2 ", led.await("TEXT 2 "));
        assertEquals((long) second, ((Number) query("select block_id from docking_ext_send_data_block"
                + " where send_data_id = ?", id)).longValue());
    }

    @Test
    public void theZoneCountIsShownInAllOrPerDepartment() throws Exception {
        int zone = sql("insert into acc_zone(name) values('Send data zone')");
        int sales = sql("insert into pers_department(code, name) values('SDS', 'Sales')");
        int tech = sql("insert into pers_department(code, name) values('SDT', 'Tech')");
        String person = "insert into pers_person(pin, name, persDepartment_id) values(?, ?, ?)";
        sql(person, "SD1", "In sales", sales);
        sql(person, "SD2", "In tech", tech);
        sql(person, "SD3", "Out of sales", sales);
        String event = "insert into acc_transaction(eventTime, pin, readerState, zoneId) values(?, ?, ?, ?)";
        sql(event, "2026-01-01 08:00:00", "SD1", 0, zone);
        sql(event, "2026-01-01 08:01:00", "SD2", 0, zone);
        sql(event, "2026-01-01 08:02:00", "SD3", 0, zone);
        sql(event, "2026-01-01 09:00:00", "SD3", 1, zone);
        led.clear();
        assertEquals("ok ", edit("", "2", "" + second, "" + second, "dockingExtSendData.zoneId", "" + zone,
                "dockingExtSendData.extSendContent", "1"));
        assertEquals("TEXT 2 2", led.await("TEXT 2.*"));
        Object id = query("select max(id) from docking_ext_send_data where zoneId = ?", zone);
        led.clear();
        assertEquals("ok ", post(ACTION + "edit.action", "dockingExtSendData.id", id.toString(),
                "dockingExtSendData.name", "Per department", "dockingExtSendData.dataType", "2",
                "dockingExtSendData.zoneId", "" + zone, "dockingExtSendData.extSendContent", "2", "ledBlockDataStr",
                "127.0.0.51_2", "blockKeyDataStr", "" + second, "oldBlockIdsStr", "" + second, "deptIds",
                tech + "," + sales).replaceAll(".*\"ret\":\"(\\w+)\".*", "$1 "));
        assertEquals("TEXT 2 Sales:1 Tech:1", led.await("TEXT 2.*"));
        String list = post(ACTION + "getAll.action", "dockingExtSendData.name", "Per department");
        assertTrue(list, list.contains("\"Persons in the zone per department\",\"Send data zone\"]")
                && !list.contains("LED blocks"));
    }

    @Test
    public void personInformationIsCodedPerInstallLanguage() throws Exception {
        String[] boxes = { "idPersonInfoDeptData", "1", "idPersonInfoPinData", "2", "idPersonInfoLastNameData", "5",
                "idPersonInfoPointData", "8" };
        System.setProperty("install.language", "en_US");
        assertEquals("ok ", edit("", "3", "", "", boxes));
        assertEquals(11011, query("select max(extSendContent) from docking_ext_send_data where dataType = 3"
                + " and extSendContent > 10000"));
        System.setProperty("install.language", "zh_CN");
        assertEquals("ok ", edit("", "3", "", "", boxes));
        assertEquals(1011, query("select max(extSendContent) from docking_ext_send_data where dataType = 3"
                + " and extSendContent < 10000"));

        Object id = query("select max(id) from docking_ext_send_data where extSendContent = 1011");
        String zh = post(ACTION + "getById.action", "id", id.toString());
        System.setProperty("install.language", "en_US");
        String en = post(ACTION + "getById.action", "id", id.toString());
        assertEquals("dept pin point", checked(zh));
        assertEquals("dept pin last", checked(en));
    }

    private static String checked(String page) {
        StringBuilder boxes = new StringBuilder();
        for (String box : new String[] { "Dept", "Pin", "Name", "LastName", "Point" }) {
            if (page.contains("name=\"idPersonInfo" + box + "Data\" value=\"") && page.matches(
                    "(?s).*name=\"idPersonInfo" + box + "Data\" value=\"\\d\" checked.*")) {
                boxes.append(boxes.length() == 0 ? "" : " ").append(box.toLowerCase().replace("lastname", "last"));
            }
        }
        return boxes.toString();
    }

    @Test
    public void sendDataIsRefusedForDisabledScreensAndScreensWithoutAutomaticDisplay() throws Exception {
        int off = screen("Off screen", "127.0.0.52", "9", false, "T", null);
        int offBlock = block(off, "1", 0, 16);
        int manual = screen("Manual screen", "127.0.0.53", "9", true, "T", null);
        sql("update docking_led_device set isAutoDisData = 0 where id = ?", manual);
        int manualBlock = block(manual, "1", 0, 16);
        assertEquals("500 Off screen: the LED screen is disabled", edit("", "1", "" + offBlock, "" + offBlock));
        assertEquals("500 The LED screen does not show send data automatically", edit("", "1", "" + manualBlock,
                "" + manualBlock));
    }

    @Test
    public void deletedSendDataIsClearedFromItsBlocks() throws Exception {
        edit("", "1", "" + first, "" + first, "dockingExtSendData.text", "Bye");
        Object id = query("select max(id) from docking_ext_send_data where text = 'Bye'");
        led.clear();
        assertEquals("ok", new JSONObject(post(ACTION + "del.action", "ids", id.toString())).getString("ret"));
        assertEquals("TEXT 1 ", led.await("TEXT 1.*"));
        assertEquals(0L, query("select count(*) from docking_ext_send_data where id = ?", id));
    }

    @Test
    public void sendDataIsShownWithItsBlocksAndDepartments() throws Exception {
        edit("", "1", "" + first, "" + first, "dockingExtSendData.text", "Shown");
        Object id = query("select max(id) from docking_ext_send_data where text = 'Shown'");
        String page = post(ACTION + "getById.action", "id", id.toString());
        assertTrue(page, page.contains("name=\"ledBlockDataStr\" value=\"127.0.0.51_1\"")
                && page.contains("name=\"blockKeyDataStr\" value=\"" + first + "\"")
                && page.contains("(devId_blockKey: " + screen + "_1)"));
        assertTrue(post(ACTION + "getById.action").contains("name=\"dockingExtSendData.id\" value=\"\""));
        String tree = post(ACTION + "getLedBlockTree.action", "blockKeys", screen + "_1");
        assertTrue(tree, tree.contains("{\"id\":\"" + screen + "_1-" + first + "\",\"text\":\"Block 1\",\"im0\":"
                + "\"leaf.gif\",\"open\":\"1\",\"checked\":\"1\"}"));
        assertEquals("false", post(ACTION + "isExist.action", "dockingExtSendData.text", "Shown"));
        assertEquals("true", post(ACTION + "isExist.action", "dockingExtSendData.text", "Unknown"));
        sql("insert into pers_department(code, name) values('SDJ', 'Json dept')");
        assertTrue(post(ACTION + "getAllJsonData.action").contains("\"code\":\"SDJ\",\"name\":\"Json dept\"}"));
    }
}
