/*
 * Handles reverse geocode replies for the location page. It hides the loader on every reply. On a
 * successful reply it stores the POI list in the activity, replaces locationNames with those
 * names, and posts the adapter refresh to the UI thread. The stored poiList is what the activity
 * rebuilds names from when the search text is cleared.
 */
package com.jalrirex.tipster.act.add;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import core.util.base.ObjectUtils;

/**
 * 根据经纬度获取地址
 */
class ReverseGeocodeListener implements OnGetGeoCoderResultListener {

    final TipsterLocationActivity activity;
    
    ReverseGeocodeListener(TipsterLocationActivity a){
        activity = a;
    }
                
    
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }
    
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Hidden first, so a failed or empty reply still ends the loading state.
        activity.loadingView.hide();
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            
            // Stored even when empty; updateLocationNames then finds nothing and leaves the
            // current list alone.
            activity.poiList = result.getPoiList();
            if(ObjectUtils.isNotEmpty(activity.poiList) && activity.poiList.size() > 0  ){
                activity.locationNames.clear();
                
                for(PoiInfo poiInfo : activity.poiList){
                    activity.locationNames.add(poiInfo.name);
                }
                
                // refreshList touches the adapter, so it is posted to the UI thread instead of
                // being called from this callback.
                activity.runOnUiThread(new NotifyAdapterRunnable(this));
                
            }
            
        }
    }
}
