package com.ralmenix.quick.utils;

import com.google.gson.Gson;

/**
 * Gson 转换
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromGson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
