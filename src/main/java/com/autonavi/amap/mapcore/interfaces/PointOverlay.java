/*
 * Contract for overlays placed at a single LatLng: anchor, rotation, position, dragging,
 * visibility, removal, z-index and identity. It does not extend BaseOverlay.
 */
package com.autonavi.amap.mapcore.interfaces;

import android.os.RemoteException;

/**
 *	点类型接口
 */
public interface PointOverlay {

	public abstract float getAnchorX();

	public abstract float getAnchorY();

	/**
	 * Sets the two coordinates together, and getAnchorX and getAnchorY read them back one at a
	 * time.
	 */
	public abstract void setAnchor(float anchorX, float anchorY) throws RemoteException;

	public abstract void setRotateAngle(float angle) throws RemoteException;

	public abstract com.amap.api.maps.model.LatLng getPosition() throws RemoteException;

	public abstract void setPosition(com.amap.api.maps.model.LatLng position) throws RemoteException;

	public abstract void setDraggable(boolean draggable);

	public abstract String getId() throws RemoteException;

	public abstract boolean isVisible() throws RemoteException;

	public abstract void setVisible(boolean visible) throws RemoteException;

	/**
	 * Unlike BaseOverlay.destroy, this returns a boolean.
	 */
	public abstract boolean remove() throws RemoteException;

	public abstract float getZIndex();

	/**
	 * Checks only against other PointOverlay instances.
	 */
	public abstract boolean isSameOverlay(PointOverlay other) throws RemoteException;

	public abstract int getOverlayType();

}
