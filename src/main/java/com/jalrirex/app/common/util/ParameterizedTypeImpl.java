/*
 * Minimal ParameterizedType that holds a raw type and its type arguments, used by GsonHelper to
 * describe ListResult<T> to Gson. It reports no owner type and returns its stored array directly.
 */
package com.jalrirex.app.common.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class ParameterizedTypeImpl implements ParameterizedType {
    final Type rawType;
    final Type[] typeArguments;

    ParameterizedTypeImpl(Type rawType, Type[] typeArguments) {
        this.rawType = rawType;
        this.typeArguments = typeArguments;
    }

    public Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    public Type getRawType() {
        return this.rawType;
    }

    public Type getOwnerType() {
        return null;
    }
}
