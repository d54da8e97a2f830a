/*
 * Drawable element: render draws it, setDrawEnabled switches drawing, and it exposes visibility
 * and alpha.
 */
package com.autonavi.amap.mapcore.interfaces;

/**
 *
 * 显示类接口
 */
public interface Renderable {

	public abstract boolean isVisible();

	public abstract void render();


	/**
	 * 设置是否绘制
	 */
	public abstract void setDrawEnabled(boolean needDraw);

	/**
	 * 获取透明度
	 */
	public abstract float getAlpha();
}
