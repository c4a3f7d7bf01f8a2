package com.zk.docking.api;

import static com.zk.docking.HostServer.delete;
import static com.zk.docking.HostServer.get;
import static com.zk.docking.HostServer.postJson;
import static com.zk.docking.HostServer.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

public class DepartmentApiTest {

    private static int add(String json) throws Exception {
        return new JSONObject(postJson("/api/department/add", json)).getInt("code");
    }

    private static int remove(String code) throws Exception {
        return new JSONObject(delete("/api/department/delete/" + code)).getInt("code");
    }

    @Test
    public void createRenameMoveAndDeleteADepartment() throws Exception {
        assertEquals(0, add("{\"code\":\"DA\",\"name\":\"Sales\",\"sortNo\":1}"));
        assertEquals(0, add("{\"code\":\"DB\",\"name\":\"Support\"}"));
        assertEquals(0, add("{\"code\":\"DB\",\"name\":\"Service\",\"parentCode\":\"DA\",\"sortNo\":2}"));
        assertEquals("{\"code\":\"DB\",\"name\":\"Service\",\"parentCode\":\"DA\",\"sortNo\":2}",
                new JSONObject(get("/api/department/get/DB")).getString("data"));
        assertEquals(0, remove("DB"));
        assertTrue(new JSONObject(get("/api/department/get/DB")).isNull("data"));
    }

    @Test
    public void refusesMissingFieldsTakenNamesSelfParentsAndDeletesOfUsedOrUnknownDepartments() throws Exception {
        assertEquals(0, add("{\"code\":\"DX\",\"name\":\"Stores\"}"));
        assertEquals(0, add("{\"code\":\"DY\",\"name\":\"Yard\",\"parentCode\":\"DX\"}"));
        assertEquals(-10, add("{\"code\":\"DZ\",\"name\":\" \"}"));
        assertEquals(-12, add("{\"code\":\"DZ\",\"name\":\"Stores\"}"));
        assertEquals(-12, add("{\"code\":\"DY\",\"name\":\"Stores\"}"));
        assertEquals(-14, add("{\"code\":\"DY\",\"name\":\"Yard 2\",\"parentCode\":\"DY\"}"));
        assertEquals("Yard", new JSONObject(get("/api/department/get/DY")).getJSONObject("data").getString("name"));
        assertEquals(-15, remove("DX"));
        int dept = (Integer) com.zk.docking.HostServer.query("select id from pers_department where code = 'DY'");
        sql("insert into pers_person(pin, name, persDepartment_id) values('PDY', 'Yard man', ?)", dept);
        assertEquals(-15, remove("DY"));
        assertEquals(-13, remove("NONE"));
    }
}
