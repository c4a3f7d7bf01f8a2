/*
 * Exercises the layout-model actions over HTTP. Saving numbers each model and writes its XML
 * template, and editing rewrites the template and relays a screen bound to the model. Deleting
 * skips models still in use, and the list, form and name checks answer as asserted. The save and
 * edit helpers post fixed screen sizes, 128x32 and 128x48, so the tests vary only names and block
 * layouts.
 */
package com.zk.docking.web;

import static com.zk.docking.HostServer.post;
import static com.zk.docking.HostServer.query;
import static com.zk.docking.LedScreens.block;
import static com.zk.docking.LedScreens.layout;
import static com.zk.docking.LedScreens.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zk.common.util.ClassUtil;
import com.zk.common.util.Redis;
import com.zk.docking.LedController;

import java.io.File;
import java.nio.file.Files;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

public class DockingLedLayoutModelActionTest {

    private static final String ACTION = "/dockingLedLayoutModel!";

    /** Saves a new model; its code. */
    private static int save(String name, String layout) throws Exception {
        JSONObject ret = new JSONObject(post(ACTION + "saveBlockModel.action", "name", name, "blockCount", "2",
                "screenWidth", "128", "screenHeight", "32", "isShowTime", "0", "isShowTitle", "1", "isShowMultiLine",
                "1", "blockLayoutJson", layout));
        assertEquals(1, ret.getJSONObject("data").getInt("isShowTitle"));
        return ret.getJSONObject("data").getInt("code");
    }

    /**
     * Posts the edit form with the model's id and code and a 128x48 screen, and returns the ret
     * field of the answer, "ok" on success.
     */
    private static String edit(Object id, int code, String name, String layout) throws Exception {
        return new JSONObject(post(ACTION + "edit.action", "dockingLedLayoutModel.id", id.toString(),
                "dockingLedLayoutModel.code", "" + code, "dockingLedLayoutModel.name", name,
                "dockingLedLayoutModel.screenWidth", "128", "dockingLedLayoutModel.screenHeight", "48",
                "dockingLedLayoutModel.blockCount", "2", "blockLayoutJson", layout)).getString("ret");
    }

    /**
     * Each model's template lies under the application's root path and is named after its code,
     * for example model7.xml for code 7.
     */
    private static File template(int code) {
        return new File(ClassUtil.getRootPath(), "docking/xml/template/model" + code + ".xml");
    }

    @Test
    public void savedModelsAreNumberedAndKeptAsTemplates() throws Exception {
        // Codes are given in sequence, so the next save gets the first code plus one. The stored
        // xmlPath is relative, with a leading slash.
        int first = save("Model one", "[" + layout("1", 0, 0) + "]");
        assertEquals(first + 1, save("Model two", "[" + layout("1", 0, 0) + "," + layout("2", 64, 0) + "]"));
        String xml = new String(Files.readAllBytes(template(first + 1).toPath()), "UTF-8");
        assertTrue(xml, xml.contains("<blockKey>2</blockKey>") && xml.contains("<xCoor>64</xCoor>"));
        assertEquals("/docking/xml/template/model" + first + ".xml", query(
                "select xmlPath from docking_led_layout_model where code = ?", first));
    }

    @Test
    public void editingAModelRelaysItsScreens() throws Exception {
        try (LedController led = new LedController("127.0.0.41")) {
            int code = save("Relaid", "[" + layout("1", 0, 0) + "," + layout("2", 64, 0) + "]");
            Object id = query("select id from docking_led_layout_model where code = ?", code);
            int screen = screen("Relaid screen", "127.0.0.41", led.port(), true, "T", (Integer) id);
            int kept = block(screen, "1", 0, 0);
            block(screen, "2", 64, 0);
            // The edit moves block 1 down to y 16, drops block 2 and adds block 3 at 64,16. On the
            // 128x48 screen that gives two windows, each 64 by 16.
            String layout = "[" + layout("1", 0, 16) + "," + layout("3", 64, 16) + "]";
            assertEquals("ok", edit(id, code, "Relaid", layout));
            assertEquals("SPLIT 128x48 0,16,64,32 64,16,128,32", led.await("SPLIT.*"));
            // Block 1 keeps its row and id with only its y changed, block 2's row is gone and
            // block 3 gets a new one, so the keys read "1 3" in id order. The screen's title is
            // also emptied.
            assertEquals(16, ((Number) query("select yCoor from docking_led_device_block where id = ?", kept)).intValue());
            assertEquals("1 3", query("select listagg(blockKey, ' ') within group (order by id)"
                    + " from docking_led_device_block where led_device_id = ?", screen));
            assertEquals("", query("select title from docking_led_device where id = ?", screen));
            assertTrue(new String(Files.readAllBytes(template(code).toPath()), "UTF-8").contains("<yCoor>16</yCoor>"));
        }
    }

