package com.snappydb;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a SnappyDB store (not served): values kept by key in memory.
 */
public class DB {

    private final Map<String, Object> values = new HashMap<>();

    public synchronized void put(String key, Object value) throws SnappydbException {
        if (key == null) {
            throw new SnappydbException("key is null");
        }
        values.put(key, value);
    }

    /** The values stay in memory for the store's next open. */
    public synchronized void close() throws SnappydbException {
    }
}
