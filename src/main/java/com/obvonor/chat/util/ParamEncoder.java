package com.obvonor.chat.util;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * Encodes the request parameters into the single form field "param": plain JSON of the map.
 */
public class ParamEncoder {

    public static String encode(Map<String, ?> param) {
        return JSON.toJSONString(param);
    }
}
