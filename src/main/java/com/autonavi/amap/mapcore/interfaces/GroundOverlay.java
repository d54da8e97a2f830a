/*
 * Marker type; it adds nothing to BaseOverlay.
 */
package com.autonavi.amap.mapcore.interfaces;

public interface GroundOverlay extends BaseOverlay{

}
