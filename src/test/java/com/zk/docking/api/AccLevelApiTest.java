/*
 * Drives the access level endpoints over HTTP. Levels are inserted by SQL and read by id, by name
 * and by page; they are then bound to and removed from a person added through the person API, and
 * the codes of refused requests are checked. Level ids come from generated keys, so the assertions
 * compare with those ids rather than with fixed numbers.
 */
package com.zk.docking.api;

import static com.zk.docking.HostServer.get;
import static com.zk.docking.HostServer.post;
import static com.zk.docking.HostServer.postJson;
import static com.zk.docking.HostServer.sql;
import static org.junit.Assert.assertEquals;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

public class AccLevelApiTest {

    private static int code(String body) throws Exception {
        return new JSONObject(body).getInt("code");
    }

    /**
     * Gives the person's accLevelIds, a comma-separated list of level ids.
     */
    private static String levelsOf(String pin) throws Exception {
        return new JSONObject(get("/api/person/get/" + pin)).getJSONObject("data").getString("accLevelIds");
    }

    @Test
    public void readLevelsAndBindThemToPersons() throws Exception {
        int a = sql("insert into acc_level(name) values('Level A')");
        int b = sql("insert into acc_level(name) values('Level B')");
        assertEquals("Level A", new JSONObject(get("/api/accLevel/getById/" + a)).getJSONObject("data").getString("name"));
        assertEquals(b, new JSONObject(get("/api/accLevel/getByName/Level%20B")).getJSONObject("data").getInt("id"));
        // Page 2 of size 1 holds one row, since the two inserts above ensure at least two levels
        // exist.
        assertEquals(1, new JSONObject(get("/api/accLevel/list?pageNo=2&pageSize=1")).getJSONArray("data").length());
        // Pages count from 1, so page 0 is refused with -90.
        assertEquals(-90, code(get("/api/accLevel/list?pageNo=0&pageSize=10")));

        postJson("/api/person/add", "{\"pin\":\"L1\",\"name\":\"Lev\",\"accLevelIds\":\"" + a + "\"}");
        // The levels are sent as b,a but read back as a,b, the lower id first.
        assertEquals(0, code(post("/api/accLevel/syncPerson", "pin", "L1", "levelIds", b + "," + a)));
        assertEquals(a + "," + b, levelsOf("L1"));
        // Removing a leaves only b.
        assertEquals(0, code(post("/api/accLevel/deleteLevel", "pin", "L1", "levelIds", String.valueOf(a))));
        assertEquals(String.valueOf(b), levelsOf("L1"));
        assertEquals(0, code(post("/api/accLevel/syncLevel", "levelId", String.valueOf(b))));
    }

    @Test
    public void refusesUnknownPersonsAndLevelsAndLevelsWithoutPersons() throws Exception {
        int c = sql("insert into acc_level(name) values('Level C')");
        postJson("/api/person/add", "{\"pin\":\"L2\",\"name\":\"Lev\",\"accLevelIds\":\"" + c + "\"}");
        assertEquals(-22, code(post("/api/accLevel/syncPerson", "pin", "NOBODY", "levelIds", "" + c)));
        // One unknown id in the list refuses the whole request, and the person's levels stay as
        // they were, as the next line checks.
        assertEquals(-24, code(post("/api/accLevel/syncPerson", "pin", "L2", "levelIds", c + ",99999")));
        assertEquals(String.valueOf(c), levelsOf("L2"));
        assertEquals(-22, code(post("/api/accLevel/deleteLevel", "pin", "NOBODY", "levelIds", "" + c)));
        assertEquals(-24, code(post("/api/accLevel/deleteLevel", "pin", "L2", "levelIds", "99999")));
        assertEquals(-24, code(post("/api/accLevel/syncLevel", "levelId", "99999")));
        int empty = sql("insert into acc_level(name) values('Level empty')");
        // A level with no persons bound is refused with -25.
        assertEquals(-25, code(post("/api/accLevel/syncLevel", "levelId", "" + empty)));
    }
}
