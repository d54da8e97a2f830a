/*
 * PointOverlay that shows text, with title, snippet, style, background toggle and a list of
 * TextOptions entries.
 */
package com.autonavi.amap.mapcore.interfaces;

import android.os.RemoteException;

import java.util.ArrayList;

public interface TextOverlay extends PointOverlay{

	public abstract String getTitle() throws RemoteException;

	public abstract void setTextStyle(com.amap.api.maps.model.TextOptions textStyle) throws RemoteException;

	public abstract void setBackgroundVisible(boolean isBGVisible) throws RemoteException;

	public abstract String getSnippet() throws RemoteException;

	public abstract boolean isExpanded();

	/**
	 * Returns an ArrayList rather than a List, so implementations are held to that class.
	 */
	public abstract ArrayList<com.amap.api.maps.model.TextOptions> getItems() throws RemoteException;

}
