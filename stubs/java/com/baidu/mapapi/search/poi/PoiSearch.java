// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.poi): a nearby search finds the place
// from the position setting (SettingPlace), reported on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SettingPlace;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final OnGetPoiSearchResultListener l = listener;
        if (l == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onGetPoiResult(new PoiResult(SettingPlace.places()));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
