/*
 * Returns a Tile for a given point and switches tile visibility.
 */
package com.autonavi.amap.mapcore.interfaces;

import com.amap.api.maps.model.Tile;

public interface TileProvider {

	public abstract Tile getTile(com.autonavi.amap.mapcore.FPoint lb);

	public abstract void setTileVisible(boolean visible);

}
