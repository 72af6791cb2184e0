package com.soubao.common.utils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the soubao shop utilities (not served): the request signature, the goods image URL
 * and the date text the shop code calls.
 */
public class SignUtils {

    /** Goods thumbnails are asked for at this size. */
    private static final int THUMB_SIZE = 400;

    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * MD5 (hex) of the parameters sorted by name as k=v&..., then the time and the key.
     */
    public static String sign(Map<String, String> params, String timestamp, String key, String url) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append(timestamp).append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The URL format with the thumbnail width and height and the goods id filled in.
     */
    public static String formatUrl(String format, String goodsId) {
        return String.format(format, THUMB_SIZE, THUMB_SIZE, goodsId);
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
