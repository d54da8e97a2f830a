/*
 * Tilts the camera by a delta degree. Unless the step is instant, it keeps an offset pixel
 * anchored, using the same move, apply and reflect-back steps as the rotation animation. useAlt,
 * altX and altY are not read here. Instances are pooled through obtain and recycle.
 */
package com.autonavi.amap.mapcore.animation;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.ae.gmap.maploader.Pools;
import com.autonavi.amap.mapcore.FPoint;

public class TiltAnimation extends MapAnimation {
  private static final Pools.SynchronizedPool<TiltAnimation> pool = new Pools.SynchronizedPool<>(256);
  public float tilt = 0.0F;
  public int offsetX = 0;
  public int offsetY = 0;

  public TiltAnimation(int type, float animTilt, int animX, int animY) {
    super(type);
    init(type, animTilt, animX, animY);
  }

  /**
   * reset clears instant, so set it after obtain when needed.
   */
  public static TiltAnimation obtain(int type, float animTilt, int animX, int animY) {
    TiltAnimation item = pool.acquire();
    if (item == null) {
      item = new TiltAnimation(type, animTilt, animX, animY);
    } else {
      item.reset();
      item.init(type, animTilt, animX, animY);
    }
    return item;
  }

  private void init(int type, float animTilt, int animX, int animY)
  {
    setType(type);
    this.tilt = animTilt;
    this.offsetX = animX;
    this.offsetY = animY;
  }

  public static void clearPool()
  {
    pool.destory();
  }

  public void recycle()
  {
    pool.release(this);
  }

  /**
   * Shared by the instant path and the anchored path, so both apply the same delta.
   */
  private void applyTilt(GLMapState mapState) {
    float angle = this.tilt;
    // The delta is added to mapState.getCameraDegree() with no range check: 30 plus 10 passes 40 to setCameraDegree.
    float oAngle = mapState.getCameraDegree() + angle;

    mapState.setCameraDegree(oAngle);
    mapState.recalculate();
  }

  @Override
  public void apply(GLMapState mapState) {
    // The instant path skips anchoring completely, even when offsets are set.
    if (this.instant) {
      applyTilt(mapState);
      return;
    }

    int fx = this.offsetX;
    int fy = this.offsetY;

    FPoint focusPoint = null;
    FPoint mapFocusPoint = null;

    // Both points are obtained only when a coordinate is positive and recycled at the end.
    if ((fx > 0) || (fy > 0)) {
      focusPoint = FPoint.obtain();
      mapFocusPoint = FPoint.obtain();

      computeAnchor(mapState, fx, fy, focusPoint);
      mapState.setMapGeoCenter(focusPoint.x, focusPoint.y);
    }

    applyTilt(mapState);

    if ((fx > 0) || (fy > 0)) {
      computeAnchor(mapState, fx, fy, mapFocusPoint);
      // With focus (200,300) and post-tilt point (200,320), the new center is (200,280).
      mapState.setMapGeoCenter(focusPoint.x * 2 - mapFocusPoint.x, focusPoint.y * 2 - mapFocusPoint.y);
      mapState.recalculate();
    }

    if (focusPoint != null) {
      focusPoint.recycle();
    }
    if (mapFocusPoint != null)
      mapFocusPoint.recycle();
  }
}
