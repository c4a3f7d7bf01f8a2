/*
 * Tests the person endpoints. add creates a person, or replaces the fields of an existing pin; get
 * reads a person by pin, and delete removes one. The refusals checked are a blank pin, a card held
 * by another person, a password used by another person and a photo that is not an image; a
 * person's own card and password do not count as a clash.
 */
package com.zk.docking.api;

import static com.zk.docking.HostServer.delete;
import static com.zk.docking.HostServer.get;
import static com.zk.docking.HostServer.postJson;
import static com.zk.docking.HostServer.sql;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

public class PersonApiTest {

    private static int code(String body) throws Exception {
        return new JSONObject(body).getInt("code");
    }

    /**
     * Builds a blank 40x60 JPEG in memory and Base64-encodes it, the form personPhoto is sent in.
     */
    private static String jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    @Test
    public void addGetUpdateAndDeleteAPerson() throws Exception {
        int day = sql("insert into acc_level(name) values('Person day')");
        int night = sql("insert into acc_level(name) values('Person night')");
        assertEquals(0, code(postJson("/api/person/add", "{\"pin\":\"P100\",\"name\":\"Ann\",\"cardNo\":\"5100\","
                + "\"supplyCards\":\"5101,5102\",\"birthday\":\"1990-05-01\",\"accLevelIds\":\"" + day + "\","
                + "\"accStartTime\":\"2026-01-01 00:00:00\",\"accEndTime\":\"2027-01-01 00:00:00\","
                + "\"personPhoto\":\"" + jpeg() + "\"}")));
        JSONObject person = new JSONObject(get("/api/person/get/P100")).getJSONObject("data");
        // Joins the fields into one string so a single assertion checks them all; accStartTime is
        // sent but not checked.
        assertEquals("Ann/5100/5101,5102/1990-05-01/" + day + "/2027-01-01 00:00:00", person.getString("name") + "/"
                + person.getString("cardNo") + "/" + person.getString("supplyCards") + "/"
                + person.getString("birthday") + "/" + person.getString("accLevelIds") + "/"
                + person.getString("accEndTime"));

        // A second add with the same pin updates the person: name, card and levels change.
        // supplyCards, which is not sent, comes back empty, shown by the // in the next check.
        assertEquals(0, code(postJson("/api/person/add", "{\"pin\":\"P100\",\"name\":\"Ann B\",\"cardNo\":\"5200\","
                + "\"accLevelIds\":\"" + night + "\"}")));
        person = new JSONObject(get("/api/person/get/P100")).getJSONObject("data");
        assertEquals("Ann B/5200//" + night, person.getString("name") + "/" + person.getString("cardNo") + "/"
                + person.getString("supplyCards") + "/" + person.getString("accLevelIds"));

        assertEquals(0, code(delete("/api/person/delete/P100")));
        // Once the person is deleted, get gives -22, and deleting again gives -22 too.
        assertEquals(-22, code(get("/api/person/get/P100")));
        assertEquals(-22, code(delete("/api/person/delete/P100")));
    }

    @Test
    public void addRefusesAMissingPinAHeldCardAUsedPasswordAndANonImage() throws Exception {
        assertEquals(0, code(postJson("/api/person/add", "{\"pin\":\"P200\",\"name\":\"Bob\",\"cardNo\":\"0777\","
                + "\"personPwd\":\"8642\"}")));
        assertEquals(-20, code(postJson("/api/person/add", "{\"pin\":\"\",\"name\":\"Nobody\"}")));
        // "777" counts as the same card as P200's "0777", so it is refused with -23.
        assertEquals(-23, code(postJson("/api/person/add", "{\"pin\":\"P201\",\"cardNo\":\"777\"}")));
        assertEquals(-26, code(postJson("/api/person/add", "{\"pin\":\"P201\",\"personPwd\":\"8642\"}")));
        // Valid Base64 but not image data, so it is refused with -27.
        assertEquals(-27, code(postJson("/api/person/add", "{\"pin\":\"P201\",\"personPhoto\":\"aGVsbG8=\"}")));
        // None of the refused adds stored P201.
        assertEquals(-22, code(get("/api/person/get/P201")));
        // the person's own card and password are not a clash
        assertEquals(0, code(postJson("/api/person/add", "{\"pin\":\"P200\",\"name\":\"Bob\",\"cardNo\":\"777\","
                + "\"personPwd\":\"8642\"}")));
    }
}
