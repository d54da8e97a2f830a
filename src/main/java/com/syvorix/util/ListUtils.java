/*
 * Reports whether a collection is null or holds no elements.
 */
package com.syvorix.util;

import java.util.Collection;

public class ListUtils {
    public static boolean isEmpty(Collection collection) {
        if (null == collection || collection.size() == 0)
            return true;
        return false;
    }
}
