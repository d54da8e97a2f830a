/*
 * Declares a public class with no fields or methods.
 */
package com.syvorix.util;

public class WifiUtils {
}
