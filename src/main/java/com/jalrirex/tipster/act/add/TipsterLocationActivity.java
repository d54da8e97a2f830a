/*
 * Location picker for the add page. onCreate builds the header, views and list, then sets up POI
 * search and the geocoder and starts locating. Each fix is stored and reverse geocoded on a new
 * thread, and the reply fills locationNames with nearby names. Typing runs a 3 km nearby keyword
 * search around the last fix or a shared fallback coordinate, and clearing the text restores the
 * geocode names. Tapping a row returns the chosen name as the result. locationNames is shared with
 * the adapter and the listeners, which all edit it in place.
 */
package com.jalrirex.tipster.act.add;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.LocationHelper;
import com.jalrirex.shot.R;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

public class TipsterLocationActivity extends BaseActivity {
    
    private HeaderView headerView; //标头
    private EditText searchEdit; //搜索内容
    private TextView cancelText; //取消
    private RecyclerView recyclerView; //列表View
    
    /**
     * Package-visible so the geocode listener can hide it when a reply arrives.
     */
    LoadingView loadingView;
    
    /**
     * Kept so a later startLocating can unregister the old listener before adding a new one.
     */
    private BDAbstractLocationListener locationListener; //监听地址改变

    //地址列表相关对象
    private LocationAdapter adapter;
    /**
     * The same instance the adapter displays; code must clear and refill it, never replace it.
     */
    List<String> locationNames = new ArrayList<>();

    /**
     * The latest POIs from a successful reverse geocode, read by updateLocationNames to restore
     * the list.
     */
    List<PoiInfo> poiList;

    // LBS
    private LocationClient locationClient;
    private GeoCoder geoCoder;
    private PoiSearch poiSearch = null;

    /**
     * The last fix received, preferred over LocationHelper.lngLat as the search center.
     */
    private BDLocation lastLocation;
    
    //POI信息搜索回调
    OnGetPoiSearchResultListener poiResultListener = new PoiSearchResultListener(this);
    //经纬度查询地址监听
    OnGetGeoCoderResultListener geoResultListener = new ReverseGeocodeListener(this);

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 初始化地址查询工具
     */
    private void initGeoCoder(){
        // Created only once; later calls keep the existing geocoder and its listener.
        if(null == geoCoder){
            geoCoder = GeoCoder.newInstance();//经纬度转换地址
            geoCoder.setOnGetGeoCodeResultListener(geoResultListener);
        }
    }

