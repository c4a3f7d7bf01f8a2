/*
 * Tests the reads of doors, access devices and areas, and the remote opening and closing of doors.
 * SQL inserts one area holding an enabled and a disabled device, two doors on the enabled device
 * and one on the disabled one. The relays helper turns a door state list into name=CR pairs, with
 * C the connect value and R the relay value, so one string captures every state.
 */
package com.zk.docking.api;

import static com.zk.docking.HostServer.get;
import static com.zk.docking.HostServer.post;
import static com.zk.docking.HostServer.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

public class DoorDeviceAreaApiTest {

    private static int code(String body) throws Exception {
        return new JSONObject(body).getInt("code");
    }

    /**
     * Two doors give, for example, "D front=11 D back=10"; trim drops the trailing space.
     */
    private static String relays(String path) throws Exception {
        JSONArray states = new JSONObject(get(path)).getJSONArray("data");
        StringBuilder relays = new StringBuilder();
        for (int i = 0; i < states.length(); i++) {
            relays.append(states.getJSONObject(i).getString("name")).append('=').append(states.getJSONObject(i)
                    .getString("connect")).append(states.getJSONObject(i).getString("relay")).append(' ');
        }
        return relays.toString().trim();
    }

    @Test
    public void readDoorsDevicesAndAreasAndOperateDoors() throws Exception {
        int area = sql("insert into base_area(code, name) values('AR1', 'Plant')");
        int on = sql("insert into acc_device(sn, alias, enabled, area_id) values('DSN1', 'Gate', true, ?)", area);
        int off = sql("insert into acc_device(sn, alias, enabled, area_id) values('DSN2', 'Shed', false, ?)", area);
        int front = sql("insert into acc_door(name, doorNo, enabled, lockDelay, device_id) values('D front', 1, true, 5, ?)", on);
        sql("insert into acc_door(name, doorNo, enabled, lockDelay, device_id) values('D back', 2, true, 5, ?)", on);
        sql("insert into acc_door(name, doorNo, enabled, lockDelay, device_id) values('D shed', 1, true, 5, ?)", off);

        // Compares the whole data string, so the door reply must hold exactly id, name and
        // deviceId, in that order.
        assertEquals("{\"id\":" + front + ",\"name\":\"D front\",\"deviceId\":" + on + "}",
                new JSONObject(get("/api/door/get?id=" + front)).getString("data"));
        // Page 2 of size 1 holds one door, since at least three exist.
        assertEquals(1, new JSONObject(get("/api/door/list?pageNo=2&pageSize=1")).getJSONArray("data").length());
        // A page size of 0 is refused with -90, just like page 0.
        assertEquals(-90, code(get("/api/door/list?pageNo=1&pageSize=0")));
        assertEquals("DSN2", new JSONObject(get("/api/device/getAcc?sn=DSN2")).getJSONObject("data").getString("sn"));
        assertEquals(1, new JSONObject(get("/api/device/accList?pageNo=2&pageSize=1")).getJSONArray("data").length());
        assertEquals(-90, code(get("/api/device/accList?pageNo=0&pageSize=5")));
        assertEquals("Plant", new JSONObject(get("/api/attAreaPerson/area/get/AR1")).getJSONObject("data")
                .getString("name"));
        // Uses contains rather than equals, because areas from other tests share the list.
        assertTrue(post("/api/attAreaPerson/area/list", "pageNo", "1", "pageSize", "100").contains(
                "{\"id\":" + area + ",\"code\":\"AR1\",\"name\":\"Plant\"}"));

        assertEquals(0, code(post("/api/door/remoteOpenById", "doorId", "" + front, "interval", "3")));
        assertEquals(0, code(post("/api/door/remoteOpenByName", "doorName", "D back", "interval", "10")));
        assertEquals(0, code(post("/api/door/remoteCloseByName", "doorName", "D back")));
        // Front was opened, and back was opened and then closed, so front's relay is 1 and back's
        // is 0. Both are connected, which gives 11 and 10.
        assertEquals("D front=11 D back=10", relays("/api/door/doorStateBySn?deviceSn=DSN1&timestamp=0"));
        assertEquals(0, code(post("/api/door/remoteCloseById", "doorId", "" + front)));
        // Closing front by id sets its relay to 0.
        assertEquals("D front=10", relays("/api/door/doorStateById?doorId=" + front + "&timestamp=0"));
        // Uses endsWith because doors from other tests come first. The door on the disabled device
        // shows connect 0 and relay 0.
        assertEquals(true, relays("/api/door/allDoorState?timestamp=0").endsWith("D front=10 D back=10 D shed=00"));
    }

    @Test
    public void refusesUnknownDoorsAndDoorsOfDisabledDevices() throws Exception {
        int off = sql("insert into acc_device(sn, alias, enabled) values('DSN3', 'Off', false)");
        int door = sql("insert into acc_door(name, doorNo, enabled, lockDelay, device_id) values('D off', 1, true, 5, ?)", off);
        // An unknown id, an unknown name and a door on a disabled device are each refused with -1.
        assertEquals(-1, code(post("/api/door/remoteOpenById", "doorId", "99999", "interval", "3")));
        assertEquals(-1, code(post("/api/door/remoteOpenByName", "doorName", "no such door", "interval", "3")));
        assertEquals(-1, code(post("/api/door/remoteCloseById", "doorId", "" + door)));
    }
}
