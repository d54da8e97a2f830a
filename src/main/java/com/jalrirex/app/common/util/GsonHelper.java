/*
 * Turns JSON text into objects with a new Gson per call, returning null when the input is empty or
 * parsing throws. The list variant builds a ParameterizedType through ParameterizedTypeImpl, so
 * Gson keeps the element type that erasure would drop.
 */
package com.jalrirex.app.common.util;

import com.jalrirex.app.base.model.template.ListResult;
import com.google.gson.Gson;

import core.util.base.ObjectUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GsonHelper<T> {
    public static <T> ListResult<T> parseListResult(String data, Class<T> c){
        ListResult<T> listResult = null;
        try {
            if (ObjectUtils.isNotEmpty(data)) {
                // For example, c = Foo describes ListResult<Foo>, so the items are deserialized as
                // Foo.
                listResult = (ListResult<T>) (new Gson()).fromJson(data, newParameterizedType(ListResult.class, c));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listResult;
    }

    public T parseObject(String data, Class<T> c){
        T t = null;
        try {
            if (ObjectUtils.isNotEmpty(data)) {
                t = (new Gson()).fromJson(data, c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    static ParameterizedType newParameterizedType(Type rawType, Type... typeArguments) {
        return new ParameterizedTypeImpl(rawType, typeArguments);
    }
}
