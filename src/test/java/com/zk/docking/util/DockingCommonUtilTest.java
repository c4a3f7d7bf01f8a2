/*
 * Checks the date, plate, comma and JSON helpers of DockingCommonUtil, setting the system
 * properties they read before each call.
 */
package com.zk.docking.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zk.common.exception.ZKBusinessException;

import java.text.SimpleDateFormat;

import org.codehaus.jettison.json.JSONObject;
import org.junit.After;
import org.junit.Test;

public class DockingCommonUtilTest {

    /**
     * Clears the properties the tests set, so a later test does not inherit a language or a
     * province list.
     */
    @After
    public void restoreSettings() {
        System.clearProperty("install.language");
        System.clearProperty("park.province");
    }

    @Test
    public void stringToDateReadsTheInstallLanguagesFormat() throws Exception {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
        // Under en_US the day comes first, so 01/02/2020 is the 1st of February. Under zh_CN the
        // ISO shape is read, and a blank string gives null.
        System.setProperty("install.language", "en_US");
        assertEquals(iso.parse("2020-02-01"), DockingCommonUtil.stringToDate("01/02/2020"));
        System.setProperty("install.language", "zh_CN");
        assertEquals(iso.parse("2020-01-02"), DockingCommonUtil.stringToDate("2020-01-02"));
        assertNull(DockingCommonUtil.stringToDate(" "));
    }

    @Test
    public void verifyDateFomattTakesOnlyRealDaysInTheIsoShape() {
        // 2020 is a leap year and 2021 is not; month 13 and the unpadded month 2 are refused too.
        assertTrue(DockingCommonUtil.verifyDateFomatt("2020-02-29"));
        assertFalse(DockingCommonUtil.verifyDateFomatt("2021-02-29"));
        assertFalse(DockingCommonUtil.verifyDateFomatt("2011-13-03"));
        assertFalse(DockingCommonUtil.verifyDateFomatt("2020-2-01"));
    }

    @Test
    public void verifyCarNumberNeedsAProvinceOfTheSettingAndThePlateShape() {
        // Each character of the setting is an allowed first character, followed by an upper-case
        // letter and five more characters. A lower-case letter, a province outside the setting, or
        // only three characters after the letter all fail.
        System.setProperty("park.province", "京沪");
        assertTrue(DockingCommonUtil.verifyCarNumber("京A12345"));
        assertTrue(DockingCommonUtil.verifyCarNumber("沪B1234学"));
        assertFalse(DockingCommonUtil.verifyCarNumber("粤A12345"));
        assertFalse(DockingCommonUtil.verifyCarNumber("京a12345"));
        assertFalse(DockingCommonUtil.verifyCarNumber("京A123"));
    }

    @Test
    public void replaceFullAngelCommaGivesHalfWidthCommasWithoutOuterOnes() {
        assertEquals("1,2,3", DockingCommonUtil.replaceFullAngelComma("，1，2,3，"));
    }

    @Test
    public void getValueByKeyRefusesABlankOrMissingValue() throws Exception {
        // A value of one space counts as blank and a missing key as absent. Both throw, with the
        // message key resolved to its text.
        JSONObject json = new JSONObject().put("pin", "7").put("name", " ");
        assertEquals("7", DockingCommonUtil.getValueByKey(json, "pin", "${docking_api_programError}"));
        for (String key : new String[] { "name", "cardNo" }) {
            try {
                DockingCommonUtil.getValueByKey(json, key, "${docking_api_programError}");
                fail(key);
            } catch (ZKBusinessException e) {
                assertEquals("Program error", e.getMessage());
            }
        }
    }
}
