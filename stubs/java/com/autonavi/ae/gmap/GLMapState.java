// Stand-in for the AMap 3D SDK's map state (the SDK is not served by any registry); written from
// the calls of the com.autonavi.amap.mapcore.animation classes. It keeps the camera values in plain
// fields and maps screen points to 20-level map pixels linearly around the centre; no engine.
package com.autonavi.ae.gmap;

import android.graphics.Point;
import android.graphics.PointF;

public class GLMapState {
    private double centerX;
    private double centerY;
    private float zoom;
    private float angle;
    private float cameraDegree;

    private double pixelScale() {
        return Math.pow(2, 20 - zoom);
    }

    /** Screen pixel to 20-level map pixel. */
    public void screenToP20Point(int screenX, int screenY, Point out) {
        out.x = (int) Math.round(centerX + screenX * pixelScale());
        out.y = (int) Math.round(centerY + screenY * pixelScale());
    }

    /** 20-level map pixel to a point relative to the map centre. */
    public void p20ToMapPoint(int p20X, int p20Y, PointF out) {
        out.x = (float) (p20X - centerX);
        out.y = (float) (p20Y - centerY);
    }

    public void setMapGeoCenter(double x, double y) {
        centerX = x;
        centerY = y;
    }

    public Point getMapGeoCenter() {
        return new Point((int) Math.round(centerX), (int) Math.round(centerY));
    }

    public float getMapZoomer() {
        return zoom;
    }

    public void setMapZoomer(float zoom) {
        this.zoom = zoom;
    }

    public float getMapAngle() {
        return angle;
    }

    public void setMapAngle(float angle) {
        this.angle = angle;
    }

    public float getCameraDegree() {
        return cameraDegree;
    }

    public void setCameraDegree(float cameraDegree) {
        this.cameraDegree = cameraDegree;
    }

    /** The engine recomputes its matrices here; this stand-in has none. */
    public void recalculate() {
    }
}
