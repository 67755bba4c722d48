/*
 * Wraps one shared Gson instance for JSON parsing and serialisation.
 */
package com.ralmenix.quick.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 转换
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromGson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Takes a Type, such as one from a TypeToken, for generic targets like a List of a class.
     */
    public static <T> T fromGson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toGson(Object object) {
        return GSON.toJson(object);
    }
}
