package com.autonavi.amap.mapcore.interfaces;

import android.os.RemoteException;

/**
 * Map界面元素控制设置接口类
 */
public interface UiSettings {

	/**
	 * 设置logo位置
	 */
	public abstract void setLogoPosition(int position) throws RemoteException;

	/**
	 * 返回缩放按钮是否可用的标志
	 */
	public abstract boolean isZoomControlsEnabled() throws RemoteException;

	/**
	 * 设置缩放按钮是否可用
	 */
	public abstract void setZoomControlsEnabled(boolean enabled)  throws RemoteException;

	/**
	 * 返回通过手势平移地图的可用性
	 */
	public abstract boolean isScrollGesturesEnabled()  throws RemoteException;

	/**
	 * 设置通过手势平移地图的可用性
	 */
	public abstract void setScrollGesturesEnabled(boolean enabled)  throws RemoteException;

	/**
	 * 返回改变地图倾斜角的手势可用性
	 */
	public abstract boolean isTiltGesturesEnabled() throws RemoteException;

	/**
	 * 设置改变地图倾斜角的手势可用性
	 */
	public abstract void setTiltGesturesEnabled(boolean enabled)  throws RemoteException;

	/**
	 * 返回地图旋转手势的可用性
	 */
	public abstract boolean isRotateGesturesEnabled()  throws RemoteException;

	/**
	 * 设置地图旋转手势的可用性
	 */
	public abstract void setRotateGesturesEnabled(boolean enabled)  throws RemoteException;

	/**
	 *返回手势缩放地图的可用性
	 */
	public abstract boolean isZoomGesturesEnabled();

	/**
	 * 设置手势缩放地图的可用性
	 */
	public abstract void setZoomGesturesEnabled(boolean enabled)  throws RemoteException;
	/**
	 *返回全部手势可用性
	 */
	public abstract boolean isAllGesturesEnabled()  throws RemoteException;
	/**
	 * 设置全部手势可用性
	 */
	public abstract void setAllGesturesEnabled(boolean enabled)  throws RemoteException;
	/**
	 * 设置室内地图楼层控件是否可用
	 */
	public abstract void setIndoorSwitchEnabled(boolean enabled)  throws RemoteException;

}
