// Stand-in for the AMap 3D SDK's base type of queued map-state changes (SDK not served by any
// registry). The app's copy (MapAnimation) supplies all members itself.
package com.autonavi.ae.gmap;

public abstract class AbstractMapMessage {
}
