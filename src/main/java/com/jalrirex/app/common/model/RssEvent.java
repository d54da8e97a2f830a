/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.jalrirex.app.common.model;

public class RssEvent {
}
