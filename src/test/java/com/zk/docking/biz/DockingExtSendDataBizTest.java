package com.zk.docking.biz;

import static com.zk.docking.HostServer.sql;
import static com.zk.docking.LedScreens.block;
import static com.zk.docking.LedScreens.screen;
import static org.junit.Assert.assertEquals;

import com.zk.common.util.ApplicationContextUtil;
import com.zk.docking.LedController;
import com.zk.docking.entity.DockingExtSendData;
import com.zk.pers.entity.PersDepartment;

import java.util.HashSet;

import org.junit.Test;
import org.springframework.context.ApplicationContext;

/** LED contents sent to the windows of a split screen, on the beans of the running host. */
public class DockingExtSendDataBizTest {

    /**
     * Only the id is set, so each department in deptSet is identified by its id alone.
     */
    private static PersDepartment department(int id) {
        PersDepartment department = new PersDepartment();
        department.setId(id);
        return department;
    }

    @Test
    public void theZoneCountIsShownInAllOrPerDepartment() throws Exception {
        try (LedController led = new LedController("127.0.0.51")) {
            int screen = screen("Zone screen", "127.0.0.51", led.port(), true, "T", null);
            // Block "1" becomes window 0 and block "2" window 1. The target key ip_blockKey used
            // below picks the window, so "_2" lands in window 1.
            block(screen, "1", 0, 16);
            block(screen, "2", 64, 16);
            ApplicationContext context = ApplicationContextUtil.getContext();
            context.getBean(IDockingLedDevOpBiz.class).splitScreen(context.getBean(IDockingLedDeviceBiz.class)
                    .get(screen));

            int zone = sql("insert into acc_zone(name) values('Send data zone')");
            int sales = sql("insert into pers_department(code, name) values('SDS', 'Sales')");
            int tech = sql("insert into pers_department(code, name) values('SDT', 'Tech')");
            String person = "insert into pers_person(pin, name, persDepartment_id) values(?, ?, ?)";
            sql(person, "SD1", "In sales", sales);
            sql(person, "SD2", "In tech", tech);
            sql(person, "SD3", "Out of sales", sales);
            // SD1 and SD2 enter with readerState 0. SD3 enters and an hour later has readerState
            // 1, which leaves them out of the count, so the zone holds 2 people, one from each
            // department.
            String event = "insert into acc_transaction(eventTime, pin, readerState, zoneId) values(?, ?, ?, ?)";
            sql(event, "2026-01-01 08:00:00", "SD1", 0, zone);
            sql(event, "2026-01-01 08:01:00", "SD2", 0, zone);
            sql(event, "2026-01-01 08:02:00", "SD3", 0, zone);
            sql(event, "2026-01-01 09:00:00", "SD3", 1, zone);

            IDockingExtSendDataBiz biz = context.getBean(IDockingExtSendDataBiz.class);
            DockingExtSendData data = new DockingExtSendData();
            data.setZoneId(zone);
            // Content 1 is the zone total. Content 2, set below, splits the count by the
            // departments in deptSet, shown as name:count.
            data.setExtSendContent(1);
            biz.sendStatisticsToLed(data, "127.0.0.51_2");
            assertEquals("TEXT 1 2", led.await("TEXT 1.*"));
            data.setExtSendContent(2);
            data.setDeptSet(new HashSet<PersDepartment>());
            data.getDeptSet().add(department(tech));
            data.getDeptSet().add(department(sales));
            biz.sendStatisticsToLed(data, "127.0.0.51_1");
            assertEquals("TEXT 0 Sales:1 Tech:1", led.await("TEXT 0.*"));
        }
    }
}
