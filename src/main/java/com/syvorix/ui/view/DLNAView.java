/*
 * Shows a full-screen casting panel over the activity's content frame that finds media renderers
 * on Wi-Fi, connects the chosen one and drives its playback. A device click or a quality or
 * episode choice puts an id in mCurrentUrl, and doConnect sends it to one of three URL lookups
 * chosen by live, replay or other content. The looked-up address then goes to play, which either
 * starts a new session or resumes the current one. Transport-state broadcasts become InnerHandler
 * messages that update the play button, the labels and ClingPlayControl's shared state, then
 * notify the host's listener. The host must call setData before any connect, and must call
 * onCreateView and onDestroyView around the view's life to bind the browsing service and to
 * register and unregister the receiver.
 */
package com.syvorix.ui.view;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.template.SingleResult;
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
import com.syvorix.http.DlnaPlayController;
import com.syvorix.http.NewPlayUrl;
import com.syvorix.http.ObjectCallback;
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
import com.syvorix.util.ScreenUtil;
import com.syvorix.util.ServiceUtil;
import com.syvorix.util.ViewAnimateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.fourthline.cling.support.model.PositionInfo;

/**
 * The Context passed to every constructor must be an Activity, since init, show and the lifecycle
 * methods cast it to one. The inflated layout's root is this FrameLayout itself, so showing the
 * panel means adding the whole view to the content frame.
 */
public class DLNAView extends FrameLayout implements View.OnClickListener {

    private Context mContext;
    private View mRootView;
    /**
     * This is the Activity's android.R.id.content frame. show adds this view to it and
     * dismissImmediately removes it again.
     */
    private ViewGroup mDecorView;
    /**
     * Only this inner container runs the in and out animations, even though the whole view is
     * added and removed.
     */
    private ViewGroup mContentContainer;
    private FrameLayout mContentLayout;
    private DLNAControlView mControlView;
    private DLNADeviceView mDeviceView;
    private DLNAErrorView mErrorView;
    private LinearLayout mHelpLayout;
    private ImageView mBackBtnImg;
    private ImageView mBackBtnImg1;
    private ImageView mUpBtnImg;
    private ImageView mQuitBtnImg;
    private ImageView mDeviceImg;
    private TextView mDeviceNameTv;
    private TextView mWifiNameTv;

    /**
     * Passed to ViewAnimateUtil to pick the in and out animation resources. It is read once, in
     * initAnim during construction, so changing it later has no effect on the animations already
     * loaded.
     */
    protected int animGravity = Gravity.BOTTOM;
    private Animation inAnim;
    private Animation outAnim;

    /**
     * Set by searchAnim(true) from the ImageView's current drawable and stopped by
     * searchAnim(false).
     */
    protected AnimationDrawable animationDrawable;


    /**
     * Set by show and cleared only after the view has actually been removed in dismissImmediately.
     */
    private boolean isShowing;
    /**
     * Blocks a second dismiss while the out animation is running. It is cleared together with
     * isShowing.
     */
    private boolean dismissing;

    private OnBackBtnClickListener onBackBtnClickListener;
    private OnQuitBtnClickListener onQuitBtnClickListener;
    private OnUpBtnClickListener onUpBtnClickListener;
    private OnHelpBtnClickListener onHelpBtnClickListener;
    private OnDismissListener onDismissListener;
    private OnPlayStatusChangeListener onPlayStatusChangeListener;

    private DLNAQualityPop mQualityPop;
    private DLNASeriesGridPop mSeriesGridPop;
    /**
     * The height that both pops are built with. It is read from the control view the first time
     * either pop opens.
     */
    private int mPopHeight;

    private DLNABean dlnaBean;
    /**
     * Volume is kept locally and changed in steps of 5. It is seeded from the renderer in getVolum
     * and updated when setVolume succeeds or the renderer reports a volume change.
     */
    private int mCurrnetVolume = 0;

    /**
     * Holds a lookup id between getCurrentUrl or a pop selection and doConnect, and the looked-up
     * play address once a lookup answers. An empty string means there is nothing to connect, and
     * doConnect and play both return without doing anything in that case.
     */
    private String mCurrentUrl = "";

    /**
     * Created during construction, so it is bound to the constructing thread's Looper. Broadcasts,
     * play failures and URL lookup errors all reach the views through this handler.
     */
    private Handler mHandler = new InnerHandler();
    /**
     * Handed to the bound browsing service in bindServices. Its device callbacks are set in
     * initListeners, which onCreateView runs before binding.
     */
    private BrowseRegistryListener mBrowseRegistryListener = new BrowseRegistryListener();
    /**
     * Stays null until registerReceivers runs. onDestroyView unregisters it only when it has been
     * set.
     */
    private BroadcastReceiver mTransportStateBroadcastReceiver;

