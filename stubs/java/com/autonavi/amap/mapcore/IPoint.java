// Stand-in for the AMap 3D SDK's integer map point (SDK not served by any registry).
package com.autonavi.amap.mapcore;

import android.graphics.Point;

public class IPoint extends Point {
    public static IPoint obtain() {
        return new IPoint();
    }

    /** The SDK pools its points; this stand-in lets the collector take them. */
    public void recycle() {
    }
}
