/*
 * BaseOverlay extended with stroke, fill, center and radius for circle-like shapes.
 */
package com.autonavi.amap.mapcore.interfaces;

import android.os.RemoteException;

public interface ShapeOverlay extends BaseOverlay{

	public abstract int getStrokeColor()  throws RemoteException;

	public abstract void setStrokeColor(int color)   throws RemoteException;

	/**
	 * The radius goes in as a double but comes back from getRadius as a float, so precision can be
	 * lost.
	 */
	public abstract void setRadius(double radius)   throws RemoteException;

	public abstract void setCenter(com.amap.api.maps.model.LatLng centerLatLng)   throws RemoteException;

	public abstract float getRadius()  throws RemoteException;

	public abstract void setStrokeWidth(float width)   throws RemoteException;

	public abstract void setFillColor(int argb)     throws RemoteException;

	public abstract int getFillColor()  throws RemoteException;
}
