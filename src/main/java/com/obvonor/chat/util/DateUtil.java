/*
 * Formats epoch milliseconds as year-month-day hour:minute in the device's default time zone.
 */
package com.obvonor.chat.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times (epoch milliseconds) as text.
 */
public class DateUtil {

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }
}
