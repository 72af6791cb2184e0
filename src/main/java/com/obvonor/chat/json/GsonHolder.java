/*
 * Holds one Gson instance shared by the whole process. It skips protected fields and reads JSON
 * null strings through StringAdapter, and fromJson exposes it. setGson replaces the shared
 * instance for every later fromJson call.
 */
package com.obvonor.chat.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obvonor.chat.json.adapter.StringAdapterFactory;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

public class GsonHolder {

    private static Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.PROTECTED)
            .registerTypeAdapter(String.class, new StringAdapterFactory.StringAdapter())
            .create();


    static {
        setGson(gson);
    }

    public static void setGson(Gson gson) {
        GsonHolder.gson = gson;
    }

    /**
     * Parse errors from Gson reach the caller unchanged.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

}
