/*
 * Tests the department endpoints. add creates a department, or updates it when the code already
 * exists; get returns it as JSON, and delete removes it. The refusals checked are a blank name, a
 * name held by another code, a department set as its own parent, and deleting a department that
 * has a child, has persons or does not exist.
 */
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
        assertEquals(0, add("{\"code\":\"DA\",\"name\":\"DA sales\",\"sortNo\":1}"));
        assertEquals(0, add("{\"code\":\"DB\",\"name\":\"DB support\"}"));
        // Same code as the add before it, so this updates DB with a new name, parent and sort
        // number.
        assertEquals(0, add("{\"code\":\"DB\",\"name\":\"DB service\",\"parentCode\":\"DA\",\"sortNo\":2}"));
        // Compares the whole data string, so the order of keys and the set of fields in the reply
        // are part of the check.
        assertEquals("{\"code\":\"DB\",\"name\":\"DB service\",\"parentCode\":\"DA\",\"sortNo\":2}",
                new JSONObject(get("/api/department/get/DB")).getString("data"));
        assertEquals(0, remove("DB"));
        assertTrue(new JSONObject(get("/api/department/get/DB")).isNull("data"));
    }

    @Test
    public void refusesMissingFieldsTakenNamesSelfParentsAndDeletesOfUsedOrUnknownDepartments() throws Exception {
        assertEquals(0, add("{\"code\":\"DX\",\"name\":\"DX stores\"}"));
        assertEquals(0, add("{\"code\":\"DY\",\"name\":\"DY yard\",\"parentCode\":\"DX\"}"));
        assertEquals(-10, add("{\"code\":\"DZ\",\"name\":\" \"}"));
        assertEquals(-12, add("{\"code\":\"DZ\",\"name\":\"DX stores\"}"));
        // Saving DY under DX's name is refused as well, so the name check covers updates and not
        // only new codes.
        assertEquals(-12, add("{\"code\":\"DY\",\"name\":\"DX stores\"}"));
        // DY as its own parent gives -14 and leaves DY unchanged, as the next line shows.
        assertEquals(-14, add("{\"code\":\"DY\",\"name\":\"DY yard 2\",\"parentCode\":\"DY\"}"));
        assertEquals("DY yard", new JSONObject(get("/api/department/get/DY")).getJSONObject("data").getString("name"));
        // DX still has the child DY, so it cannot be deleted.
        assertEquals(-15, remove("DX"));
        int dept = (Integer) com.zk.docking.HostServer.query("select id from pers_department where code = 'DY'");
        // A person placed in DY by SQL makes DY undeletable as well.
        sql("insert into pers_person(pin, name, persDepartment_id) values('PDY', 'Yard man', ?)", dept);
        assertEquals(-15, remove("DY"));
        assertEquals(-13, remove("NONE"));
    }
}
