/*
 * Parses the room's device XML with the platform pull parser in three separate passes. The first
 * builds the device list, the second attaches dual ids to entries of that list, and the third
 * reads the dual flag on the root. The list must exist before the dual-id pass can write into it.
 * Failures are logged and turned into null, no change or false, depending on the method.
 */
package com.bribetix.utils;

import android.util.Xml;

import com.bribetix.library.UserDeviceConfig;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device list the room sends for a member:
 * {@code <devices dual="1"><device id="..." inuse="1" default="1" dualid="..."/></devices>}.
 */
public class XMLParseUtils {

    /**
     * Returns the member's devices, or null when the XML can't be read.
     */
    public static List<UserDeviceConfig> inflateUserDeviceConfig(long uid, String xml) {
        // Null input returns null, the same result as a parse failure.
        if (xml == null) {
            return null;
        }
        // XML with no device tags gives an empty list, not null.
        List<UserDeviceConfig> devices = new ArrayList<>();
        try {
            XmlPullParser parser = newParser(xml);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Matches device tags at any depth. inuse and default count as true only when
                // their value is exactly the string 1; a missing attribute counts as false.
                if (event == XmlPullParser.START_TAG && "device".equals(parser.getName())) {
                    // A device tag without an id attribute yields an entry whose id is null.
                    devices.add(new UserDeviceConfig(uid, parser.getAttributeValue(null, "id"),
                            "1".equals(parser.getAttributeValue(null, "inuse")),
                            "1".equals(parser.getAttributeValue(null, "default"))));
                }
            }
        } catch (Exception e) {
            PviewLog.pdwe("XMLParseUtils", "inflateUserDeviceConfig failed : " + e.getMessage());
            // Any failure, even one after some devices were read, throws away the partial list.
            return null;
        }
        return devices;
    }

    /**
     * Gives each device the id of its dual (low) stream, where the XML names one.
     */
    public static void parseDeviceDualInfos(List<UserDeviceConfig> devices, String xml) {
        // There is no null check; a null xml fails when the StringReader is created and is logged
        // like any other parse error.
        try {
            XmlPullParser parser = newParser(xml);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "device".equals(parser.getName())) {
                    String id = parser.getAttributeValue(null, "id");
                    for (UserDeviceConfig device : devices) {
                        // Every entry with a matching id gets the dualid, including duplicates. A
                        // matching tag with no dualid attribute sets the entry's dual id to null.
                        if (device.getmDeviceID() != null && device.getmDeviceID().equals(id)) {
                            device.setmDualDeviceID(parser.getAttributeValue(null, "dualid"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            PviewLog.pdwe("XMLParseUtils", "parseDeviceDualInfos failed : " + e.getMessage());
        }
    }

    /**
     * True when the member sends a dual stream.
     */
    public static boolean parseDeviceDualStatus(String xml) {
        try {
            XmlPullParser parser = newParser(xml);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "devices".equals(parser.getName())) {
                    // Only the first devices tag counts. A missing tag, or a dual value other than
                    // 1, gives false.
                    return "1".equals(parser.getAttributeValue(null, "dual"));
                }
            }
        } catch (Exception e) {
            PviewLog.pdwe("XMLParseUtils", "parseDeviceDualStatus failed : " + e.getMessage());
        }
        return false;
    }

    /**
     * Each call builds a fresh parser, so the three methods share no parser state.
     */
    private static XmlPullParser newParser(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }
}