    private void initRecyclerView(){
        // The adapter gets the locationNames instance itself, which is why the listeners edit that
        // list in place.
        adapter = new LocationAdapter(context, locationNames);
        adapter.setListener(new LocationItemClickListener2(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 更新地址列表
     */
    private void updateLocationNames(){
        // Does nothing when no geocode POIs are stored, so the list keeps its current names.
        if(ObjectUtils.isNotEmpty(poiList) && poiList.size() > 0  ){
            locationNames.clear();
            for(PoiInfo poiInfo : poiList){
                locationNames.add(poiInfo.name);
            }
            refreshList();
        }
    }

    final void refreshList(){
        adapter.notifyDataSetChanged();
    }

    private void startLocating(){
        //开始获取位置信息
        locationClient = LocationHelper.client;
        // Unregistering first means repeated calls, such as from the cancel button, leave a single
        // listener on the shared client.
        if(null != locationListener){
            locationClient.unRegisterLocationListener(locationListener);
        }
        locationListener = new LocationListener();
        locationClient.registerLocationListener(locationListener);//注册监听函数

        // The from extra defaults to 0. Both 0 and 1 reapply the client's current option, and
        // other values leave the option untouched.
        int from = getIntent().getIntExtra("from", 0);
        if(0 == from){
            locationClient.setLocOption(locationClient.getLocOption());
        }else if (1 == from){
            locationClient.setLocOption(locationClient.getLocOption());
        }

        // The geocode listener hides this loader when its reply arrives.
        loadingView.showLoading();

        locationClient.start();
    }

    /**
     * 周边搜索
     * @param keyword
     */
    final void searchNearby(String keyword) {
        // An empty keyword restores the geocode names instead of searching.
        if(ObjectUtils.isNotEmpty(keyword)){
            LatLng latLng = buildSearchLocation();
            // With no usable coordinate, no search is sent and the list stays as it is.
            if(ObjectUtils.isNotEmpty(latLng)){
                //周边搜索
                PoiNearbySearchOption option = new PoiNearbySearchOption();//创建PoiNearbySearchOption对象
                option.keyword(keyword);//设置检索关键字
                option.sortType(PoiSortType.distance_from_near_to_far);//设置排序类型
                option.location(latLng);//设置周边搜索中心点
                option.radius(3000);//设置查询范围
                option.pageCapacity(20);//设置每页容量
                // The result arrives in poiResultListener, which replaces locationNames.
                poiSearch.searchNearby(option);
            }
        }else{
            updateLocationNames();
        }
    }

    /**
     * 初始化搜索的坐标位置
     * @return
     */
    private LatLng buildSearchLocation(){
        String lngLat = null;
        if(ObjectUtils.isNotEmpty(lastLocation)){
            // Coordinates travel as a "longitude:latitude" string, for example 116.4:39.9.
            lngLat = lastLocation.getLongitude() + ":" + lastLocation.getLatitude();
        }else{
            lngLat = LocationHelper.lngLat;
        }

        // Rejects an empty value, the literal 0.0, and any string containing the text of
        // Double.MIN_VALUE, which is 4.9E-324.
        if(ObjectUtils.isNotEmpty(lngLat) &&
                !"0.0".equals(lngLat) &&
                !lngLat.contains(Double.MIN_VALUE +"") ){

            String[] lalo = lngLat.split(":");
            // Fewer than two parts returns null, and a non-numeric part throws
            // NumberFormatException. Latitude goes first into LatLng, so 116.4:39.9 becomes
            // LatLng(39.9, 116.4).
            if(lalo.length >= 2){
                String lo = lalo[0];
                String la = lalo[1];
                return new LatLng(Double.parseDouble(la), Double.parseDouble(lo));
            }
        }
        return null;
    }

    /**
     * The search and the geocoder must exist before startLocating, because each fix leads to
     * reverseGeocode on geoCoder.
     */
    public void initData()
    {
        //周边搜索
        poiSearch = PoiSearch.newInstance();//创建检索实例
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);

        //经纬度查询地址
        initGeoCoder();
        //开始获取位置信息
        startLocating();
    }

    public void initView()
    {
        searchEdit = (EditText) findViewById(R.id.location_seach_et);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        cancelText = (TextView) findViewById(R.id.cancel_tv);
        // The activity itself handles this click in onClick.
        cancelText.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.location_rv);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clearing the text already fires the watcher, which restores the names in the same way;
        // startLocating then requests a fresh fix.
        if(R.id.cancel_tv == id){
            hideKeyboard();
            searchEdit.setText("");
            //更新地址列表
            updateLocationNames();
            startLocating();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_tipster_activity_tipster_location);
        // Views and the adapter are built before initData, because location and geocode callbacks
        // use loadingView and the adapter.
        initHeader();
        initView();
        initRecyclerView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Releases the search and geocoder created in initData.
        poiSearch.destroy();
        geoCoder.destroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //释放定位
        locationClient.unRegisterLocationListener(locationListener);//注销掉监听
        locationClient.stop();//停止位置服务
    }

    protected void initHeader()
    {
        headerView = (HeaderView) findViewById(R.id.header_view);
        // The left button is hidden, so the close icon on the right is the header's only way out.
        headerView.setLeftVisibility(false);
        headerView.setTitle("事件地点");
        headerView.setRightIcon(R.drawable.common_icon_close_white, (int) getResources().getDimension(R.dimen.dp32), (int) getResources().getDimension(R.dimen.dp20));
        headerView.setClickCallback(new HeaderCallback(this));
    }

    /**
     * 根据经纬度查询地址
     * @param location
     */
    void reverseGeocode(BDLocation location){
        // A null location is ignored.
        if(!ObjectUtils.isNotEmpty(location)){
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The reply goes to geoResultListener, registered in initGeoCoder.
        geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(latLng).newVersion(1));
    }

    ///* 内部类 *///

    /**
     * BAIDU LBS
     * 定位结果监听
     */
    public class LocationListener extends BDAbstractLocationListener {
        
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null) {
                // Null fixes are skipped without dismissing the loading state.
                return;
            }
            dismissLoading();
            
            // Stored before geocoding so later keyword searches center on this fix.
            lastLocation = location;
            // Each fix starts its own thread to send the geocode request.
            new Thread(new LocationRunnable(TipsterLocationActivity.this, location)).start();
        }
        
    }
}
