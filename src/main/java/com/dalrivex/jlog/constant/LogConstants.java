/*
 * Holds a shared line separator constant, read from Separators.
 */
package com.dalrivex.jlog.constant;

import com.dalrivex.jlog.util.Separators;

public interface LogConstants {

    String LINE_SEPARATOR = Separators.lineSeparator();
}
