package com.snappydb;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SnappyDB's factory (the key-value store, not served): opens one store per name for
 * the life of the process.
 */
public class DBFactory {

    private static final Map<String, DB> STORES = new HashMap<>();

    public static synchronized DB open(Context context, String name) throws SnappydbException {
        DB db = STORES.get(name);
        if (db == null) {
            db = new DB();
            STORES.put(name, db);
        }
        return db;
    }
}
