/*
 * Returns the platform line separator from the line.separator system property.
 */
package com.dalrivex.jlog.util;

public class Separators {

    public static String lineSeparator() {
        return System.getProperty("line.separator");
    }
}