    public DLNAView(@NonNull Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public DLNAView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public DLNAView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // When inflate is given this view as root with attach true, it returns that root, so
        // mRootView is the DLNAView itself.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dlna_view_layout, this);
        if (mDecorView == null) {
            // The cast to Activity is why the constructors need an Activity context. The content
            // frame is looked up only once.
            mDecorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        mContentContainer = (ViewGroup) mRootView.findViewById(R.id.content_container);
        // initView runs before the device, control and error views are looked up. Its
        // searchAnim(true) call therefore sees mControlView and mErrorView still null and always
        // starts the animation. This leaves animationDrawable set, so later stop calls have a
        // drawable to stop.
        initView();
        initDeviceView();
        initControlView();
        initErrorView();
        // The animations are loaded here, during construction, so show and dismiss can be called
        // straight away.
        initAnim();

        // Without Wi-Fi the panel opens on the error view with all selections cleared. On Wi-Fi it
        // shows the SSID and the search label instead.
        if (WifiUtils.getNetworkType(mContext) == NetworkType.NETWORK_WIFI) {
            setWifiName();
            setStatus(1);
        } else {
            networkError();
        }
    }

    private void initControlView() {
        mControlView = (DLNAControlView) mRootView.findViewById(R.id.control_view);
        mControlView.setOnPopBtnClickListener(new DLNAControlView.OnPopBtnClickListener() {
            @Override
            public void onQualityBtnClick(View v) {
                showQualityPop();
            }

            @Override
            public void onSeriesBtnClick(View v) {
                showSeriesPop();
            }

            @Override
            public void onDeviceBtnClick(View v) {
                // Switches back to the device list. The control view is hidden before
                // searchAnim(true), because searchAnim would force false while the control view is
                // still visible.
                mBackBtnImg1.setVisibility(VISIBLE);
                mUpBtnImg.setVisibility(GONE);
                mControlView.setVisibility(GONE);
                searchAnim(true);
            }
        });
        mControlView.setOnControlBtnClickListener(new DLNAControlView.OnControlBtnClickListener() {
            @Override
            public void onPlayBtnClick(View v) {
                // Each press updates ClingPlayControl's state before sending any command. PLAY
                // becomes PAUSE and sends pause. STOP becomes PLAY and always starts a new
                // session. PAUSE becomes PLAY and resumes playback.
                if (ClingPlayControl.getInstance().getCurrentState() == ClingPlayControl.PLAY) {
                    ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PAUSE);
                    mControlView.changPlayBtnStatus(false);
                    pause();
                } else if (ClingPlayControl.getInstance().getCurrentState() == ClingPlayControl.STOP) {
                    ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PLAY);
                    mControlView.changPlayBtnStatus(true);
                    // For replay content the stored address is the bare looked-up URL, so the time
                    // range is appended again before a new session starts.
                    if (dlnaBean != null && dlnaBean.isReplay() && mCurrentUrl != null && !"".equals(mCurrentUrl)) {
                        play(getHFVideoUrl(mCurrentUrl, dlnaBean.getStartTime(), dlnaBean.getEndTime()), true);
                    } else {
                        play(mCurrentUrl, true);
                    }
                } else if (ClingPlayControl.getInstance().getCurrentState() == ClingPlayControl.PAUSE) {
                    ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PLAY);
                    mControlView.changPlayBtnStatus(true);
                    // With no address yet, the selection held in dlnaBean is looked up and
                    // connected, just as after a device click. Otherwise play gets isConnect
                    // false, and because the state was just set to PLAY it sends a resume rather
                    // than a new session.
                    if (mCurrentUrl == null || "".equals(mCurrentUrl)) {
                        getCurrentUrl();
                        doConnect();
                    } else {
                        play(mCurrentUrl, false);
                    }
                }
            }

            @Override
            public void onBackwardBtnClick(View v) {
                Logger.debug("backward click");
                backward();
            }

            @Override
            public void onForwardBtnClick(View v) {
                forward();
            }

            @Override
            public void onVolumeAddBtnClick(View v) {
                volumeAdd();
            }

            @Override
            public void onVolumeSubBtnClick(View v) {
                volumeSub();
            }
        });
    }

    private void initDeviceView() {
        mDeviceView = (DLNADeviceView) mRootView.findViewById(R.id.device_view);
        mDeviceView.setOnDeviceClickListener(new DLNADeviceView.OnDeviceClickListener() {
            @Override
            public void onDeviceClick(View v, ClingDevice device, int position) {
                // Nothing can be cast until setData has supplied a bean, so device clicks before
                // that are ignored.
                if (dlnaBean == null) {
                    return;
                }
                // The bean is also published to the MetaData singleton. clear, networkError and
                // the back and quit buttons empty it again.
                MetaData.getInstance().setDlnaBean(dlnaBean);
                // Status 3 stays on the clicked device until MSG_PLAYING sets 2 or a URL lookup
                // error sets 1.
                device.setStatus(3);
                mDeviceView.notifyData();
                // The order matters here. The device is selected first, then getCurrentUrl fills
                // mCurrentUrl from the selected episode or quality, and only then does doConnect
                // send it to a lookup.
                selectDevice(device);
                getCurrentUrl();
                doConnect();
                searchAnim(false);
            }
        });
    }

    private void initErrorView() {
        mErrorView = (DLNAErrorView) mRootView.findViewById(R.id.error_view);
        mErrorView.setOnBtnClickListener(new DLNAErrorView.OnBtnClickListener() {
            @Override
            public void onQuitBtnClick(View v) {
                // Quitting from the error view stops renderer playback before removing the panel,
                // then informs the host.
                stop();
                dismiss();
                if (onQuitBtnClickListener != null)
                    onQuitBtnClickListener.onQuitBtnClick(v);
            }

            @Override
            public void onRetryBtnClick(View v) {
                // Retry does nothing when the device is not on Wi-Fi. The error view is hidden
                // before searchAnim(true), because searchAnim forces false while the error view is
                // visible.
                if (WifiUtils.getNetworkType(mContext) == NetworkType.NETWORK_WIFI) {
                    showErrorView(false);
                    searchAnim(true);
                    refreshDeviceList();
                }
            }
        });
    }

    private void initView() {
        mBackBtnImg = (ImageView) mRootView.findViewById(R.id.back_btn_img);
        mBackBtnImg1 = (ImageView) mRootView.findViewById(R.id.back_btn_img_1);
        mUpBtnImg = (ImageView) mRootView.findViewById(R.id.up_btn_img);
        mQuitBtnImg = (ImageView) mRootView.findViewById(R.id.quit_btn_img);
        mDeviceImg = (ImageView) mRootView.findViewById(R.id.device_img);
        searchAnim(true);
        mDeviceNameTv = (TextView) mRootView.findViewById(R.id.device_name_tv);
        mWifiNameTv = (TextView) mRootView.findViewById(R.id.device_wifi_tv);
        mContentLayout = (FrameLayout) mRootView.findViewById(R.id.content_layout);
        mHelpLayout = (LinearLayout) mRootView.findViewById(R.id.help_layout);
        mBackBtnImg.setOnClickListener(this);
        mBackBtnImg1.setOnClickListener(this);
        mUpBtnImg.setOnClickListener(this);
        mQuitBtnImg.setOnClickListener(this);
        mHelpLayout.setOnClickListener(this);
        setAnimator();
    }

    private void setAnimator() {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(200);
        // Children of mContentLayout slide up from this offset to their place when they appear and
        // slide back down when they disappear. They fade between half and full opacity over 200
        // ms. For a 1920 px screen and a dp145 dimension of 435 px, the offset is 1485 px.
        float translationY = ScreenUtil.getScreenHeight(mContext) - (int)getResources().getDimension(R.dimen.dp145);

        PropertyValuesHolder pvhLeft =
                PropertyValuesHolder.ofFloat("translationY", translationY, 0f);
        PropertyValuesHolder pvhAlpha =
                PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f);
        PropertyValuesHolder pvhRight =
                PropertyValuesHolder.ofFloat("translationY", 0f, translationY);
        PropertyValuesHolder pvhAlpha2 =
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f);

        // No target is given because LayoutTransition applies a copy of each animator to whichever
        // child is appearing or disappearing.
        ObjectAnimator animIn = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                pvhLeft, pvhAlpha);
        ObjectAnimator animOut = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                pvhRight, pvhAlpha2);

        transition.setAnimator(LayoutTransition.APPEARING, animIn);
        transition.setAnimator(LayoutTransition.DISAPPEARING, animOut);

        mContentLayout.setLayoutTransition(transition);
    }

    public void searchAnim(boolean isSearch) {
        // A visible control view or error view always overrides the request, so the icon is static
        // whenever either of them is shown.
        if (mControlView != null && mControlView.getVisibility() == View.VISIBLE) {
            isSearch = false;
        }

        if (mErrorView != null && mErrorView.getVisibility() == View.VISIBLE) {
            isSearch = false;
        }

        if (isSearch) {
            // The drawable resource is an animation list, so the ImageView's drawable can be cast
            // to AnimationDrawable and started.
            mDeviceImg.setImageResource(R.drawable.dlna_search_animation);
            animationDrawable = (AnimationDrawable) mDeviceImg.getDrawable();
            animationDrawable.start();
        } else {
            // This depends on an earlier true call having set animationDrawable, which init
            // guarantees through initView.
            animationDrawable.stop();
            mDeviceImg.setImageResource(R.drawable.dlna_icon_tv);
        }
    }

    public void onCreateView() {
        // The registry callbacks are set before the service is bound, so the listener has them
        // from its first event. The receiver is registered last.
        initListeners();
        bindServices();
        registerReceivers();
    }

    public void onResumeView() {
    }

    public void onPauseView() {
    }

    public void onDestroyView() {
        // Pending messages are dropped first so that none of them touches views after teardown.
        // The receiver is unregistered only if registerReceivers ran. Both singletons are
        // destroyed, so a later panel needs onCreateView to run again.
        mHandler.removeCallbacksAndMessages(null);
        ServiceUtil.unbindeService((Activity) mContext);
        if (ObjectUtils.isNotEmpty(mTransportStateBroadcastReceiver)) {
            mContext.unregisterReceiver(mTransportStateBroadcastReceiver);
        }
        ClingManager.getInstance().destroy();
        ClingDeviceList.getInstance().destroy();
    }

    protected void initAnim() {
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
    }

    public void show() {
        // Returns early while the view is attached or flagged as showing. A second show therefore
        // neither adds the view twice nor restarts the in animation.
        if (isShowing()) {
            return;
        }
        ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isShowing = true;
        onAttached(mRootView);
        mRootView.requestFocus();
    }

    public void initListeners() {
        mBrowseRegistryListener.setOnDeviceListChangedListener(new DeviceListChangedListener() {
            @Override
            public void onDeviceAdded(final IDevice device) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setStatus(4);
                        mDeviceView.addDevice((ClingDevice) device);
                    }
                });
            }

            @Override
            public void onDeviceRemoved(final IDevice device) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mDeviceView.removeDevice((ClingDevice) device);
                    }
                });
            }
        });
    }

    public void bindServices() {
        ServiceUtil.bindService((Activity) mContext, mBrowseRegistryListener);
    }

    public void registerReceivers() {
        // Only these five actions are handled. The receiver turns each one into an InnerHandler
        // message.
        mTransportStateBroadcastReceiver = new TransportStateBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PLAYING);
        intentFilter.addAction(ACTION_PAUSED_PLAYBACK);
        intentFilter.addAction(ACTION_STOPPED);
        intentFilter.addAction(ACTION_TRANSITIONING);
        intentFilter.addAction(ACTION_VOLUME_CALLBACK);
        mContext.registerReceiver(mTransportStateBroadcastReceiver, intentFilter);
    }

    private Animation getInAnimation() {
        int res = ViewAnimateUtil.getAnimationResource(this.animGravity, true);
        return AnimationUtils.loadAnimation(mContext, res);
    }

    private Animation getOutAnimation() {
        int res = ViewAnimateUtil.getAnimationResource(this.animGravity, false);
        return AnimationUtils.loadAnimation(mContext, res);
    }

    public boolean isShowing() {
        // Reports true while the view has a parent, even if the flag is false. It also reports
        // true while the flag is set, even before the view is attached.
        return mRootView.getParent() != null || isShowing;
    }

    private void onAttached(View view) {
        // The view is added to the content frame, and only mContentContainer runs the in
        // animation.
        mDecorView.addView(view);
        mContentContainer.startAnimation(inAnim);
    }

    public void dismiss(int delay) {
        // Only a positive delay schedules anything; zero or a negative delay does nothing. The
        // Handler is created on the calling thread, so that thread must have a Looper.
        if (delay > 0) {
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, delay);
        }
    }

    public void dismiss() {
        // Repeated calls are ignored while the out animation runs. The flag is set right after the
        // animation starts and cleared in dismissImmediately.
        if (dismissing) {
            return;
        }
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissImmediately();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentContainer.startAnimation(outAnim);
        dismissing = true;
    }

    public void dismissImmediately() {
        // Posting to the decor view runs the removal and the flag reset after the animation end
        // callback has returned, not inside it. The dismiss listener is called only once the view
        // is gone.
        mDecorView.post(new Runnable() {
            @Override
            public void run() {
                mDecorView.removeView(mRootView);
                isShowing = false;
                dismissing = false;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(DLNAView.this);
                }
            }
        });
    }

    public void changePlayStatus(int what) {
        // The raw MSG_ code from InnerHandler is passed through unchanged, so the control view
        // sees every message, including volume and failure messages.
        mControlView.changePlayStatusView(what);
    }

    private void volumeAdd() {
        // Steps the volume up by 5 from the local value; starting from 20, the request is 25.
        // mCurrnetVolume changes only when the renderer accepts the new level, so after a failed
        // call the next press starts from the same value.
        int volume = mCurrnetVolume + 5;
        if (volume > 0) {
            volume = mCurrnetVolume + 5;
        } else {
            volume = 0;
        }
        final int temp = volume;
        ClingPlayControl.getInstance().setVolume(volume, new ControlCallback() {
            @Override
            public void success(IResponse response) {
                mCurrnetVolume = temp;
            }

            @Override
            public void fail(IResponse response) {

            }
        });
    }

    private void volumeSub() {
        // Steps the volume down by 5 and clamps at 0. From 3 the sum is -2, so 0 is requested;
        // from 10, 5 is requested.
        int volume = mCurrnetVolume - 5;
        if (volume > 0) {
            volume = mCurrnetVolume - 5;
        } else {
            volume = 0;
        }
        final int temp = volume;
        ClingPlayControl.getInstance().setVolume(volume, new ControlCallback() {
            @Override
            public void success(IResponse response) {
                mCurrnetVolume = temp;
            }

            @Override
            public void fail(IResponse response) {

            }
        });
    }

    private void pause() {
        // Only logs the outcome. The play button and the state were already updated by the
        // play-button handler before this call.
        ClingPlayControl.getInstance().pause(new ControlCallback() {
            @Override
            public void success(IResponse response) {
                Logger.debug("mini pause success");
            }

            @Override
            public void fail(IResponse response) {
                Logger.debug("mini pause fail");
            }
        });
    }

    private void forward() {
        // receive gets the renderer's current position. Fifteen seconds are added and the target
        // is sent in milliseconds, so at 70 s elapsed the seek goes to 85000. A successful
        // position query sets the button and the state back to PLAY.
        ClingPlayControl.getInstance().getPositionInfo(new ControlReceiveCallback() {
            @Override
            public void receive(IResponse response) {
                PositionInfo positionInfo = (PositionInfo) response.getResponse();
                long related = positionInfo.getTrackElapsedSeconds() + (15);
                seekProgress(related * 1000);
            }

            @Override
            public void success(IResponse response) {
                mControlView.changPlayBtnStatus(true);
                ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PLAY);
                Logger.debug("success");
            }

            @Override
            public void fail(IResponse response) {
                Logger.debug("fail");
            }
        });
    }

    private void backward() {
        ClingPlayControl.getInstance().getPositionInfo(new ControlReceiveCallback() {
            @Override
            public void receive(IResponse response) {
                PositionInfo positionInfo = (PositionInfo) response.getResponse();
                // At 10 s elapsed the target would be -5000 ms, so 0 is sent instead. At 40 s
                // elapsed the target is 25000.
                long related = positionInfo.getTrackElapsedSeconds() - (15);
                seekProgress(related * 1000 > 0 ? related * 1000 : 0);
            }

            @Override
            public void success(IResponse response) {
                mControlView.changPlayBtnStatus(true);
                ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PLAY);
                Logger.debug("success");
            }

            @Override
            public void fail(IResponse response) {
                Logger.debug("fail");
            }
        });
    }

    private void getPositionInfo() {
        ClingPlayControl.getInstance().getPositionInfo(new ControlReceiveCallback() {
            @Override
            public void receive(IResponse res) {

            }

            @Override
            public void success(IResponse response) {

            }

            @Override
            public void fail(IResponse response) {

            }
        });
    }

    private void seekProgress(long pro) {
        // The millisecond target is cast to int, which holds values up to 2147483647 ms, about
        // 24.8 days. Both outcomes of the seek are ignored.
        ClingPlayControl.getInstance().seek((int) pro, new ControlCallback() {
            @Override
            public void success(IResponse response) {
            }

            @Override
            public void fail(IResponse response) {
            }
        });
    }

    private void selectDevice(ClingDevice device) {
        // A null device is ignored. Otherwise the manager's selection changes first, so getVolum
        // runs after the new device has been selected.
        if (device != null) {
            ClingManager.getInstance().setSelectedDevice(device);
            getVolum();
        }
    }

    private void getVolum() {
        ClingPlayControl.getInstance().getVolume(new ControlReceiveCallback() {
            @Override
            public void receive(IResponse renderingResponse) {
                int volume = ((ClingVolumeResponse) renderingResponse).getResponse();
                // A reported 100 seeds the local value at 20, a reported 0 stays 0, and any other
                // value is used as it is. For example, 45 seeds 45, so the next add requests 50.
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

    private void stop() {
        ClingPlayControl.getInstance().stop(new ControlCallback() {
            @Override
            public void success(IResponse response) {

            }

            @Override
            public void fail(IResponse response) {

            }
        });
    }

    private void play(String url, boolean isConnect) {
        // A null or empty address is a no-op.
        if (url == null || "".equals(url)) {
            return;
        }
        int state = ClingPlayControl.getInstance().getCurrentState();
        // Every ".mp4.m3u8" in the address becomes ".mp4". For example, "a/v.mp4.m3u8?t=1" is sent
        // as "a/v.mp4?t=1".
        String tempUrl = url.replace(".mp4.m3u8",".mp4");
        // A new session starts when the state is STOP or the caller asks for one. Otherwise the
        // renderer is only told to resume what it already holds.
        if (state == ClingPlayControl.STOP || isConnect)
            ClingPlayControl.getInstance().playNew(tempUrl, new ControlCallback() {
                @Override
                public void success(IResponse response) {
                    // Once a new session has started, the manager is asked to register AVTransport
                    // and rendering control for this context.
                    ClingManager.getInstance().registerAVTransport(mContext);
                    ClingManager.getInstance().registerRenderingControl(mContext);
                }

                @Override
                public void fail(IResponse response) {
                    // Failures go through mHandler, which resets the button and sets the state to
                    // STOP on the handler's thread.
                    mHandler.sendEmptyMessage(MSG_FAILED);
                }
            });
        else
            ClingPlayControl.getInstance().play(new ControlCallback() {
                @Override
                public void success(IResponse response) {

                }

                @Override
                public void fail(IResponse response) {
                    mHandler.sendEmptyMessage(MSG_FAILED);
                }
            });
    }

    private String getHFVideoUrl(String url, long startTime, long endTime) {
        // Appends the start and end times as two extra parameters, each formatted by
        // timeStamp2Date. The first parameter is joined with "&", so the input must already carry
        // a query string. For "u?id=1" the result is
        // "u?id=1&wsStreamTimeABS=<start>&wsStreamTimeABSEnd=<end>".
        return new StringBuffer()
                .append(url)
                .append("&wsStreamTimeABS=")
                .append(timeStamp2Date(startTime) + "")
                .append("&wsStreamTimeABSEnd=")
                .append(timeStamp2Date(endTime) + "")
                .toString();
    }

    /**
     * Reports a failed play url lookup: the selected device leaves the connecting status and the
     * play state goes to failed through mHandler.
     */
    private void onPlayUrlError() {
        // The device reset is posted first and the failure message is queued behind it. Both
        // therefore run on mHandler's thread in that order, whichever thread the lookup answers
        // on.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDeviceView.getSelectedDevice() != null)
                    mDeviceView.getSelectedDevice().setStatus(1);
                mDeviceView.notifyData();
            }
        });
        mHandler.sendEmptyMessage(MSG_FAILED);
    }

    /**
     * Live branch: the response url replaces mCurrentUrl and is played as a new session. Errors
     * are printed and reported as a failed play.
     */
    private void getZBVideoUrl(String vid) {
        // mCurrentUrl is sent as the live id. A response with code 0 and data replaces it with the
        // play address; any other response changes nothing and reports no failure.
        DlnaPlayController.getInstance().getZBPlayUrl(mContext, new ObjectCallback<SingleResult<NewPlayUrl>>() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                onPlayUrlError();
            }

            @Override
            public void onResponse(SingleResult<NewPlayUrl> response) {
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    mCurrentUrl = response.getData().getUrl();
                    play(mCurrentUrl, true);
                }
            }
        }, vid);
    }

    private void doConnect() {
        // An empty value means nothing is selected. dlnaBean must be set here. Live is checked
        // first, then replay, and all other content takes the third lookup.
        if (mCurrentUrl == null || "".equals(mCurrentUrl)) {
            return;
        }
        if (dlnaBean.isLive()) {
            getZBVideoUrl(mCurrentUrl);
        } else if (dlnaBean.isReplay()) {
            getHFVideoUrl(mCurrentUrl);
        } else {
            getDBVideoUrl(mCurrentUrl);
        }
    }

    private void getCurrentUrl() {
        // Series content takes the address of the first selected episode, and other content that
        // of the first selected quality. With no selection the result is empty. A series bean
        // whose episode list is null or empty leaves mCurrentUrl untouched, while a non-series
        // bean with no qualities empties it.
        String url = "";
        if (dlnaBean.isSeries()) {
            if (dlnaBean.getSeries() != null && dlnaBean.getSeries().size() > 0) {
                List<SeriesBean> series = dlnaBean.getSeries();
                if (series != null && series.size() > 0) {
                    for (SeriesBean bean : series) {
                        if (bean.isSelected()) {
                            url = bean.getUrl();
                            break;
                        }
                    }
                }
                mCurrentUrl = url;
            }
        } else {
            List<QualityBean> qualitys = dlnaBean.getQualitys();
            if (qualitys != null && qualitys.size() > 0) {
                for (QualityBean bean : qualitys) {
                    if (bean.isSelected()) {
                        url = bean.getUrl();
                        break;
                    }
                }
            }
            mCurrentUrl = url;
        }
    }

    private void getHFVideoUrl(String vid) {
        DlnaPlayController.getInstance().getHFPlayUrl(mContext, new ObjectCallback<SingleResult<NewPlayUrl>>() {
            @Override
            public void onError(Call call, Exception e) {
                onPlayUrlError();
            }

            @Override
            public void onResponse(SingleResult<NewPlayUrl> response) {
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    mCurrentUrl = response.getData().getUrl();
                    // mCurrentUrl keeps the bare looked-up address. The time range is appended
                    // only to the copy that is played, which is why the STOP branch of the play
                    // button appends it again.
                    String url = getHFVideoUrl(mCurrentUrl, dlnaBean.getStartTime(), dlnaBean.getEndTime());
                    play(url, true);
                }
            }
        }, vid);
    }

    private void getDBVideoUrl(String vid) {
        DlnaPlayController.getInstance().getDBPlayUrl(mContext, new ObjectCallback<SingleResult<NewPlayUrl>>() {
            @Override
            public void onError(Call call, Exception e) {
                onPlayUrlError();
            }

            @Override
            public void onResponse(SingleResult<NewPlayUrl> response) {
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    mCurrentUrl = response.getData().getUrl();
                    play(mCurrentUrl, true);
                }
            }
        }, vid);
    }

    private void showQualityPop() {
        // The pop is built once, on first open, with the quality list the bean held at that
        // moment. Later opens reuse it, so a later setData does not change its items.
        if (mQualityPop == null) {
            mPopHeight = mControlView.getViewHeight();
            mQualityPop = new DLNAQualityPop(mContext, mPopHeight);
            mQualityPop.setData(dlnaBean.getQualitys());
            mQualityPop.setOnItemSelectedListener(new DLNAQualityPop.OnItemSelectedListener() {
                @Override
                public void onItemSelected(QualityBean bean, int p) {
                    // The chosen item's address becomes the id for doConnect, and the control
                    // labels refresh from the bean's selection flags.
                    mCurrentUrl = bean.getUrl();
                    setControlViewData();
                    doConnect();
                }
            });
        }
        mQualityPop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }

    private void showSeriesPop() {
        // Built once, on first open, with the bean's episode list at that moment, and reused on
        // every later open.
        if (mSeriesGridPop == null) {
            mPopHeight = mControlView.getViewHeight();
            mSeriesGridPop = new DLNASeriesGridPop(mContext, mPopHeight);
            mSeriesGridPop.setData(dlnaBean.getSeries());

            mSeriesGridPop.setOnItemSelectedListener(new DLNASeriesGridPop.OnItemSelectedListener() {
                @Override
                public void onItemSelected(SeriesBean bean, int p) {
                    mCurrentUrl = bean.getUrl();
                    setControlViewData();
                    doConnect();
                }
            });
        }
        mSeriesGridPop.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }

    private void refreshDeviceList() {
        try {
            // The manager's renderers are copied into ClingDeviceList and then shown. The cast
            // needs the collection to be a List at runtime. Any exception, including a failed
            // cast, is printed and leaves the device view unchanged.
            Collection<ClingDevice> deviceList = ClingManager.getInstance().getDmrDevices();
            ClingDeviceList.getInstance().setClingDeviceList(deviceList);
            if (mDeviceView != null) {
                mDeviceView.resetData((List<ClingDevice>) deviceList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStatus(int status) {
        String statusStr = "";
        String temp = (String)mDeviceNameTv.getText();
        // Status codes: 1 shows the search label and 4 the found label, but both are skipped when
        // the current text contains the checked substring. 2 formats the selected device's
        // friendly name, so a device must already be selected. -1 shows the error label and 3 the
        // not-found label. Any other code shows the search label.
        if (status == 1) {
            if (temp == null || "".equals(temp) || !temp.contains("已连接")){
                statusStr = mContext.getString(R.string.dlna_search);
            }
        } else if (status == 4) {
            if (temp == null || "".equals(temp) || !temp.contains("已连接")){
                statusStr = mContext.getString(R.string.dlna_found);
            }
        } else if (status == 2) {
            String name = ((ClingDevice)ClingManager.getInstance().getSelectedDevice()).getDevice().getDetails().getFriendlyName();
            statusStr = String.format(mContext.getString(R.string.dlna_connected), name);
        } else if (status == -1) {
            statusStr = mContext.getString(R.string.dlna_error);
        } else if (status == 3) {
            statusStr = mContext.getString(R.string.dlna_not_found);
        } else {
            statusStr = mContext.getString(R.string.dlna_search);
        }
        // Empty text is never written, so a skipped 1 or 4 leaves the label as it was.
        if (statusStr != null && !"".equals(statusStr)) {
            mDeviceNameTv.setText(statusStr);
        }
    }

    private void setWifiName() {
        String wifiName = "";
        // The SSID is shown only on Wi-Fi. If it is empty, null, or Android's "<unknown ssid>"
        // (returned when the SSID cannot be read), a fixed help notice is shown instead.
        if (WifiUtils.getNetworkType(mContext) == NetworkType.NETWORK_WIFI) {
            String temp = WifiUtils.getCurrentSsid(mContext);
            if (temp == null || "".equals(temp) || temp.contains("unknown ssid")) {
                wifiName = "未获取到Wi-Fi名，请查看投屏帮助文档";
            } else {
                wifiName = String.format(mContext.getString(R.string.dlna_wifi), temp);
            }
        } else {
            wifiName = "未连接到Wi-Fi";
        }
        mWifiNameTv.setText(wifiName);
    }

    private void networkError() {
        // Puts the panel into its no-network state. The device list is emptied, the renderer is
        // stopped, the bean and both selections are cleared, and the error view is shown, which
        // also stops the search animation.
        mDeviceView.resetData(new ArrayList<ClingDevice>());
        stop();
        MetaData.getInstance().clearDlnaBean();
        ClingManager.getInstance().cleanSelectedDevice();
        mCurrentUrl = "";
        SelectedDeviceManager.getInstance().cleanSelectedDevice();
        showErrorView(true);
        setStatus(3);
        setWifiName();
        showErrorView(true);
    }

    public void setPlayBtnStatus(boolean isStart) {
        if (mControlView != null)
            mControlView.changPlayBtnStatus(isStart);
    }

    public void disconnect() {
        // Removes the panel and clears the selections without stopping the renderer or clearing
        // the MetaData bean. clear does the opposite: it stops playback and clears the bean but
        // leaves the panel shown.
        dismiss();
        mCurrentUrl = "";
        ClingManager.getInstance().cleanSelectedDevice();
        SelectedDeviceManager.getInstance().cleanSelectedDevice();
    }

    public void clear() {
        stop();
        mCurrentUrl = "";
        MetaData.getInstance().clearDlnaBean();
        ClingManager.getInstance().cleanSelectedDevice();
        SelectedDeviceManager.getInstance().cleanSelectedDevice();
    }

    public DLNAView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back removes the panel and drops the address, the bean and both selections, but sends
        // the renderer no stop.
        if (R.id.back_btn_img == id) {
            dismiss();
            mCurrentUrl = "";
            MetaData.getInstance().clearDlnaBean();
            ClingManager.getInstance().cleanSelectedDevice();
            SelectedDeviceManager.getInstance().cleanSelectedDevice();
            if (onBackBtnClickListener != null)
                onBackBtnClickListener.onBackBtnClick(v);
        } else if (R.id.back_btn_img_1 == id) {
            // Returns from the device list, opened by the control view's device button, to the
            // controls. The search animation is stopped before showControl makes the control view
            // visible.
            searchAnim(false);
            showControl(true);
        } else if (R.id.up_btn_img == id) {
            // Up only hides the panel and keeps the session and all selections.
            dismiss();
            if (onUpBtnClickListener != null)
                onUpBtnClickListener.onUpBtnClick(v);
        } else if (R.id.quit_btn_img == id) {
            // Quit removes the panel, stops the renderer and clears all selection state before
            // informing the host.
            dismiss();
            stop();
            mCurrentUrl = "";
            MetaData.getInstance().clearDlnaBean();
            ClingManager.getInstance().cleanSelectedDevice();
            SelectedDeviceManager.getInstance().cleanSelectedDevice();
            if (onQuitBtnClickListener != null)
                onQuitBtnClickListener.onQuitBtnClick(v);
        } else if (R.id.help_layout == id) {
            if (onHelpBtnClickListener != null)
                onHelpBtnClickListener.onHelpBtnClick(v);
        }
    }

    public void setOnHelpBtnClickListener(OnHelpBtnClickListener onHelpBtnClickListener) {
        this.onHelpBtnClickListener = onHelpBtnClickListener;
    }

    public void setOnUpBtnClickListener(OnUpBtnClickListener onUpBtnClickListener) {
        this.onUpBtnClickListener = onUpBtnClickListener;
    }

    public void setOnQuitBtnClickListener(OnQuitBtnClickListener onQuitBtnClickListener) {
        this.onQuitBtnClickListener = onQuitBtnClickListener;
    }

    public void setOnBackBtnClickListener(OnBackBtnClickListener onBackBtnClickListener) {
        this.onBackBtnClickListener = onBackBtnClickListener;
    }

    public void setOnPlayStatusChangeListener(OnPlayStatusChangeListener onPlayStatusChangeListener) {
        this.onPlayStatusChangeListener = onPlayStatusChangeListener;
    }

    public interface OnHelpBtnClickListener {
        void onHelpBtnClick(View v);
    }

    public interface OnDismissListener {
        void onDismiss(Object obj);
    }

    public interface OnQuitBtnClickListener {
        void onQuitBtnClick(View v);
    }

    public interface OnBackBtnClickListener {
        void onBackBtnClick(View v);
    }

    public interface OnUpBtnClickListener {
        void onUpBtnClick(View v);
    }

    public interface OnPlayStatusChangeListener {
        void onPlayStatusChange(int status);
    }

    public void setData(DLNABean bean) {
        // A null bean is ignored and the previous one is kept.
        if (bean != null) {
            dlnaBean = bean;
        }
    }

    /**
     * These codes are both InnerHandler's message values and the values passed on to the control
     * view's changePlayStatusView.
     */
    private final static int MSG_PLAYING = 161;
    private final static int MSG_PAUSED_PLAYBACK = 162;
    private final static int MSG_STOPPED = 163;
    private final static int MSG_TRANSITIONING = 164;
    private final static int MSG_PROGRESS = 165;
    private final static int MSG_FAILED = 166;
    private final static int MSG_VOLUME_CALLBACK = 167;

    /**
     * The broadcast actions this view registers for. EXTRA_VOLUME carries the new level alongside
     * ACTION_VOLUME_CALLBACK.
     */
    private final static String ACTION_PLAYING = "com.jalrirex.app.action.playing";
    private final static String ACTION_PAUSED_PLAYBACK = "com.jalrirex.app.action.paused_playback";
    private final static String ACTION_STOPPED = "com.jalrirex.app.action.stopped";
    private final static String ACTION_TRANSITIONING = "com.jalrirex.app.action.transitioning";
    private final static String ACTION_VOLUME_CALLBACK = "com.jalrirex.app.action.volume_callback";
    private final static String EXTRA_VOLUME = "com.jalrirex.app.action.extra_volume";

    public void onNetConnected(NetworkType networkType) {
        Logger.debug("net connect");
        // When Wi-Fi returns, the labels and the search animation restart, the error view is
        // hidden and a new renderer search begins. Any other network type leads to the error
        // state.
        if (networkType == NetworkType.NETWORK_WIFI) {
            setStatus(1);
            setWifiName();
            searchAnim(true);
            showErrorView(false);
            ClingManager.getInstance().searchDevices();
        } else {
            networkError();
        }
    }

    public void onNetDisconnected() {
        Logger.debug("net disconnect");
        networkError();
    }

    private class TransportStateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered without a Handler runs on the main thread. Every action is
            // turned into a message, so all the handling stays in InnerHandler.
            String action = intent.getAction();
            if (ACTION_PLAYING.equals(action)) {
                mHandler.sendEmptyMessage(MSG_PLAYING);
            } else if (ACTION_PAUSED_PLAYBACK.equals(action)) {
                mHandler.sendEmptyMessage(MSG_PAUSED_PLAYBACK);
            } else if (ACTION_STOPPED.equals(action)) {
                mHandler.sendEmptyMessage(MSG_STOPPED);
            } else if (ACTION_TRANSITIONING.equals(action)) {
                mHandler.sendEmptyMessage(MSG_TRANSITIONING);
            } else if (ACTION_VOLUME_CALLBACK.equals(action)) {
                // A missing extra is read as 10.
                int volume = intent.getIntExtra(EXTRA_VOLUME, 10);
                Message message = new Message();
                message.what = MSG_VOLUME_CALLBACK;
                message.obj = volume;
                mHandler.sendMessage(message);
            }
        }
    }

    private final class InnerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case updates the button and ClingPlayControl's state. After the switch, every
            // message, handled or not, is forwarded to the control view, and the listener receives
            // the state as it now stands.
            switch (msg.what) {
                // Playing: the label names the connected device, the controls open with fresh
                // labels, and the selected device gets status 2.
                case MSG_PLAYING :
                    if (mControlView != null)
                        mControlView.changPlayBtnStatus(true);
                    setStatus(2);
                    showControl(true);
                    setControlViewData();
                    if (mDeviceView.getSelectedDevice() != null)
                        mDeviceView.getSelectedDevice().setStatus(2);
                    mDeviceView.notifyData();
                    Logger.debug("正在投放");
                    ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PLAY);
                    break;
                case MSG_PAUSED_PLAYBACK:
                    if (mControlView != null)
                        mControlView.changPlayBtnStatus(false);
                    ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.PAUSE);
                    Logger.debug("暂停投放");
                    break;
                case MSG_STOPPED:
                    if (mControlView != null)
                        mControlView.changPlayBtnStatus(false);
                    ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.STOP);
                    Logger.debug("停止投放");
                    break;
                case MSG_TRANSITIONING:
                    Logger.debug("正在连接");
                    break;
                case MSG_PROGRESS:
                    Logger.debug("获取进度");
                    break;
                // A failure sets the state to STOP, so the next play press starts a new session.
                case MSG_FAILED:
                    Logger.debug( "投放失败");
                    if (mControlView != null)
                        mControlView.changPlayBtnStatus(false);
                    ClingPlayControl.getInstance().setCurrentState(ClingPlayControl.STOP);
                    break;
                case MSG_VOLUME_CALLBACK:
                    // The Integer boxed by the receiver becomes the local volume, so the next
                    // volume step starts from the renderer's value.
                    mCurrnetVolume = (Integer) msg.obj;
                    break;
            }
            changePlayStatus(msg.what);
            if (onPlayStatusChangeListener != null) {
                onPlayStatusChangeListener.onPlayStatusChange(ClingPlayControl.getInstance().getCurrentState());
            }
        }
    }

    public void setControlViewData() {
        if (dlnaBean == null) {
            return;
        }
        // Falls back to a fixed default quality name when no quality is selected, and to an empty
        // episode number when no episode is.
        String quality = "标清";
        List<QualityBean> qualitys = dlnaBean.getQualitys();
        if (qualitys != null && qualitys.size() > 0) {
            for (QualityBean bean1 : qualitys) {
                if (bean1.isSelected()) {
                    quality = bean1.getName();
                    break;
                }
            }
        }

        String index = "";
        List<SeriesBean> series = dlnaBean.getSeries();
        if (series != null && series.size() > 0) {
            for (SeriesBean bean1 : series) {
                if (bean1.isSelected()) {
                    index = bean1.getNum();
                    break;
                }
            }
        }

        mControlView.setData(dlnaBean.getCatname(), dlnaBean.getTitle(), index, quality);
    }

    public void showControl(boolean isShow) {
        if (mControlView != null) {
            // dlnaBean must be set here, because the replay and live check reads it before the
            // later null checks.
            if (isShow) {
                mUpBtnImg.setVisibility(VISIBLE);
                mBackBtnImg.setVisibility(GONE);
                mBackBtnImg1.setVisibility(GONE);
                mQuitBtnImg.setVisibility(VISIBLE);
                mControlView.setVisibility(VISIBLE);
                // Forward and backward seek by 15 s; those buttons are switched off for live and
                // replay content.
                if (dlnaBean.isReplay() || dlnaBean.isLive()) {
                    mControlView.enableBackwardBtn(false);
                    mControlView.enableForwardBtn(false);
                } else {
                    mControlView.enableBackwardBtn(true);
                    mControlView.enableForwardBtn(true);
                }
                if (dlnaBean != null && dlnaBean.getSeries() != null && dlnaBean.getSeries().size() > 0) {
                    mControlView.enableSeriesBtn(true);
                } else {
                    mControlView.enableSeriesBtn(false);
                }
                // The quality button needs at least two qualities, while the series button needs
                // at least one episode.
                if (dlnaBean != null && dlnaBean.getQualitys() != null && dlnaBean.getQualitys().size() > 1) {
                    mControlView.enableQualityBtn(true);
                } else {
                    mControlView.enableQualityBtn(false);
                }
            } else {
                mControlView.setVisibility(GONE);
            }
        }
    }

    public void resetView() {
        if (mDeviceView.getSelectedDevice() != null)
            mDeviceView.getSelectedDevice().setStatus(1);
        // The label is emptied before setStatus(1), so the search text replaces it even if it held
        // text containing the checked substring.
        mDeviceNameTv.setText("");
        setStatus(1);
        mUpBtnImg.setVisibility(GONE);
        mBackBtnImg.setVisibility(VISIBLE);
        mDeviceView.notifyData();
        mControlView.setVisibility(GONE);
    }

    public void reconnect() {
        getCurrentUrl();
        doConnect();
    }

    public void playSeriseUrl(int p, String url) {
        mCurrentUrl = url;
        // The address is connected first and the selection flags are updated afterwards. doConnect
        // reads only mCurrentUrl, so this order does not change what is played.
        doConnect();
        if (dlnaBean != null) {
            String qualityName = "标清";
            List<QualityBean> qualitys = dlnaBean.getQualitys();
            if (qualitys != null && qualitys.size() > 0) {
                for (QualityBean bean : qualitys) {
                    if (bean.isSelected()) {
                        qualityName = bean.getName();
                        break;
                    }
                }
            }

            String index = "";
            List<SeriesBean> series = dlnaBean.getSeries();
            if (series != null && series.size() > 0) {
                // For p = 2 in a list of five, item 2 is selected and items 0, 1, 3 and 4 are
                // cleared. An index outside the list clears every item and leaves the episode
                // number empty.
                for (int i = 0; i < series.size(); i++) {
                    SeriesBean bean = series.get(i);
                    if (p == i) {
                        bean.setSelected(true);
                        index = bean.getNum();
                    } else {
                        bean.setSelected(false);
                    }
                }
            }
            mControlView.setData(dlnaBean.getCatname(), dlnaBean.getTitle(), index, qualityName);
        }
        // The series pop is synced only if it has been opened at least once.
        if (mSeriesGridPop != null) {
            mSeriesGridPop.changeStatus(p);
        }
    }

    private void showErrorView(boolean isShow) {
        if (mErrorView != null) {
            if (isShow) {
                // Showing the error view stops the search animation and puts the static icon back.
                searchAnim(false);
                mErrorView.setVisibility(VISIBLE);
            } else {
                mErrorView.setVisibility(GONE);
            }
        }
    }

    public void performClickPlayBtn() {
        if (mControlView != null)
            mControlView.performClickPlayBtn();
    }

    /**
     * 根据时间戳格式日期 "yyyyMMddHHmmss"
     */
    public static String timeStamp2Date(long seconds) {
        String format = "yyyyMMddHHmmss";
        // Date reads the value as milliseconds since the epoch, and SimpleDateFormat uses the
        // device's default time zone. In a UTC zone, 0 formats as 19700101000000 and 1000 as
        // 19700101000001.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(seconds));
    }
}
