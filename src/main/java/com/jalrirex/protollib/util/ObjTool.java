/*
 * Null-or-empty checks for strings, arrays, lists, maps and plain objects, which MATool uses to
 * guard event beans and its single instance.
 */
package com.jalrirex.protollib.util;

import java.util.List;
import java.util.Map;

class ObjTool {

    public static boolean isNotNull(String str) {
        boolean isValuable;
        // A string counts as empty when it is null, blank after trimming, or the word null in any
        // case, so " NULL " yields false.
        if (null == str || "".equals(str.trim()) || str.trim().equalsIgnoreCase("null")) {
            isValuable = false;
        } else {
            isValuable = true;
        }
        return isValuable;
    }

    @SuppressWarnings("rawtypes")
    public static boolean isNotNull(String[] arr) {
        return arr != null && arr.length != 0;
    }

    @SuppressWarnings("rawtypes")
    public static boolean isNotNull(List list) {
        return list != null && list.size() != 0;
    }

    @SuppressWarnings("rawtypes")
    public static boolean isNotNull(Map map) {
        return map != null && map.size() != 0;
    }

    @SuppressWarnings("unused")
    public static boolean isNotNull(Object... objects) {
        boolean isValuable;
        // Only the first argument is checked: isNotNull(null, "x") is false, while isNotNull("x",
        // null) is true.
        if (null == objects || 0 == objects.length || objects[0] == null) {
            isValuable = false;
        } else {
            isValuable = true;
        }
        return isValuable;
    }

    /**
     * A plain null test; MATool's single-bean checks resolve to this overload rather than the
     * varargs one.
     */
    public static boolean isNotNull(Object object) {
        boolean isValuable;
        if (null == object) {
            isValuable = false;
        } else {
            isValuable = true;
        }
        return isValuable;
    }

}