    @Test
    public void aScreenWhoseControllerDoesNotAnswerIsNotSplit() throws Exception {
        int code = save("Unanswered", "[" + layout("1", 0, 0) + "]");
        Object id = query("select id from docking_led_layout_model where code = ?", code);
        String port;
        // Opening and closing a controller leaves a port where nothing listens any more, so the
        // screen points at a dead address.
        try (LedController gone = new LedController("127.0.0.43")) {
            port = gone.port();
        }
        screen("Unanswered screen", "127.0.0.43", port, true, "T", (Integer) id);
        // The edit still answers ok although the controller is unreachable, and the Redis key
        // named with the ip's digits is never set.
        assertEquals("ok", edit(id, code, "Unanswered", "[" + layout("1", 0, 16) + "]"));
        assertFalse(Redis.getInstance().exists("FONT_WND_NO_1270043"));
    }

    @Test
    public void modelsInUseAreNotDeleted() throws Exception {
        int used = save("Used model", "[" + layout("1", 0, 0) + "]");
        int unused = save("Unused model", "[" + layout("1", 0, 0) + "]");
        Object usedId = query("select id from docking_led_layout_model where code = ?", used);
        Object unusedId = query("select id from docking_led_layout_model where code = ?", unused);
        // The screen is disabled, yet binding it to the model is enough to keep the model from
        // being deleted.
        screen("Model user", "127.0.0.42", "9", false, "T", (Integer) usedId);
        // One call deletes both ids. The used model is named in the message and kept with its
        // template, while the unused one loses its row and its template file.
        assertEquals("In use by LED screens, not deleted: Used model", new JSONObject(post(ACTION + "del.action",
                "modelIds", usedId + "," + unusedId)).getString("msg"));
        assertEquals(1L, query("select count(*) from docking_led_layout_model where code in (?, ?)", used, unused));
        assertTrue(template(used).exists());
        assertFalse(template(unused).exists());
    }

    @Test
    public void modelsAreListedShownAndCheckedForDuplicates() throws Exception {
        int code = save("Listed model", "[" + layout("1", 0, 0) + "]");
        Object id = query("select id from docking_led_layout_model where code = ?", code);
        assertTrue(post(ACTION + "getAll.action", "dockingLedLayoutModel.name", "Listed model").contains(
                "\"data\":[" + code + ",\"Listed model\",128,32,2]"));
        // With an id, getById gives the edit form; without one, it gives the save form.
        assertTrue(post(ACTION + "getById.action", "id", id.toString()).contains("dockingLedLayoutModel!edit.action"));
        assertTrue(post(ACTION + "getById.action").contains("dockingLedLayoutModel!saveBlockModel.action"));
        // isExistName answers "true" when the name is free and "false" when a model already has
        // it. isExist, given both names differing only in case, answers "true".
        assertEquals("false", post(ACTION + "isExistName.action", "name", "Listed model"));
        assertEquals("true", post(ACTION + "isExistName.action", "name", "Unknown model"));
        assertEquals("false", post(ACTION + "isExist.action", "dockingLedLayoutModel.name", "Listed model"));
        assertEquals("true", post(ACTION + "isExist.action", "dockingLedLayoutModel.name", "Listed model", "name",
                "listed MODEL"));
    }
}
