/*
 * Declares an empty class with no fields or methods.
 */
package com.jalrirex.app.common.api;

public class Placeholder {
}
