/*
 * Declares a package-private class with only an empty constructor.
 */
package com.jalrirex.app.common.util;

class EmptyHolder {
    EmptyHolder() {
    }
}
