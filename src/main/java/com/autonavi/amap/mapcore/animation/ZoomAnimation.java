/*
 * Changes the zoom level by a delta and clamps the result to 0 through 65. A zoom-out that starts
 * above 40 and stays above 40 snaps down to 40. Instances are pooled through obtain and recycle.
 */
package com.autonavi.amap.mapcore.animation;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.ae.gmap.maploader.Pools;

public class ZoomAnimation extends MapAnimation {
  private static final Pools.SynchronizedPool<ZoomAnimation> pool = new Pools.SynchronizedPool<>(256);
  public float zoomDelta = 0.0F;

  public ZoomAnimation(int type, float animZoomScale) {
    super(type);
    this.zoomDelta = animZoomScale;
  }

  public static ZoomAnimation obtain(int type, float animZoomScale) {
    ZoomAnimation item = pool.acquire();
    if (item == null) {
      item = new ZoomAnimation(type, animZoomScale);
    } else {
      item.reset();
    }
    // Runs on both branches, so a new instance goes through init twice with the same values.
    item.init(type, animZoomScale);
    return item;
  }

  private void init(int type, float animZoomScale)
  {
    setType(type);
    this.zoomDelta = animZoomScale;
  }

  public static void clearPool()
  {
    pool.destory();
  }

  public void recycle()
  {
    pool.release(this);
  }

  @Override
  public void apply(GLMapState mapState) {
    float newZoom = mapState.getMapZoomer() + this.zoomDelta;
    // Current 50 with delta -5 gives 45, which the third branch turns into 40. Current 50 with
    // delta +3 stays at 53.
    if (newZoom < 0.0F) {
		newZoom = 0.0F;
	}else if (newZoom > 65.0F)
    {
      newZoom = 65.0F;
    } else if (mapState.getMapZoomer() > 40.0F && newZoom > 40.0F && mapState.getMapZoomer() > newZoom)
    {
      newZoom = 40.0F;
    }

    mapState.setMapZoomer(newZoom);
    mapState.recalculate();
  }
}
