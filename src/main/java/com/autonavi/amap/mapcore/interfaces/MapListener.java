/*
 * Empty marker interface, the type passed to MapDelegate.setMapListener.
 */
package com.autonavi.amap.mapcore.interfaces;

public interface MapListener {
}
