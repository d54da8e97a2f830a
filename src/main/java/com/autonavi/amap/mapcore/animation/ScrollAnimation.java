/*
 * Pans the map so that a screen offset from the viewport center becomes the new geo center. It
 * uses width, height and the target offset, and finishes in a single recalculate. Instances are
 * pooled through obtain and recycle.
 */
package com.autonavi.amap.mapcore.animation;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.ae.gmap.maploader.Pools;

public class ScrollAnimation extends MapAnimation {
  private static final Pools.SynchronizedPool<ScrollAnimation> pool = new Pools.SynchronizedPool<>(1024);
  /**
   * Goes up once per constructor call, that is each time obtain finds the pool empty; nothing
   * shown lowers it.
   */
  static int instanceCount;
  public float targetX = 0.0F;
  public float targetY = 0.0F;

  public ScrollAnimation(int type, float animTargetX, float animTargetY) {
    super(type);
    this.targetX = animTargetX;
    this.targetY = animTargetY;
    instanceCount += 1;
  }

  /**
   * Unlike the other animations, obtain here is synchronized on the class.
   */
  public static synchronized ScrollAnimation obtain(int type, float animTargetX, float animTargetY) {
    ScrollAnimation item = pool.acquire();
    if (item == null) {
      item = new ScrollAnimation(type, animTargetX, animTargetY);
    } else {
      item.reset();
      item.init(type, animTargetX, animTargetY);
    }
    return item;
  }

  private void init(int type, float animTargetX, float animTargetY)
  {
    setType(type);
    this.targetX = animTargetX;
    this.targetY = animTargetY;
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
    // The casts truncate toward zero, so 12.9 becomes 12.
    int eX = (int)this.targetX; int eY = (int)this.targetY;

    // The integer shift halves the size: a width of 1081 gives 540. After reset the width is 0, so
    // the caller must set it.
    float tx = this.width >> 1;
    float ty = this.height >> 1;
    com.autonavi.amap.mapcore.IPoint geo = com.autonavi.amap.mapcore.IPoint.obtain();

    // With a 1080 by 1920 view and target (100,50), the map point under pixel (440,910) becomes
    // the geo center.
    mapState.screenToP20Point((int)(tx - eX), (int)(ty - eY), geo);
    mapState.setMapGeoCenter(geo.x, geo.y);

    mapState.recalculate();
    geo.recycle();
  }
}
