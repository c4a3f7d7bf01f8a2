/*
 * Tests the event endpoints: stored transactions listed by device serial and by person pin with
 * paging, the monitor feed, and the refusal of attendance sync. The listed events are inserted by
 * SQL. The monitor event is made by the server from the person, reader, door and device rows when
 * the third-party opening endpoint succeeds.
 */
package com.zk.docking.api;

import static com.zk.docking.HostServer.get;
import static com.zk.docking.HostServer.post;
import static com.zk.docking.HostServer.postJson;
import static com.zk.docking.HostServer.sql;
import static org.junit.Assert.assertEquals;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

public class TransactionApiTest {

    @Test
    public void listStoredEventsByDeviceAndPerson() throws Exception {
        // Only the time, pin and serial vary between rows; the card, alias, door and event names
        // are fixed.
        String insert = "insert into acc_transaction(eventTime, pin, cardNo, devSn, devAlias, eventPointName, eventName)"
                + " values(?, ?, '9', ?, 'Gate', 'Door 1', 'Normal open')";
        sql(insert, "2026-03-01 08:00:00", "T1", "TSN1");
        sql(insert, "2026-03-01 09:00:00", "T2", "TSN1");
        sql(insert, "2026-03-01 10:00:00", "T1", "TSN2");
        JSONArray bySn = new JSONObject(get("/api/transaction/device/TSN1?pageNo=1&pageSize=10")).getJSONArray("data");
        // Both TSN1 events come back earliest first, with T2's later event at index 1, and devName
        // carries the alias Gate.
        assertEquals("2 T2 Gate", bySn.length() + " " + bySn.getJSONObject(1).getString("pin") + " "
                + bySn.getJSONObject(1).getString("devName"));
        JSONArray byPin = new JSONObject(get("/api/transaction/person/T1?pageNo=2&pageSize=1")).getJSONArray("data");
        // T1 has two events, so page 2 of size 1 is the later one, the TSN2 event.
        assertEquals("2026-03-01 10:00:00", byPin.getJSONObject(0).getString("eventTime"));
        assertEquals(-90, new JSONObject(get("/api/transaction/list?pageNo=1&pageSize=0")).getInt("code"));
        assertEquals(1, new JSONObject(get("/api/transaction/list?pageNo=1&pageSize=1")).getJSONArray("data").length());
    }

    @Test
    public void aThirdPartyOpeningShowsInTheMonitor() throws Exception {
        int device = sql("insert into acc_device(sn, alias, enabled) values('TSN9', 'Lobby', true)");
        int door = sql("insert into acc_door(name, doorNo, enabled, lockDelay, device_id) values('Lobby door', 2, true, 5, ?)", device);
        int reader = sql("insert into acc_reader(name, readerState, accDoor_id) values('Lobby in', 0, ?)", door);
        postJson("/api/person/add", "{\"pin\":\"T9\",\"name\":\"Tom\",\"cardNo\":\"6009\"}");
        get("/api/transaction/monitor?timestamp=0");
        // An unknown pin is refused, and the reply's message names the cause.
        assertEquals("The person does not exist", new JSONObject(post("/api/third/openDoorAndCreateEvent", "pin",
                "T10", "readerId", "" + reader)).getString("message"));
        // An unknown reader id is refused with -1.
        assertEquals(-1, new JSONObject(post("/api/third/openDoorAndCreateEvent", "pin", "T9", "readerId", "-1"))
                .getInt("code"));
        assertEquals(0, new JSONObject(post("/api/third/openDoorAndCreateEvent", "pin", "T9", "readerId", "" + reader))
                .getInt("code"));
        JSONObject event = new JSONObject(get("/api/transaction/monitor?timestamp=0")).getJSONArray("data")
                .getJSONObject(0);
        // In the monitor, devName joins the alias and the serial as Lobby(TSN9), while the
        // transaction lists give the alias alone.
        assertEquals("T9 6009 TSN9 Lobby(TSN9) Lobby door Lobby in", event.getString("pin") + " "
                + event.getString("cardNo") + " " + event.getString("devSn") + " " + event.getString("devName") + " "
                + event.getString("eventPointName") + " " + event.getString("readerName"));
        // A second read is empty, so each monitor read hands out the events it returns only once.
        assertEquals(0, new JSONObject(get("/api/transaction/monitor?timestamp=0")).getJSONArray("data").length());
    }

    @Test
    public void attendanceSyncIsRefusedPastTheLicensedDeviceCount() throws Exception {
        // A sync naming one device is refused with -1 in this setup.
        assertEquals(-1, new JSONObject(post("/api/third/addAttTransaction", "deviceNum", "1", "pin", "T9", "time",
                "2026-03-01 08:00:00")).getInt("code"));
    }
}
