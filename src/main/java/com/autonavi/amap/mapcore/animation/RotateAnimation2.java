/*
 * Rotates the map by a delta angle. Unless the step is instant, it keeps a chosen screen pixel
 * anchored. Instances come from a shared pool through obtain and go back through recycle. apply
 * moves the center to the anchor, rotates, then shifts the center back by how far the anchor
 * moved.
 */
package com.autonavi.amap.mapcore.animation;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.ae.gmap.maploader.Pools;
import com.autonavi.amap.mapcore.FPoint;

public class RotateAnimation2 extends MapAnimation {
  private static final Pools.SynchronizedPool<RotateAnimation2> pool = new Pools.SynchronizedPool<>(256);
  public int offsetX = 0;
  public int offsetY = 0;
  public float rotation = 0.0F;

  public RotateAnimation2(int type, float animRotation, int animX, int animY) {
    super(type);
    init(type, animRotation, animX, animY);

    this.rotation = animRotation;
    this.offsetX = animX;
    this.offsetY = animY;
  }

  /**
   * A pooled instance is reset before init, which clears instant and useAlt, so callers set those
   * after obtain.
   */
  public static RotateAnimation2 obtain(int type, float animRotation, int animX, int animY) {
    RotateAnimation2 item = pool.acquire();
    if (item == null) {
      item = new RotateAnimation2(type, animRotation, animX, animY);
    } else {
      item.reset();
      item.init(type, animRotation, animX, animY);
    }
    return item;
  }

  private void init(int type, float animRotation, int animX, int animY)
  {
    setType(type);
    this.rotation = animRotation;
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

  @Override
  public void apply(GLMapState mapState) {
    float angle = this.rotation;
    // The delta is added with no wrap, so 350 plus 20 passes 370 to setMapAngle.
    float oAngle = mapState.getMapAngle() + angle;

    if (this.instant) {
      mapState.setMapAngle(oAngle);
      mapState.recalculate();
      return;
    }

    int fx = this.offsetX;
    int fy = this.offsetY;

    FPoint focusPoint = null;
    FPoint mapFocusPoint = null;

    // The alternate anchor replaces the offset whenever useAlt is set.
    if (this.useAlt) {
      fx = this.altX;
      fy = this.altY;
    }

    // Anchoring runs only if a coordinate is positive; with (0,0) the map rotates about its
    // current center.
    if ((fx > 0) || (fy > 0)) {
      focusPoint = FPoint.obtain();
      mapFocusPoint = FPoint.obtain();

      computeAnchor(mapState, fx, fy, focusPoint);
      mapState.setMapGeoCenter(focusPoint.x, focusPoint.y);
    }

    mapState.setMapAngle(oAngle);
    mapState.recalculate();

    if ((fx > 0) || (fy > 0)) {
      computeAnchor(mapState, fx, fy, mapFocusPoint);
      // Reflects the post-rotation point through the pre-rotation one: focus (100,100) and new
      // (110,100) give center (90,100).
      mapState.setMapGeoCenter(focusPoint.x * 2 - mapFocusPoint.x, focusPoint.y * 2 - mapFocusPoint.y);
      mapState.recalculate();
    }

    // Both points are either null together or set together. Each one is handed back with recycle().
    if (focusPoint != null) {
      focusPoint.recycle();
    }
    if (mapFocusPoint != null)
      mapFocusPoint.recycle();
  }
}
