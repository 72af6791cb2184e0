/*
 * Formats a millisecond duration as zero-padded day, hour, minute and second fields. Both methods
 * use the same arithmetic and differ only in what follows the day field: nothing, or a colon.
 */
package com.obvonor.chat.shop;

public class TimeUtil {
    public static String datePattern = "yyyy-MM-dd";

    /**
     * Each field is the remainder below the next larger unit, and leftover milliseconds are
     * dropped. For example, 90,061,000 ms gives day 1, hour 1, minute 1 and second 1, so the
     * result is "0101: 01: 01".
     */
    public static String formatElapsed(long elapsedMillis) {
        long day = elapsedMillis / (24 * 60 * 60 * 1000);
        long hour = (elapsedMillis % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minute = (elapsedMillis % (60 * 60 * 1000)) / (60 * 1000);
        long second = (elapsedMillis % (60 * 1000)) / 1000;

        StringBuilder msg = new StringBuilder();
        // One zero is added only below 10, so fields are two digits up to 99. Days are not capped,
        // so 100 or more days print three digits.
        if (day < 10) {
            msg.append("0");
        }
        msg.append(day);
        msg.append("");

        if (hour < 10) {
            msg.append("0");
        }
        msg.append(hour);

        msg.append(": ");
        if (minute < 10) {
            msg.append("0");
        }
        msg.append(minute);

        msg.append(": ");
        if (second < 10) {
            msg.append("0");
        }
        msg.append(second);

        return msg.toString();
    }

    /**
     * 将毫秒数格式化为00:00: 00: 00的格式
     *
     * @param elapsedMillis 消耗的总毫秒数
     */
    public static String formatElapsedColon(long elapsedMillis) {
        // Same arithmetic as formatElapsed. 90,061,000 ms gives "01:01: 01: 01".
        long day = elapsedMillis / (24 * 60 * 60 * 1000);
        long hour = (elapsedMillis % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minute = (elapsedMillis % (60 * 60 * 1000)) / (60 * 1000);
        long second = (elapsedMillis % (60 * 1000)) / 1000;

        StringBuilder msg = new StringBuilder();
        if (day < 10) {
            msg.append("0");
        }
        msg.append(day);
        msg.append(":");

        if (hour < 10) {
            msg.append("0");
        }
        msg.append(hour);

        msg.append(": ");
        if (minute < 10) {
            msg.append("0");
        }
        msg.append(minute);

        msg.append(": ");
        if (second < 10) {
            msg.append("0");
        }
        msg.append(second);

        return msg.toString();
    }

}
