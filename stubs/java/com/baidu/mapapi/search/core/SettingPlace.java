// Part of the Baidu search stand-in (com.baidu.mapapi.search): the place every search finds, the
// position from the setting (com.baidu.location.LocationSetting).
package com.baidu.mapapi.search.core;

import android.content.Context;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class SettingPlace {
    /** Set by SDKInitializer.initialize; without it searches find nothing. */
    public static Context context;

    public static List<PoiInfo> places() {
        List<PoiInfo> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        LocationSetting s = LocationSetting.of(context);
        PoiInfo poi = new PoiInfo();
        poi.name = s.place;
        poi.address = s.address;
        poi.location = new LatLng(s.latitude, s.longitude);
        list.add(poi);
        return list;
    }
}
