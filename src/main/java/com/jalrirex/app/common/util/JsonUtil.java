package com.jalrirex.app.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * JSON text to and from objects (Gson).
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The items of a JSON array, as an array of the given element class. */
    @SuppressWarnings("unchecked")
    public static <T> T[] fromJson(String json, Class<T> elementClass) {
        Class<T[]> arrayClass = (Class<T[]>) Array.newInstance(elementClass, 0).getClass();
        return GSON.fromJson(json, arrayClass);
    }
}
