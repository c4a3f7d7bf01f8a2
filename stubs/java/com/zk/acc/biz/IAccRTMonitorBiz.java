package com.zk.acc.biz;

import com.zk.auth.entity.AuthUser;

import org.codehaus.jettison.json.JSONObject;

/**
 * Stand-in for the host platform: the real-time monitor of doors and events.
 */
public interface IAccRTMonitorBiz {

    /** Opens (openDoor, for interval seconds) or closes (closeDoor) a door; the answer's text tells how it went. */
    String operateDoor(String opType, String interval, String doorIds);

    /** {"doorStates": [{id, connect, sensor, alarm, relay}]} for every door. */
    JSONObject getDevStateData(String timestamp);

    /** {"rows": [{"data": [13 columns]}]}: the events logged in RT_LOGS_ACC_0 since the last call. */
    JSONObject getEventData(String timestamp, String filter, AuthUser user);
}
