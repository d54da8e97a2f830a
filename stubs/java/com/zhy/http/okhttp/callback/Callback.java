// Stand-in for okhttputils 2.x (com.zhy.http.okhttp): the request callback. mType holds the type
// argument a subclass gives for T (read by the app's JsonCallback to parse the reply).
package com.zhy.http.okhttp.callback;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    public Type mType;

    public Callback() {
        mType = resolveType(getClass());
    }

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public void inProgress(float progress) {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    public static Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e) {
        }

        @Override
        public void onResponse(Object response) {
        }
    };

    /** Walks up from the concrete class to Callback, binding type variables on the way. */
    private static Type resolveType(Class<?> cls) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = cls;
        while (c != null && c != Callback.class) {
            Type sup = c.getGenericSuperclass();
            Class<?> raw = c.getSuperclass();
            if (sup instanceof ParameterizedType && raw != null) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    bound.put(vars[i], substitute(args[i], bound));
                }
            }
            c = raw;
        }
        if (c == null) {
            return Object.class;
        }
        Type t = bound.get(Callback.class.getTypeParameters()[0]);
        return t == null || t instanceof TypeVariable ? Object.class : t;
    }

    private static Type substitute(Type t, Map<TypeVariable<?>, Type> bound) {
        if (t instanceof TypeVariable) {
            Type b = bound.get(t);
            return b != null ? b : t;
        }
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            Type[] args = p.getActualTypeArguments().clone();
            boolean changed = false;
            for (int i = 0; i < args.length; i++) {
                Type s = substitute(args[i], bound);
                changed |= s != args[i];
                args[i] = s;
            }
            return changed ? new ParameterizedTypeImpl(p.getRawType(), p.getOwnerType(), args) : t;
        }
        if (t instanceof GenericArrayType) {
            Type comp = substitute(((GenericArrayType) t).getGenericComponentType(), bound);
            if (comp instanceof Class) {
                return java.lang.reflect.Array.newInstance((Class<?>) comp, 0).getClass();
            }
        }
        return t;
    }

    private static final class ParameterizedTypeImpl implements ParameterizedType {
        private final Type raw;
        private final Type owner;
        private final Type[] args;

        ParameterizedTypeImpl(Type raw, Type owner, Type[] args) {
            this.raw = raw;
            this.owner = owner;
            this.args = args;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args.clone();
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return owner;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType p = (ParameterizedType) o;
            return raw.equals(p.getRawType()) && Arrays.equals(args, p.getActualTypeArguments())
                    && (owner == null ? p.getOwnerType() == null : owner.equals(p.getOwnerType()));
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(args) ^ raw.hashCode() ^ (owner == null ? 0 : owner.hashCode());
        }
    }
}
