/*
 * Drives the Baidu location client and publishes the latest fix through public static fields.
 * startLocation initializes the SDK, stops any previous client and starts a new one. That client
 * uses GPS, bd09ll coordinates, a 1000 ms scan span and address lookup. LocationReceiver copies
 * the first non-null result into the static fields and then stops the shared client.
 */
package com.jalrirex.app.common.util;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.jalrirex.app.common.ui.BaseApplication;

public class LocationHelper {

    // （对外的）当前位置的经纬度
    public static String lngLat = "0:0";
    public static String address = "";
    public static String city = "";
    public static String district = "";

    public static LocationClient client;



    public static void initSdk(Context context) {

        SDKInitializer.initialize(context);

        Log.d("LocationHelper", "initEngineManager");

    }


    /**
     * 初始化并启动定位
     */
    public static void startLocation() {
        SDKInitializer.initialize(BaseApplication.getInstance());

        // Stopping the previous client keeps two clients from reporting into the same static
        // fields.
        if (client != null) {
            client.stop();
        }

        //声明LocationClient类
        client = new LocationClient(BaseApplication.getInstance());
        //注册监听函数
        client.registerLocationListener(new LocationReceiver());

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        client.setLocOption(option);

        //发起定位请求
        client.start();
    }

    public static class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }

            // Address, city and district are taken as the SDK reports them and may be null when no
            // address is resolved.
            lngLat = location.getLongitude() + ":" + location.getLatitude();
            address = location.getAddrStr();
            city = location.getCity();
            district = location.getDistrict();
            //关闭定位
            client.stop();
        }
    }

}
