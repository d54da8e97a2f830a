/*
 * Lets the user pick a media renderer on the local Wi-Fi and control playback on it. Device
 * discovery flows from a registry listener, handed to a bound service, into the device list view
 * on the UI thread. Clicking a device selects it, reads its volume and starts the first quality
 * URL. Renderer state changes arrive as broadcasts and become handler messages. The handler
 * updates the play button, the status text and the play state stored in ClingPlayControl, which
 * the play button and play() read back. Network callbacks switch between the searching status and
 * an error view that stops playback and clears the selected device.
 */
package com.syvorix.ui;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import core.util.base.Logger;

import com.jalrirex.app.base.util.net.NetStateChangeReceiver;
import com.jalrirex.app.base.util.net.NetStateListener;
import com.jalrirex.app.base.util.net.NetworkType;
import com.jalrirex.app.base.util.net.WifiUtils;
import com.syvorix.R;
import com.syvorix.control.ClingPlayControl;
import com.syvorix.control.callback.ControlCallback;
import com.syvorix.control.callback.ControlReceiveCallback;
import com.syvorix.entity.ClingDevice;
import com.syvorix.entity.ClingDeviceList;
import com.syvorix.entity.ClingVolumeResponse;
import com.syvorix.entity.IDevice;
import com.syvorix.entity.IResponse;
import com.syvorix.listener.BrowseRegistryListener;
import com.syvorix.listener.DeviceListChangedListener;
import com.syvorix.model.DLNABean;
import com.syvorix.model.MetaData;
import com.syvorix.model.QualityBean;
import com.syvorix.model.SeriesBean;
import com.syvorix.service.manager.ClingManager;
import com.syvorix.service.manager.SelectedDeviceManager;
import com.syvorix.ui.pop.DLNAQualityPop;
import com.syvorix.ui.pop.DLNASeriesGridPop;
import com.syvorix.ui.view.DLNAControlView;
import com.syvorix.ui.view.DLNADeviceView;
import com.syvorix.ui.view.DLNAErrorView;
import com.syvorix.util.ScreenUtil;
import com.syvorix.util.ServiceUtil;
import com.syvorix.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fourthline.cling.support.model.PositionInfo;

/**
 * Network changes reach onNetConnected and onNetDisconnected through NetStateListener, and the
 * three title-bar buttons route through onClick.
 */
public class DLNAActivity extends AppCompatActivity implements NetStateListener, View.OnClickListener{
    private ImageView mBackBtnImg;//返回按钮
    private ImageView mUpBtnImg;//缩小按钮
    private ImageView mQuitBtnImg;//退出按钮
    private ImageView mDeviceImg;//设备图片
    private TextView mDeviceNameTv;//设备名字
    private TextView mWifiNameTv;//wifi名字
    private FrameLayout mContentLayout;//内容布局
    private Context mContext;
    private DLNADeviceView mDeviceView;
    private DLNAControlView mControlView;
    private DLNAErrorView mErrorView;
    private DLNASeriesGridPop mSeriesGridPop;
    private DLNAQualityPop mQualityPop;
    private BroadcastReceiver mTransportStateBroadcastReceiver;
    /**
     * Height of the control view, read when a popup is first built and passed to its constructor;
     * a popup keeps the height from its first creation.
     */
    private int mPopHeight;
    /**
     * Built in initData before any device can be clicked; doConnect reads its first quality and
     * the popups read its series and quality lists.
     */
    private DLNABean dlnaBean;
    /**
     * Last known renderer volume and the base for the ±5 steps; written by getVolum, by a
     * successful setVolume and by VOLUME_ACTION messages.
     */
    private int mCurrnetVolume = 0;
    /**
     * Set by doConnect and by series selection, and replayed by the play button when playback is
     * resumed.
     */
    private String mCurrentUrl = "";//当前正在播放的url
    /**
     * Created with the activity so initListeners can attach its callback before bindServices hands
     * it to the service.
     */
    private BrowseRegistryListener mBrowseRegistryListener = new BrowseRegistryListener();
    /**
     * Message codes for InnerHandler: the broadcast receiver sends PLAY through TRANSITIONING and
     * VOLUME, failed play calls send ERROR, and GET_POSITION_INFO is only logged.
     */
    public static final int PLAY_ACTION = 161;
    public static final int PAUSE_ACTION = 162;
    public static final int STOP_ACTION = 163;
    public static final int TRANSITIONING_ACTION = 164;
    public static final int GET_POSITION_INFO_ACTION = 165;
    public static final int ERROR_ACTION = 166;
    public static final int VOLUME_ACTION = 167;

