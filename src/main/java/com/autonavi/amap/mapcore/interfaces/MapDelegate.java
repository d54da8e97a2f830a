/*
 * Core map contract. It covers rendering (requestRender, queueEvent, the GL surface callbacks),
 * engine and state access, display toggles such as traffic, compass and scale, overlay creation,
 * lifecycle (pause, destroy) and touch input. Many getters and setters declare RemoteException.
 */
package com.autonavi.amap.mapcore.interfaces;

import android.location.Location;
import android.os.Handler;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.ae.gmap.gloverlay.BaseMapOverlay;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * MapDelegate是amap的一些基础接口
 */
public interface MapDelegate {
	public Handler getHandler();
	public long getElapsedTime(int ms);
	public int getZoomLevel();
	public int getViewWidth() throws RemoteException;
	public View getView() throws RemoteException;
	public float getMaxZoom();
	public float getMinZoom();
	public long getTimestamp();

	public int getRenderMode();
	/**
	 * 请求渲染
	 */
	public void requestRender();

	/**
	 * 向队列投递任务
	 */
	public void queueEvent(Runnable r);

	public void setOverlayStyle(int style, com.autonavi.ae.gmap.gloverlay.GLTextureProperty overlayStyle);

	public void setMapListener(MapListener listener) throws RemoteException;


	public void setViewMode(int viewMode);


	public void pause();

	public com.autonavi.ae.gmap.GLMapEngine getMapEngine();

	public void updateMap();

	/**
	 * 设置比例Scale的显示
	 *
	 */
	public void setScaleEnabled(boolean enabled);

	public void setTrafficEnabled(boolean enabled) throws RemoteException;

	public boolean isTrafficEnabled() throws RemoteException;

	public void setCompassEnabled(boolean enabled) throws RemoteException;



	/**
	 * Puts in a full GLMapState object, which the animation classes change through apply.
	 */
	public void setMapState(GLMapState mapState);
	public void addBaseOverlay(BaseMapOverlay baseMapOverlay);

	/**
	 * These three callbacks match the signatures of Android's GLSurfaceView.Renderer.
	 */
	public void onDrawFrame(GL10 gl);
	public void onSurfaceCreated(GL10 gl, EGLConfig config);
	public void onSurfaceChanged(GL10 gl, int width, int height);
	public int getMapMode();

	public void setMapStyle(int mapStyle);

	public void setLanguage(int lang) throws RemoteException;

	public boolean isMapReady();

	public void refresh();

	public void clear() throws RemoteException;

	public void destroy();

	public Location getMyLocation() throws RemoteException;

	public com.amap.api.maps.UiSettings getSettings() throws RemoteException;

	public com.amap.api.maps.model.Marker addMarker(com.amap.api.maps.model.MarkerOptions options) throws RemoteException;

	public Polyline addPolyline(PolylineOptions options) throws RemoteException;

	public com.amap.api.maps.model.CameraPosition getMapCamera() throws RemoteException;

	/**
	 * Same signature as View.onTouchEvent; the boolean reports whether the event was handled.
	 */
	public boolean onTouchEvent(MotionEvent motionEvent);
}
