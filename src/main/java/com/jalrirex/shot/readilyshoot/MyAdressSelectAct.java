/*
 * Lists places near the user's current position so one can be picked. Location comes from a shared
 * LocationHelper client, which is started in onStart and stopped in onStop. Each new position is
 * reverse-geocoded on a background thread by LocateRunnable. GeoCodeCallback fills poiList and
 * sends message 1 to the handler, which hands the list to the adapter. Item taps and the header's
 * cancel button go to PoiItemClickListener and AddressSelectHeaderListener.
 */
package com.jalrirex.shot.readilyshoot;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.LocationHelper;
import com.jalrirex.shot.R;
import com.jalrirex.shot.readilyshoot.adapter.PoiAdapter;

import core.util.base.ObjectUtils;

import java.util.ArrayList;

/**
 * 选择当前位置附近的地址
 *
 */
public class MyAdressSelectAct extends BaseActivity {
    public HeaderView header;
    private ListView listView;

    /**
     * poiList is filled by GeoCodeCallback and read by PoiListHandler; it is created in initData.
     */
    ArrayList<PoiInfo> poiList;
    PoiAdapter poiAdapter;
    /**
     * Built during construction on the activity's thread, so handleMessage runs there even when
     * messages are sent from other threads.
     */
    Handler handler = new PoiListHandler(this);
    /**
     * 定位相关
     */
    private LocationClient locationClient;
    private LocationReceiver locationListener;
    /**
     * Holds the last location accepted by LocationReceiver. It is reset to null on every onStart,
     * so the first fix after a restart is always geocoded.
     */
    BDLocation location;
    /**
     * 地址解析
     */
    private GeoCoder geoCoder;
    /**
     * Built during construction with this activity, so GeoCodeCallback can reach loadingView,
     * poiList and handler.
     */
    OnGetGeoCoderResultListener geoCodeListener = new GeoCodeCallback(this);

    LoadingView loadingView;

    /**
     * The null check keeps one GeoCoder per activity, with the callback attached once.
     */
    private void initGeoCoder() {
        if (geoCoder == null) {
            this.geoCoder = GeoCoder.newInstance();
            this.geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Must run after initView, because it sets the adapter on listView.
     */
    public void initData() {
        poiList = new ArrayList<>();
        poiAdapter = new PoiAdapter(this);
        listView.setAdapter(poiAdapter);
        this.locationListener = new LocationReceiver();
        initGeoCoder();
    }

    /**
     * Header and list listeners are wired here; pageName must be set beforehand, because it
     * becomes the header title.
     */
    public void initView() {
        header = (HeaderView) findViewById(R.id.header_view);
        listView = (ListView) findViewById(R.id.listview);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        header.setBackground(R.color.white);
        header.setStatusBarColor(context, getResources().getColor(R.color.white));
        header.setTitle(pageName);
        header.setLeftName("取消");
        header.leftImg.setVisibility(View.GONE);
        header.setTitleColor(getResources().getColor(R.color.app_config_text_title_color));
        header.setLeftTextColor(getResources().getColor(R.color.app_config_text_main_body_color));
        header.setClickCallback(new AddressSelectHeaderListener(this));

        listView.setOnItemClickListener(new PoiItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myadress_select);
        // Set before initView so the header shows this title.
        pageName = "我在这里";
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The client is the shared one held by LocationHelper, so this activity only registers and
        // unregisters its own listener on it.
        locationClient = LocationHelper.client;
        locationClient.registerLocationListener(locationListener);
        int from = getIntent().getIntExtra("from", 0);
        if (from == 0) {
            this.locationClient.setLocOption(this.locationClient.getLocOption());
        } else if (from == 1) {
            this.locationClient.setLocOption(this.locationClient.getLocOption());
        }
        // location is cleared before start so that no earlier fix can suppress the first result as
        // a duplicate.
        loadingView.showLoading();
        location = null;
        locationClient.start();
    }

    @Override
    protected void onStop() {
        // The listener is removed before the shared client is stopped, so no callback reaches a
        // stopped activity.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        super.onStop();
    }

    /**
     * Does nothing for a null location. geoCoder must already exist from initData, and the result
     * arrives in GeoCodeCallback.
     */
    void reverseGeocode(BDLocation location) {
        // Reverse Geo code
        if (!ObjectUtils.isNotEmpty(location)) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng).newVersion(1));
    }

    /**
     * Receives fixes from the location client and starts a geocode only when the position has
     * changed.
     */
    public class LocationReceiver implements BDLocationListener {
        // 供 LocateRunnable 访问所属的 Activity
        final MyAdressSelectAct activity = MyAdressSelectAct.this;

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // Any non-null fix ends the loading state, even one that is then skipped as a
            // duplicate.
            dismissLoading();
            // A fix with the same latitude and longitude as the stored one is ignored, so repeated
            // fixes do not repeat the lookup.
            if (MyAdressSelectAct.this.location != null && MyAdressSelectAct.this.location.getLatitude() == location.getLatitude() && MyAdressSelectAct.this.location.getLongitude() == location.getLongitude()) {
                return;
            }
            // Stored before the thread starts, because LocateRunnable reads activity.location
            // rather than this parameter.
            MyAdressSelectAct.this.location = location;
            // 百度地图返回来的信息
            new Thread(new LocateRunnable(this)).start();
        }
    }
}