    /**
     * Created during activity construction on the main thread, so its messages are handled there;
     * callbacks from other threads post here rather than touching views.
     */
    private Handler mHandler = new InnerHandler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Translucent navigation lets the layout extend behind the navigation bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.dlna_activity);
        StatusBarUtils.setTransparent(this);
        // mContext must be set before initView, because setAnimator reads the screen height
        // through it.
        mContext = this;
        // initView comes first because the three view builders add into mContentLayout.
        // initErrorView must precede initData, since initData can call networkError, which shows
        // the error view.
        initView();
        initDeviceView();
        initControlView();
        initErrorView();
        initData();
        initListeners();
        // Binding after initListeners means discovery results already have a callback to land in.
        bindServices();
        registerReceivers();
        // Registration lives for the whole activity, while the listener itself is attached only
        // between onResume and onPause.
        NetStateChangeReceiver.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages keeps the handler from updating views after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        ServiceUtil.unbindeService(this);
        ServiceUtil.destory();
        // Pairs with registerReceivers in onCreate.
        unregisterReceiver(mTransportStateBroadcastReceiver);
        NetStateChangeReceiver.unregister(this);
    }

    @Override
    protected void onPause() {
        // Detaching here means network callbacks reach this activity only while it is resumed.
        NetStateChangeReceiver.removeListener(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetStateChangeReceiver.addListener(this);
    }



    @Override
    public void onNetConnected(NetworkType type) {
        Logger.debug("net connect");
        if(type == NetworkType.NETWORK_WIFI){
            setStatus(1);
            setWifiName();
        }else{
            networkError();
        }
    }

    @Override
    public void onNetDisconnected() {
        Logger.debug("net disconnect");
        networkError();
    }

    private void initView(){
        mBackBtnImg = findViewById(R.id.back_btn_img);
        mUpBtnImg = findViewById(R.id.up_btn_img);
        mQuitBtnImg = findViewById(R.id.quit_btn_img);
        mDeviceImg = findViewById(R.id.device_img);
        mDeviceNameTv = findViewById(R.id.device_name_tv);
        mWifiNameTv = findViewById(R.id.device_wifi_tv);
        mContentLayout = findViewById(R.id.content_layout);
        mBackBtnImg.setOnClickListener(this);
        mUpBtnImg.setOnClickListener(this);
        mQuitBtnImg.setOnClickListener(this);
        // Needs mContentLayout to be found first, since the transition is installed on it.
        setAnimator();
    }

    /**
     * 设置进入和退出动画
     */
    private void setAnimator(){
        // Children added to or made visible in the content layout slide up from near the bottom
        // while fading from 0.5 to full alpha over 200 ms. Hidden children do the reverse.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(200);
        // Start offset is the screen height minus the dp145 dimension, truncated to int first; for
        // example, 1920 px minus 435 px gives 1485 px below the final position.
        float start = ScreenUtil.getScreenHeight(mContext)-(int)getResources().getDimension(R.dimen.dp145);
        float end = 0f;
        PropertyValuesHolder pvhEnterT = PropertyValuesHolder.ofFloat("translationY", start, end);
        PropertyValuesHolder pvhEnterA = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f);
        PropertyValuesHolder pvhOutT = PropertyValuesHolder.ofFloat("translationY", end, start);
        PropertyValuesHolder pvhOutA = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f);
        // The target is left null because LayoutTransition assigns each animated child as the
        // target.
        ObjectAnimator objectAnimatorIn = ObjectAnimator.ofPropertyValuesHolder(null, new PropertyValuesHolder[]{pvhEnterT, pvhEnterA});
        ObjectAnimator objectAnimatorOut = ObjectAnimator.ofPropertyValuesHolder(null, new PropertyValuesHolder[]{pvhOutT, pvhOutA});
        layoutTransition.setAnimator(LayoutTransition.APPEARING, objectAnimatorIn);
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, objectAnimatorOut);
        mContentLayout.setLayoutTransition(layoutTransition);
    }

    private void initDeviceView(){
        mDeviceView = new DLNADeviceView(mContext);
        mContentLayout.addView(mDeviceView);
        mDeviceView.setOnDeviceClickListener(new DLNADeviceView.OnDeviceClickListener() {
            @Override
            public void onDeviceClick(View v, ClingDevice device, int position) {
                // The device is marked and the list redrawn before connecting, so the selection
                // shows at once.
                device.setSelected(true);
                mDeviceView.notifyData();
                // Selection must come before doConnect so the playback commands go to this device.
                selectDevice(device);
                doConnect();
            }
        });
    }

    private void doConnect(){
        // Forcing STOP makes play() take the playNew path and send the URL afresh instead of
        // resuming.
        ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.STOP);
        // Always starts from the first quality entry, so the quality list must not be empty.
        mCurrentUrl = dlnaBean.getQualitys().get(0).getUrl();
        getVideoUrl(mCurrentUrl);
        play(mCurrentUrl);
    }

    private void getVideoUrl(String videoId){
    }

    private void initControlView(){
        mControlView = new DLNAControlView(mContext);
        // Starts hidden; the PLAY_ACTION message reveals it through showControl(true).
        mControlView.setVisibility(View.GONE);
        mContentLayout.addView(mControlView);
        mControlView.setOnPopBtnClickListener(new DLNAControlView.OnPopBtnClickListener() {
            @Override
            public void onSeriesBtnClick(View view) {
                showSeriesPop();
            }

            @Override
            public void onQualityBtnClick(View view) {
                showQualityPop();
            }

            @Override
            public void onDeviceBtnClick(View view) {
                // The control view sits above the device view in the same FrameLayout, so hiding
                // it reveals the device list, with the disappearing animation.
                mControlView.setVisibility(View.GONE);
            }
        });

        mControlView.setOnControlBtnClickListener(new DLNAControlView.OnControlBtnClickListener() {
            @Override
            public void onPlayBtnClick(View view) {
                // 1: playing
                if(ClingPlayControl.getInstance().getCurrentState() != ClingPlayControl.PLAY){
                    mControlView.changPlayBtnStatus(true);
                    play(mCurrentUrl);
                }else{
                    mControlView.changPlayBtnStatus(false);
                    pause();
                }
            }

            @Override
            public void onBackwardBtnClick(View view) {
                Logger.debug("backward click");
                backward();
            }

            @Override
            public void onForwardBtnClick(View view) {
                forward();
            }

            @Override
            public void onVolumeAddBtnClick(View view) {
                volumeAdd();
            }

            @Override
            public void onVolumeSubBtnClick(View view) {
                volumeSub();
            }
        });
    }

    private void showSeriesPop(){
        // Built once on first use, so its data and height come from that moment and later calls
        // only show it again.
        if(mSeriesGridPop == null){
            mPopHeight = mControlView.getViewHeight();
            mSeriesGridPop = new DLNASeriesGridPop(mContext,mPopHeight);
            mSeriesGridPop.setData(dlnaBean.getSeries());
            mSeriesGridPop.setOnItemSelectedListener(new DLNASeriesGridPop.OnItemSelectedListener() {
                @Override
                public void onItemSelected(SeriesBean bean, int position) {
                    // As in doConnect, forcing STOP makes play() load the chosen episode URL as
                    // new media.
                    ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.STOP);
                    mCurrentUrl = bean.getUrl();
                    getVideoUrl(mCurrentUrl);
                    play(mCurrentUrl);
                }
            });
        }
        // Anchored to the decor view at the bottom centre of the window.
        mSeriesGridPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private void showQualityPop(){
        if(mQualityPop == null){
            mPopHeight = mControlView.getViewHeight();
            mQualityPop = new DLNAQualityPop(mContext,mPopHeight);
            mQualityPop.setData(dlnaBean.getQualitys());
            mQualityPop.setOnItemSelectedListener(new DLNAQualityPop.OnItemSelectedListener() {
                @Override
                public void onItemSelected(QualityBean bean, int position) {

                }
            });
        }
        mQualityPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private void initErrorView(){
        mErrorView = new DLNAErrorView(mContext);
        // Added last, so it draws above both the device and control views in the FrameLayout.
        mContentLayout.addView(mErrorView);
        mErrorView.setVisibility(View.GONE);
        mErrorView.setOnBtnClickListener(new DLNAErrorView.OnBtnClickListener() {
            @Override
            public void onRetryBtnClick(View view) {
                // Retry does nothing unless Wi-Fi is connected; on Wi-Fi it hides the error and
                // reloads the device list.
                if(WifiUtils.getNetworkType(mContext) == NetworkType.NETWORK_WIFI){
                    showErrorView(false);
                    refreshDeviceList();
                }
            }

            @Override
            public void onQuitBtnClick(View view) {
                // Stopping before finish sends the stop to the renderer while the control is still
                // usable.
                stop();
                finish();
            }
        });
    }

    private void initData() {
        // Status and Wi-Fi text are set from the current network before the data is built.
        if(WifiUtils.getNetworkType(mContext) == NetworkType.NETWORK_WIFI){
            setWifiName();
            setStatus(1);
        }else{
            networkError();
        }
        // Builds a fixed bean with eight series entries and four quality entries, each given the
        // same URL.
        dlnaBean = new DLNABean();
        dlnaBean.setCatname("投屏测试");
        dlnaBean.setTitle("视频标题");
        List<SeriesBean> seriesBeans = new ArrayList<>();
        for(int i = 0; i < 8; i++){
            SeriesBean bean = new SeriesBean();
            // (i+1)+"" gives the numbers "1" through "8".
            bean.setNum((i+1) + "");
            bean.setUrl("http://vt1.doubanio.com/201911251123/e46473d7cd17605d4ac189af2833d499/view/movie/M/402530176.mp4");
            seriesBeans.add(bean);
        }
        dlnaBean.setSeries(seriesBeans);
        List<QualityBean> qualityBeans = new ArrayList<>();
        for(int i = 0; i < 4; i++){
            QualityBean bean = new QualityBean();
            bean.setName("标清");
            bean.setUrl("http://vt1.doubanio.com/201911251123/e46473d7cd17605d4ac189af2833d499/view/movie/M/402530176.mp4");
            qualityBeans.add(bean);
        }
        dlnaBean.setQualitys(qualityBeans);
    }

    private void setControViewData(){
    }

    private void initListeners(){
        // Device callbacks may come from a non-UI thread, so each list change is posted with
        // runOnUiThread.
        mBrowseRegistryListener.setOnDeviceListChangedListener(new DeviceListChangedListener() {
            @Override
            public void onDeviceAdded(final IDevice device) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDeviceView.addDevice((ClingDevice)device);
                    }
                });
            }

            @Override
            public void onDeviceRemoved(final IDevice device) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDeviceView.removeDevice((ClingDevice)device);
                    }
                });
            }
        });
    }

    private void bindServices(){
        ServiceUtil.bindService(DLNAActivity.this,mBrowseRegistryListener);
    }

    /**
     * These action strings must match those tested in TransportStateBroadcastReceiver, or the
     * broadcasts never reach the handler.
     */
    private void registerReceivers(){
        mTransportStateBroadcastReceiver = new TransportStateBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalrirex.app.action.playing");
        filter.addAction("com.jalrirex.app.action.paused_playback");
        filter.addAction("com.jalrirex.app.action.stopped");
        filter.addAction("com.jalrirex.app.action.transitioning");
        filter.addAction("com.jalrirex.app.action.volume_callback");
        registerReceiver(mTransportStateBroadcastReceiver,filter);
    }

    /**
     * Replaces both the shared ClingDeviceList and the view's list with the renderers ClingManager
     * currently knows. Any exception is printed and the view is left as it was.
     */
    private void refreshDeviceList() {
        try {
            Collection<ClingDevice> devices = ClingManager.getInstance().getDmrDevices();
            ClingDeviceList.getInstance().setClingDeviceList(devices);
            if (mDeviceView != null) {
                mDeviceView.resetData((List) devices);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops playback first, while the selected device is still set, then clears the selection in
     * both managers and the shared metadata. It shows the error view, sets the "not found" status
     * and refreshes the Wi-Fi text.
     */
    private void networkError(){
        stop();
        ClingManager.getInstance().cleanSelectedDevice();
        SelectedDeviceManager.getInstance().cleanSelectedDevice();
        MetaData.getInstance().clearDlnaBean();
        showErrorView(true);
        setStatus(3);
        setWifiName();
    }

    /**
     * Codes: 1 is searching, 2 is connected, 3 is not found, -1 is error. Code 2 reads the
     * selected device's friendly name, so it needs a selected device; the PLAY_ACTION message is
     * its only caller.
     */
    private void setStatus(int status){
        String text = "";
        switch (status){
            case 1://搜索状态
            // Default shares case 1, so any unlisted code shows the search text.
            default:
                text = getString(R.string.dlna_search);
                break;
            case 2://已连接
                ClingDevice device = (ClingDevice) ClingManager.getInstance().getSelectedDevice();
                String name = device.getDevice().getDetails().getFriendlyName();
                text = String.format(getString(R.string.dlna_connected),name);
                break;
            case 3://未找到
                text = getString(R.string.dlna_not_found);
                break;
            case -1://错误
                text = getString(R.string.dlna_error);
                break;
        }
        mDeviceNameTv.setText(text);
    }

    private void setWifiName(){
        String text = "";
        // Reads the network type afresh rather than trusting the callback argument, so it also
        // works when called from initData.
        if(WifiUtils.getNetworkType(mContext) == NetworkType.NETWORK_WIFI){
            String wifiName = WifiUtils.getCurrentSsid(mContext);
            text = String.format(getString(R.string.dlna_wifi),wifiName);
        }else{
            text = "未连接到Wi-Fi";
        }
        mWifiNameTv.setText(text);
    }

    private void play(String url) {
        // A null or empty URL is ignored without any callback.
        if (url == null || "".equals(url))
            return;
        // 3: stopped, so a new media has to be set
        if (ClingPlayControl.getInstance().getCurrentState() == ClingPlayControl.STOP) {
            // On success the AVTransport and RenderingControl registrations are made for this new
            // media. On failure ERROR_ACTION is posted, which the handler only logs.
            ClingPlayControl.getInstance().playNew(url, new ControlCallback() {
                @Override
                public void success(IResponse response) {
                    ClingManager.getInstance().registerAVTransport(mContext);
                    ClingManager.getInstance().registerRenderingControl(mContext);
                }

                @Override
                public void fail(IResponse response) {
                    mHandler.sendEmptyMessage(ERROR_ACTION);
                }
            });
        } else {
            // Any state other than STOP resumes the current media without resending the URL.
            ClingPlayControl.getInstance().play(new ControlCallback() {
                @Override
                public void success(IResponse response) {

                }

                @Override
                public void fail(IResponse response) {
                    mHandler.sendEmptyMessage(ERROR_ACTION);
                }
            });
        }
    }

    private void pause(){
        // The outcome is ignored here; the play state changes only when the paused broadcast
        // arrives.
        ClingPlayControl.getInstance().pause(new ControlCallback() {
            @Override
            public void success(IResponse response) {

            }

            @Override
            public void fail(IResponse response) {

            }
        });
    }

    private void stop(){
        ClingPlayControl.getInstance().stop(new ControlCallback() {
            @Override
            public void success(IResponse response) {

            }

            @Override
            public void fail(IResponse response) {

            }
        });
    }

    private void forward(){
        // Reads the elapsed time in seconds, adds 15 and seeks in milliseconds; only receive acts,
        // while success and fail just log.
        ClingPlayControl.getInstance().getPositionInfo(new ControlReceiveCallback() {
            @Override
            public void receive(IResponse response) {
                PositionInfo positionInfo = (PositionInfo)response.getResponse();
                long duration = positionInfo.getTrackElapsedSeconds();
                // Example: 42 s elapsed seeks to (42 + 15) × 1000 = 57000 ms.
                seekProgress((duration + 15)*1000);
            }

            @Override
            public void success(IResponse response) {
                Logger.debug("success");
            }

            @Override
            public void fail(IResponse response) {
                Logger.debug("fail");
            }
        });
    }

    private void backward(){
        // Steps back 15 seconds, clamped at the start of the track.
        ClingPlayControl.getInstance().getPositionInfo(new ControlReceiveCallback() {
            @Override
            public void receive(IResponse response) {
                PositionInfo positionInfo = (PositionInfo)response.getResponse();
                long duration = positionInfo.getTrackElapsedSeconds();
                duration = duration - 15;
                // Example: 10 s gives -5, clamped to 0. 40 s gives 25, sent as 25000 ms.
                if(duration <= 0){
                    duration = 0;
                }else{
                    duration = duration*1000;
                }
                seekProgress(duration);
            }

            @Override
            public void success(IResponse response) {
                Logger.debug("success");
            }

            @Override
            public void fail(IResponse response) {
                Logger.debug("fail");
            }
        });
    }

    private void seekProgress(long progress){
        // The position is in milliseconds; the int cast holds for positions under about 24 days.
        ClingPlayControl.getInstance().seek((int) progress, new ControlCallback() {
            @Override
            public void success(IResponse response) {

            }

            @Override
            public void fail(IResponse response) {

            }
        });
    }

    private void volumeAdd(){
        int currentVolume;
        // Adds 5 to the stored volume, for example 20 to 25. The zero branch is reached only if
        // the stored value is -5 or lower.
        if(mCurrnetVolume + 5 > 0){
            currentVolume = mCurrnetVolume + 5;
        }else{
            currentVolume = 0;
        }
        final int volume = currentVolume;
        ClingPlayControl.getInstance().setVolume(currentVolume, new ControlCallback() {
            @Override
            public void success(IResponse response) {
                // The stored volume moves only after the renderer accepts, so a failed request
                // leaves the next step's base unchanged.
                mCurrnetVolume = volume;
            }

            @Override
            public void fail(IResponse response) {

            }
        });
    }

    private void volumeSub(){
        int currentVolume;
        // Subtracts 5 and floors at 0: 7 becomes 2, while 5 or 3 become 0, since the test needs a
        // result above zero.
        if(mCurrnetVolume - 5 > 0){
            currentVolume = mCurrnetVolume - 5;
        }else{
            currentVolume = 0;
        }
        final int volume = currentVolume;
        ClingPlayControl.getInstance().setVolume(currentVolume, new ControlCallback() {
            @Override
            public void success(IResponse response) {
                // As in volumeAdd, the stored value changes only on success.
                mCurrnetVolume = volume;
            }

            @Override
            public void fail(IResponse response) {

            }
        });
    }

    private void getVolum() {
        ClingPlayControl.getInstance().getVolume(new ControlReceiveCallback() {

            @Override
            public void receive(IResponse response) {
                // A reported 100 is stored as 20, so the next step goes to 25 or 15. Any other
                // value is stored as-is.
                int volume = ((ClingVolumeResponse) response).getResponse();
                if (volume == 100) {
                    mCurrnetVolume = 20;
                } else if (volume == 0) {
                    mCurrnetVolume = 0;
                } else {
                    mCurrnetVolume = volume;

                }
            }

            @Override
            public void success(IResponse response) {

            }

            @Override
            public void fail(IResponse response) {

            }
        });
    }

    public void getPositionInfo() {
        ClingPlayControl.getInstance().getPositionInfo(new ControlReceiveCallback() {

            @Override
            public void receive(IResponse response) {

            }

            @Override
            public void success(IResponse response) {

            }

            @Override
            public void fail(IResponse response) {

            }
        });
    }

    private void selectDevice(ClingDevice device){
        // A null device is ignored. Setting it first means getVolum queries the newly chosen
        // renderer.
        if(device != null){
            ClingManager.getInstance().setSelectedDevice(device);
            getVolum();
        }
    }

    private void showControl(boolean visibility){
        if(mControlView != null){
            // Showing the controls swaps the back button for the up and quit buttons. Hiding the
            // controls leaves the title buttons as they are.
            if(visibility){
                mUpBtnImg.setVisibility(View.VISIBLE);
                mBackBtnImg.setVisibility(View.GONE);
                mQuitBtnImg.setVisibility(View.VISIBLE);
                mControlView.setVisibility(View.VISIBLE);
            }else{
                mControlView.setVisibility(View.GONE);
            }
        }
    }

    private void showErrorView(boolean visibility){
        if(mErrorView != null){
            if(visibility){
                mErrorView.setVisibility(View.VISIBLE);
            }else{
                mErrorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and up both just close the screen; only quit stops playback first.
        if(R.id.back_btn_img == id){
            finish();
        }else if(R.id.up_btn_img == id){
            finish();
        }else if(R.id.quit_btn_img == id){
            stop();
            finish();
        }
    }

    /**
     * Translates renderer state broadcasts into handler messages, so every state change is handled
     * in one place.
     */
    private class TransportStateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.jalrirex.app.action.playing".equals(action)) {
                mHandler.sendEmptyMessage(PLAY_ACTION);
            }else if ("com.jalrirex.app.action.paused_playback".equals(action)) {
                mHandler.sendEmptyMessage(PAUSE_ACTION);
            }else if ("com.jalrirex.app.action.stopped".equals(action)) {
                mHandler.sendEmptyMessage(STOP_ACTION);
            }else if("com.jalrirex.app.action.transitioning".equals(action)){
                mHandler.sendEmptyMessage(TRANSITIONING_ACTION);
            }else if("com.jalrirex.app.action.volume_callback".equals(action)){
                // The volume extra defaults to 10 when it is absent.
                int volume = intent.getIntExtra("com.jalrirex.app.action.extra_volume",10);
                Message message = new Message();
                message.what = VOLUME_ACTION;
                // The int is boxed into obj and unboxed by the handler's VOLUME_ACTION case.
                message.obj = volume;
                mHandler.sendMessage(message);
            }
        }
    }



    /**
     * The only place broadcast states are written into ClingPlayControl's current state, which the
     * play button and play() read back.
     */
    private final class InnerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PLAY_ACTION:
                    if(mControlView != null){
                        mControlView.changPlayBtnStatus(true);
                    }
                    // Status 2 reads the selected device's name, which doConnect has set by the
                    // time the renderer reports playing.
                    setStatus(2);
                    showControl(true);
                    setControViewData();
                    Logger.debug("正在投放");
                    // 1: playing
                    ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PLAY);
                    break;
                case PAUSE_ACTION:
                    if(mControlView != null){
                        mControlView.changPlayBtnStatus(false);
                    }
                    // 2: paused
                    ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PAUSE);
                    Logger.debug("暂停投放");
                    break;
                case STOP_ACTION:
                    if(mControlView != null){
                        mControlView.changPlayBtnStatus(false);
                    }
                    ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.STOP);
                    Logger.debug("停止投放");
                    break;
                // Transitioning, error and position messages only log and change no state.
                case TRANSITIONING_ACTION:
                    Logger.debug("正在连接");
                    break;
                case ERROR_ACTION:
                    Logger.debug("投放失败");
                    break;
                case GET_POSITION_INFO_ACTION:
                    Logger.debug("获取进度");
                    break;
                case VOLUME_ACTION:
                    // The renderer-reported volume replaces the local value and becomes the base
                    // for the next ±5 step.
                    mCurrnetVolume = (Integer) msg.obj;
                    break;
                default:
                    break;
            }
        }
    }
}
