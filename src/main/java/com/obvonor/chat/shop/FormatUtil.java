/*
 * Static helpers that turn prices into strings with two decimals, either by trimming and padding
 * the text or through DecimalFormat, plus a string pass-through.
 */
package com.obvonor.chat.shop;

import java.text.DecimalFormat;

public class FormatUtil {

    /**
     * Null, "" or "0" give "0.00", and any other value must be a String. "12.345" gives "12.34"
     * because it is cut, not rounded; "12.5" gives "12.50" and "12" gives "12.00".
     */
    public static String formatPrice(Object price) {
        if (price == null || price.equals("") || price.equals("0")) {
            return "0.00";
        } else {
            String newPrice = (String) price;
            if (newPrice.indexOf(".") != -1) {
                String start = newPrice.split("\\.")[0];
                String decimal = newPrice.split("\\.")[1];
                if (decimal.length() > 2) {
                    newPrice = start + "." + decimal.substring(0, 2);
                } else if (decimal.length() != 2) {
                    newPrice = newPrice + "0";
                }
            } else {
                newPrice = newPrice + ".00";
            }
            return newPrice;
        }
    }

    /**
     * Always shows two decimals, rounded by DecimalFormat's default HALF_EVEN mode.
     */
    public static String formatMoney(double price) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(price);
    }

    /**
     * Returns s as given. A null s makes contains throw, and the catch returns an empty string
     * instead.
     */
    public static String safeString(String s) {
        try {
            if (!s.contains("http")) {
                s = "" + s;
            }
        } catch (Exception e) {
            s = "";
        }

        return s;
    }
}
