package com.zk.acc.biz.impl;

import com.zk.acc.biz.IAccRTMonitorBiz;
import com.zk.acc.dao.AccDaos.AccDoorDao;
import com.zk.acc.entity.AccDoor;
import com.zk.acc.entity.AccReader;
import com.zk.auth.entity.AuthUser;
import com.zk.common.util.PageUtil;
import com.zk.common.util.Redis;
import com.zk.pers.dao.PersDaos.PersPersonDao;
import com.zk.pers.entity.PersPerson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Stand-in for the host platform: the real-time monitor. A door's relay follows the last open or
 * close command; a door is connected while its device is enabled. Events are the entries that the
 * access module pushes to the RT_LOGS_ACC_0 list: {sn: "time=..\tpin=..\tcardno=..\teventaddr=door
 * no\tevent=..\tinoutstatus=..\tverifytype=..\r\n"}.
 */
@Service
@Transactional
public class AccRTMonitorBiz implements IAccRTMonitorBiz {

    private static Logger logger = Logger.getLogger(AccRTMonitorBiz.class);

    /**
     * Relay states live only in this map, keyed by door id; a door that was never commanded
     * reports "0".
     */
    private final Map<Integer, String> relayStates = new ConcurrentHashMap<Integer, String>();

    @Autowired
    private AccDoorDao accDoorDao;

    @Autowired
    private PersPersonDao persPersonDao;

    @Override
    public String operateDoor(String opType, String interval, String doorIds) {
        logger.info("door " + doorIds + ": " + opType + ", interval " + interval);
        // doorIds must hold a single numeric id here, since a comma-separated list makes
        // Integer.valueOf throw. interval is only logged.
        AccDoor door = accDoorDao.get(Integer.valueOf(doorIds));
        if (door == null) {
            return "${common_op_failed}";
        }
        if (!Boolean.TRUE.equals(door.getDevice().getEnabled())) {
            return door.getName() + ",${common_dev_offlinePrompt}";
        }
        // Any opType other than openDoor sets the relay to "0".
        relayStates.put(door.getId(), "openDoor".equals(opType) ? "1" : "0");
        return "${common_op_succeed}";
    }

    @Override
    public JSONObject getDevStateData(String timestamp) {
        try {
            JSONArray states = new JSONArray();
            for (AccDoor door : accDoorDao.getAll("id", true)) {
                boolean connected = Boolean.TRUE.equals(door.getDevice().getEnabled());
                states.put(new JSONObject().put("id", door.getId()).put("connect", connected ? "1" : "0")
                        .put("sensor", "0").put("alarm", "0").put("relay", relayStates.getOrDefault(door.getId(), "0")));
            }
            return new JSONObject().put("doorStates", states);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public JSONObject getEventData(String timestamp, String filter, AuthUser user) {
        try {
            JSONArray rows = new JSONArray();
            for (String entry = Redis.getInstance().lpop("RT_LOGS_ACC_0"); entry != null; entry = Redis.getInstance()
                    .lpop("RT_LOGS_ACC_0")) {
                JSONObject log = new JSONObject(entry);
                for (Iterator<?> sns = log.keys(); sns.hasNext();) {
                    String sn = (String) sns.next();
                    for (String line : log.getString(sn).split("\r\n")) {
                        if (StringUtils.isNotBlank(line)) {
                            rows.put(new JSONObject().put("data", row(sn, line)));
                        }
                    }
                }
            }
            return new JSONObject().put("rows", rows);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Splits a line on tabs into key=value fields and builds the 13 columns, three of which are
     * always empty.
     */
    private JSONArray row(String sn, String line) {
        Map<String, String> fields = new HashMap<String, String>();
        for (String field : line.split("\t")) {
            fields.put(StringUtils.substringBefore(field, "="), StringUtils.substringAfter(field, "="));
        }
        // A line without eventaddr, or with a non-numeric one, makes Short.valueOf throw.
        List<AccDoor> doors = accDoorDao.find("from AccDoor d where d.device.sn = ? and d.doorNo = ?", sn,
                Short.valueOf(fields.get("eventaddr")));
        AccDoor door = doors.isEmpty() ? null : doors.get(0);
        String readerName = "";
        // When several readers of the door share the inoutstatus, the last one in the list names
        // the reader column.
        for (AccReader reader : door == null ? java.util.Collections.<AccReader>emptyList() : door.getAccReaderList()) {
            if (String.valueOf(reader.getReaderState()).equals(fields.get("inoutstatus"))) {
                readerName = reader.getName();
            }
        }
        PersPerson person = persPersonDao.findUniqueBy("pin", fields.get("pin"));
        String area = door == null || door.getDevice().getArea() == null ? "" : door.getDevice().getArea().getName();
        return new JSONArray().put(fields.get("time")).put(area)
                .put((door == null ? "" : door.getDevice().getAlias()) + "(" + sn + ")")
                .put(door == null ? "" : door.getName())
                .put(PageUtil.i18n("${acc_eventNo_" + fields.get("event") + "}"))
                .put(fields.get("cardno")).put(person == null ? "" : person.getName()).put(readerName)
                .put(PageUtil.i18n("${acc_verifyMode_" + fields.get("verifytype") + "}")).put("").put("").put("")
                .put(fields.get("pin"));
    }
}
