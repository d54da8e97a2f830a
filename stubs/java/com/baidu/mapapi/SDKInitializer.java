// Stand-in for the Baidu map SDK (com.baidu.mapapi): keeps the context that the search stand-ins
// read the position setting with.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.search.core.SettingPlace;

public class SDKInitializer {
    public static void initialize(Context context) {
        SettingPlace.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
