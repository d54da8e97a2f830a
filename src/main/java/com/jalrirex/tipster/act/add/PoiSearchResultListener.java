/*
 * Fills the location list from a nearby keyword search. A result with points of interest replaces
 * locationNames in place with their names, in result order, and refreshes the adapter. The detail
 * and indoor callbacks do nothing.
 */
package com.jalrirex.tipster.act.add;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 周边地理位置获取结果
 */
class PoiSearchResultListener implements OnGetPoiSearchResultListener {
    
    final TipsterLocationActivity activity;
    
    PoiSearchResultListener(TipsterLocationActivity a){
        activity = a;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or an empty POI list returns early, keeping the names from the previous
        // search or geocode.
        if(ObjectUtils.isNotEmpty(poiResult) && ObjectUtils.isNotEmpty(poiResult.getAllPoi()) ){
            List<PoiInfo> poiList = poiResult.getAllPoi();
            // Cleared and refilled in place because the adapter holds this same list instance.
            activity.locationNames.clear();
            for(PoiInfo poiInfo : poiList){
                activity.locationNames.add(poiInfo.name);
            }
            // Called directly here, whereas the geocode listener posts its refresh to the UI
            // thread.
            activity.refreshList();
        }
    }
    
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }
    
    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
    }
    
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }
}
