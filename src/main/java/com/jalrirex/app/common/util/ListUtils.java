package com.jalrirex.app.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    /** A new list with the same items; an empty list for null. */
    public static <T> List<T> copy(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }
}
