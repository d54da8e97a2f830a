// Stand-in for the AMap 3D SDK text overlay options (SDK not served by any registry). Only named as a type by
// the app's dead copy of com.autonavi.amap.mapcore.interfaces; no members are called.
package com.amap.api.maps.model;

public class TextOptions {
}
