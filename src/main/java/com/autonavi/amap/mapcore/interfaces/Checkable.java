/*
 * Reports whether an element can be selected and clicked.
 */
package com.autonavi.amap.mapcore.interfaces;

public interface Checkable {

	public abstract boolean isSelectable();

	public abstract boolean isClickable();

}
