/*
 * Contract shared by map overlays: visibility, id, type, z-index, teardown and an identity check
 * against another overlay. Most methods declare RemoteException.
 */
package com.autonavi.amap.mapcore.interfaces;

import android.os.RemoteException;

/**
 *
 * 标识图层
 */
public interface BaseOverlay {

	public abstract boolean isVisible() throws RemoteException;

	public abstract String getId() throws RemoteException;

	public abstract void setVisible(boolean visible) throws RemoteException;

	public abstract int getOverlayType() throws RemoteException;

	public abstract void destroy();

	public abstract float getZIndex() throws RemoteException;

	/**
	 * Compares against any BaseOverlay, not only one of the same type.
	 */
	public abstract boolean isSameOverlay(BaseOverlay other) throws RemoteException;

}
