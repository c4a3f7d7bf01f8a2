package com.zk.acc.biz.impl;

import com.zk.acc.dao.AccDaos.AccZoneDao;
import com.zk.acc.entity.AccTransaction;
import com.zk.acc.entity.AccZone;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.pers.entity.PersPerson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the host platform: access zones, and who is inside one by the stored access events.
 */
@Service
public class AccZoneBiz extends BaseBiz<AccZone, AccZoneDao> {

    /** The persons whose last event in the zone entered it (readerState 0). */
    public List<PersPerson> getPersonsInZone(Integer zoneId) {
        Map<String, Short> lastStates = new LinkedHashMap<String, Short>();
        for (AccTransaction event : dao.<AccTransaction>find(
                "from AccTransaction t where t.zoneId = ? order by t.eventTime, t.id", zoneId)) {
            lastStates.put(event.getPin(), event.getReaderState());
        }
        List<String> inside = new ArrayList<String>();
        for (Map.Entry<String, Short> state : lastStates.entrySet()) {
            if (Short.valueOf((short) 0).equals(state.getValue())) {
                inside.add(state.getKey());
            }
        }
        return inside.isEmpty() ? new ArrayList<PersPerson>()
                : dao.<PersPerson>find("from PersPerson p where p.pin in (?) order by p.id", inside);
    }
}
