/*
 * Base class for map camera messages that change a GLMapState when apply is called. It holds the
 * viewport size, an instant flag and an optional alternate anchor pixel. reset zeroes every field,
 * type included, so pooled subclasses call init after reset to restore it. computeAnchor turns a
 * screen pixel into the map's P20 coordinates.
 */
package com.autonavi.amap.mapcore.animation;

import com.autonavi.ae.gmap.GLMapState;
import com.autonavi.ae.gmap.AbstractMapMessage;
import com.autonavi.amap.mapcore.FPoint;

public abstract class MapAnimation extends AbstractMapMessage {
	 public int width = 0;
	 public int height = 0;
	 public boolean instant = false;
	 public boolean useAlt = false;
	 public int altX;
	 public int altY;

	 private int type = 0;

	 public MapAnimation(int type) {
		 this.type = type;
	 }

	 public void setType(int type) {
		 this.type = type;
	 }

	 /**
	  * Also zeroes type, so a reused instance reads type 0 until setType runs again.
	  */
	 public void reset() {
		 this.width = 0;
		 this.height = 0;
		 this.type = 0;
		 this.instant = false;
		 this.useAlt = false;
		 this.altX = 0;
		 this.altY = 0;
	 }

	 /**
	  * p1 is handed back with p1.recycle() once its x and y are read. outputPoint stays owned by the
	  * caller.
	  */
	 protected void computeAnchor(GLMapState mapState, int screenX, int screenY, FPoint outputPoint)
	 {
	 	// Comes from the IPoint pool, so the recycle call below must run on every path.
	 	com.autonavi.amap.mapcore.IPoint p1 = com.autonavi.amap.mapcore.IPoint.obtain();

	 	mapState.screenToP20Point(screenX, screenY, p1);
	 	outputPoint.x = p1.x;
	 	outputPoint.y = p1.y;

	 	p1.recycle();
	 }

	 public int getType() {
		 return type;
	 }

	 public abstract void apply(GLMapState mapState);
}
