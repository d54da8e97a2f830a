/*
 * Fragment-style host for a map. It takes a context and options through init, hands out its
 * MapDelegate, and takes Android lifecycle callbacks; each of those declares RemoteException.
 */
package com.autonavi.amap.mapcore.interfaces;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface MapFragment {

	public void setContext(Context context);

	public void setVisibility(int visible);
	/**
	 * Takes the hosting Activity, map options and any saved state.
	 */
	public void init(Activity activity, com.amap.api.maps.AMapOptions options,
			Bundle savedInstanceState) throws RemoteException;

	public MapDelegate getMapDelegate() throws RemoteException;


	/**
	 * Follows the Android fragment lifecycle order: create, start, resume, pause, destroy.
	 */
	public void onCreate(Bundle savedInstanceState) throws RemoteException;
	public void onStart() throws RemoteException;
	public void onSaveInstanceState(Bundle outState) throws RemoteException;
	public void onDestroy() throws RemoteException;
	public void onLowMemory() throws RemoteException;
	public void onPause() throws RemoteException;
	public void onResume() throws RemoteException;

	/**
	 * Same parameters as a fragment's onCreateView.
	 */
	public View createView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle bundle) throws RemoteException ;

}
