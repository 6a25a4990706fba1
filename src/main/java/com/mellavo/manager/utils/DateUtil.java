package com.mellavo.manager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类. Every method takes the pattern of its date strings (e.g. "yyyy-MM-dd HH:mm:ss").
 * A date that is null or does not match the pattern makes compareTime and getDateCount return 0.
 */
public class DateUtil {

    /** getDateCount units */
    public static final int DAY = 1;
    public static final int HOUR = 2;
    public static final int MINUTE = 3;
    public static final int SECOND = 4;

    /**
     * 当前时间, formatted with the given pattern.
     */
    public static String getNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 今天，8位 yyyyMMdd (TeamManagerActivity imports it; GoShopApplyActivity has its own).
     */
    public static String getTodayTime() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * 比较两个时间: time1 minus time2 in milliseconds, so a positive result means time1 is the
     * later one (callers pass now and a due date: positive = expired).
     */
    public static long compareTime(String time1, String time2, String pattern) {
        Date date1 = parse(time1, pattern);
        Date date2 = parse(time2, pattern);
        if (date1 == null || date2 == null) {
            return 0;
        }
        return date1.getTime() - date2.getTime();
    }

    /**
     * 两个时间相差的数量: (time1 - time2) counted in whole units, truncated toward zero.
     * type 1 days, 2 hours, 3 minutes, anything else seconds. The result is negative when time1
     * is the earlier one, e.g. a due date that has passed compared with now.
     */
    public static int getDateCount(String time1, String time2, String pattern, int type) {
        Date date1 = parse(time1, pattern);
        Date date2 = parse(time2, pattern);
        if (date1 == null || date2 == null) {
            return 0;
        }
        long diff = date1.getTime() - date2.getTime();
        long unit;
        switch (type) {
            case DAY:
                unit = 24L * 60 * 60 * 1000;
                break;
            case HOUR:
                unit = 60L * 60 * 1000;
                break;
            case MINUTE:
                unit = 60L * 1000;
                break;
            default:
                unit = 1000L;
                break;
        }
        return (int) (diff / unit);
    }

    private static Date parse(String time, String pattern) {
        if (time == null || time.length() == 0) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
