/*
 * Strips the package prefix from a dotted class name.
 */
package com.dalrivex.jlog.util;

import android.support.annotation.NonNull;

public final class ClassNames {

    public static String simpleName(@NonNull String className) {
        int index = className.lastIndexOf(".");
        int start = index + 1;
        // For example, "a.b.Foo" gives "Foo". A name with no dot, a dot only at index 0, or a
        // trailing dot comes back unchanged.
        return index > 0 && start < className.length() ? className.substring(start) : className;
    }
}
