package com.zk.common.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the host platform: date parts; the month is zero-based, the week runs Monday 1 to
 * Sunday 7.
 */
public class DateUtils {

    public enum Week {
        MONDAY(1), TUESDAY(2), WEDNESDAY(3), THURSDAY(4), FRIDAY(5), SATURDAY(6), SUNDAY(7);

        private final int number;

        Week(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Week getWeek(Date date) {
        int dayOfWeek = calendar(date).get(Calendar.DAY_OF_WEEK);
        return Week.values()[(dayOfWeek + 5) % 7];
    }

    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH);
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }
}
