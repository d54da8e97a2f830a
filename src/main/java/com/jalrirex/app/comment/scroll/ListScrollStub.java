/*
 * Empty public class with no fields or methods.
 */
package com.jalrirex.app.comment.scroll;

public class ListScrollStub {
}
