package com.soubao.common.utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the soubao shop utilities (not served): JSON of the replies into beans.
 */
public class JsonListUtil {

    public static <T> List<T> parse(JSONArray array, Class<T> clazz) {
        return JSON.parseArray(array.toString(), clazz);
    }

    public static <T> T parse(JSONObject object, Class<T> clazz) {
        return JSON.parseObject(object.toString(), clazz);
    }
}
