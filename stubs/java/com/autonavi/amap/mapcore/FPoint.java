// Stand-in for the AMap 3D SDK's float map point (SDK not served by any registry).
package com.autonavi.amap.mapcore;

import android.graphics.PointF;

public class FPoint extends PointF {
    public static FPoint obtain() {
        return new FPoint();
    }

    /** The SDK pools its points; this stand-in lets the collector take them. */
    public void recycle() {
    }
}
