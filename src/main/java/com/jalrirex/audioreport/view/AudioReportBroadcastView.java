/*
 * Shows a set of live radio items as a vertically paging list with a spinning disc cover and play,
 * previous, next, list, replay and like controls. setData splits the incoming value into album and
 * program ids and sends the content and like-status requests. updateLiveList fills dataList,
 * refreshes the disc images and sets the previous/next button state. Player events arrive through
 * onPlaying, onLoading and onPaused, which swap the play icon and start or pause the disc
 * animation while flagging only the current item as rotating. currentIndex, dataList and
 * currentLive are shared by the navigation, popup, like and replay paths.
 */
package com.jalrirex.audioreport.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.api.VoteApi;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.model.LiveListStruct;
import com.jalrirex.app.common.model.PlayBillStruct;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.likeview.LikeView;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.audio.bill.AudioBillPopupWindow;
import com.jalrirex.audio.list.BroadcastListPopup;
import com.jalrirex.audioreport.model.SpeechClassifyBean;
import com.jalrirex.news.R;
import ui.adapter.AudioListAdapter;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: AudioReportBroadcastView</p>
 * <p>Description: 广播直播view ,用于显示多个item的直播电台的视图</p>
 */
public class AudioReportBroadcastView extends BaseAudioReportView implements  View.OnClickListener, LoadingView.ReloadListener
{

    /**
     * Both popups cast this to Activity to reach the decor view, so the view must be created with
     * an Activity context for them to show.
     */
    Context context;
    private ViewGroup rootView;

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private AudioListAdapter adapter;
    /**
     * Wraps adapter and is the adapter actually set on recyclerView; data changes are still
     * signalled through adapter.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
    LoadingView loadingView;

//    -------- 列表功能图标
    /**播放器1图标*/
    private ImageView listImg;
    /**播放器辅助图标*/
    private ImageView previousImg;
    /**播放按钮图标*/
    private ImageView playImg;
    /**播放器辅助图标*/
    private ImageView nextImg;
    private ImageView replayImg;

    /**播放器1点击view，增大点击面积*/
    private LinearLayout listLayout;
    private LinearLayout previousLayout;
    private LinearLayout playLayout;
    private LinearLayout nextLayout;
    private LinearLayout replayLayout;

    /**无数据视图*/
    private LinearLayout noDataView;

//    ----------播放器封面相关 start----------------
    /**播放器2转盘动画*/
    private ObjectAnimator rotateAnimator;
    /**播放器2浮层图标*/
    private ImageView shadowImg;
    /**播放器2边缘图标*/
    private ImageView borderImg;
    /**播放器2唱头图标*/
    private ImageView armImg;
//    ----------- 播放器封面相关 end ---------------

    /**
     * 点赞View
     */
    LikeView likeView;

//    ----------------列表与列表Pop------start--------------------
    BroadcastListPopup playListPopup;
//    ---------------列表与列表pop---------end---------------------

//    ---------------收听记录pop------start--------------------
    AudioBillPopupWindow playBillPopup;
//    ---------------收听记录pop---------end---------------------
    /**刷新等待animation*/
    private Animation loadingAnimation;

    /**
     * Sent as the type argument of every content, list, like and playbill request.
     */
    String liveType = "fmlive";
    /**
     直播列表获取每个节目直播的信息需要专辑和节目id,都是通过type参数传入，获取type参数后进行拆分
     如：type=fmlive  value=专辑ID;;节目ID
     */
    String programId = "";
    /**
     * Filled from the two halves of the value in setData; both stay at their previous values
     * (initially empty) when the value has no ";;", and requests then go out with those ids.
     */
    String albumId = "";
    /**
     * updateLiveList assigns an item layout type only when this is "fmlive"; for any other type,
     * items keep whatever layout type they already carry.
     */
    private String currentType = "";  //当前数据加载的type，用于区分不同的直播类型

    private boolean dataLoaded = true;  //初始为true，首次设置数据并加载后置为false，之后再设置数据只更新当前播放项及控制按钮状态

    /**
     * Must stay inside dataList whenever dataList is non-empty, because updateNavState and
     * getCurrentItem index it without a range check.
     */
    int currentIndex = 0;   //触发当前移动的index
    /**
     * Starts as an empty struct rather than null, so replay, the playbill popup title and like
     * submission can read it before any data arrives.
     */
    LiveItemStruct currentLive = new LiveItemStruct();  //当前播放的直播信息

//    ---------------- 初始化数据 begin -----------------------
    List<LiveItemStruct> liveItems = new ArrayList<>();
    /**
     * Replaced in initRecycler by the list handed to adapter; later updates clear and refill that
     * same instance so the adapter keeps seeing them.
     */
    private List<BaseBean> dataList = new ArrayList<>();
    /**
     * Each callback is constructed with a reference to this view.
     */
    JsonCallback<SingleResult<ContentStruct>> contentCallback = new ContentDetailCallback(this);
    JsonCallback<SingleResult<LiveListStruct>> liveListCallback = new LiveListCallback(this);
    JsonCallback<SingleResult<ThumbsUp>> thumbsUpCallback = new LikeResultCallback(this);
    JsonCallback<SingleResult<ThumbsUpData>> thumbsUpDataCallback = new ThumbsUpCallback(this);

//    ---------------- 初始化数据 end --------------------------

    public AudioReportBroadcastView(Context context) {
        super(context);
        // context must be assigned before initLayout, because inflation and the adapter read it.
        this.context = context;
        initLayout();
    }

    public AudioReportBroadcastView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public AudioReportBroadcastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout();
    }

    /**
     * 请求获取直播的内容数据
     */
    private void loadContent(){
        // The second argument is always passed as an empty string.
        LiveApi.getInstance().getContentForVideo(liveType, "", albumId, programId, contentCallback);
    }

    /**
     * 根据数据及滑动方向，更新移动到的item为当前播放，更新当前播放状态和controller 【上一条，下一条的亮暗】
     */
    final void updateNavState() {
        // The listener hears of the new current item only when there is data; the play button is
        // then put into its loading state (status 3) while that item starts.
        if(ObjectUtils.isNotEmpty(itemChangeListener)) {
            if(ObjectUtils.isNotEmpty(dataList)) {
                itemChangeListener.onItemChange(dataList.get(currentIndex));
                setPlayStatus(3);
            }
        }
        //当recycleView的item 到头或到尾，需要控制按钮的样式
        if(currentIndex == 0) {
            setPreviousEnabledDimmed(false, true);
            setNextEnabledDimmed(true, false);
        }else if(currentIndex == dataList.size() - 1) {
            setNextEnabledDimmed(false, true);
            setPreviousEnabledDimmed(true, false);
        }else if(currentIndex > 0 && currentIndex < dataList.size() - 1) {
            setPreviousEnabledDimmed(true, false);
            setNextEnabledDimmed(true, false);
        }
    }

    /**
     * 初始化切换列表弹窗
     */
    private void showPlayListPopup() {
        // The popup is created once and reused, but its item listener is set again on every show.
        if(!ObjectUtils.isNotEmpty(playListPopup)) {
            playListPopup = new BroadcastListPopup(context);
        }
        playListPopup.setItemListener(new ListItemSelectListener(this));
        playListPopup.showList(liveItems, currentIndex);
        // Anchored at the bottom centre of the Activity's decor view with no offset.
        playListPopup.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns null when no list has been loaded yet.
     */
    public BaseBean getCurrentItem() {
        if(ObjectUtils.isNotEmpty(dataList)) {
            return dataList.get(currentIndex);
        }
        return null;
    }

    /**
     * 根据播放器状态建议 更新播放器ui
     * @param status
     */
    private void setPlayStatus(int status) {
        // Status 3 shows the spinning loading icon, 1 shows the pause icon (playing), 2 shows the
        // play icon (paused). Any other value changes nothing.
        switch (status){
            case 3:
                setPlayLoading(true);
                break;
            case 1:
                setPlayLoading(false);
                playImg.setImageResource(R.drawable.main_audio_icon_audio_pause);
                break;
            case 2:
                setPlayLoading(false);
                playImg.setImageResource(R.drawable.main_audio_icon_audio_play);
                break;
        }
    }

    /**
     * 初始化转盘icon
     */
    private void setRecorderImg(int index){
        // The index is checked against the list size before the cast. The cast assumes the entry
        // is a LiveItemStruct, which holds for lists filled by updateLiveList. Each of the three
        // images falls back to its bundled drawable when the item has no URL.
        if(ObjectUtils.isNotEmpty(dataList)  && dataList.size() > index) {
            LiveItemStruct itemBean = (LiveItemStruct) dataList.get(index);
            if(ObjectUtils.isNotEmpty(itemBean.getShadow_icon())) {
                ImageLoader2.getInstance().displayImage(context, shadowImg, itemBean.getShadow_icon(), R.drawable.main_audio_img_broadcast_shadow);
            } else {
                shadowImg.setImageResource(R.drawable.main_audio_img_broadcast_shadow);
            }
            if(ObjectUtils.isNotEmpty(itemBean.getTrace_icon())) {
                ImageLoader2.getInstance().displayImage(context, borderImg, itemBean.getTrace_icon(), R.drawable.main_audio_img_broadcast_border);
            } else {
                borderImg.setImageResource(R.drawable.main_audio_img_broadcast_border);
            }
            if(ObjectUtils.isNotEmpty(itemBean.getArm_icon())) {
                ImageLoader2.getInstance().displayImage(context, armImg, itemBean.getArm_icon(), R.drawable.main_audio_img_broadcast_arm);
            } else {
                armImg.setImageResource(R.drawable.main_audio_img_broadcast_arm);
            }
        }
    }

    /**
     * 开始转动转盘
     */
    private void startDiscRotation() {
        // The animator is created lazily. A never-started animator is started, a paused one is
        // resumed, and a running one is left untouched.
        if(!ObjectUtils.isNotEmpty(rotateAnimator)) {
            initRotateAnimator();
        }
        if(!rotateAnimator.isStarted()) {
            rotateAnimator.start();
        } else if(rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        }
    }

    /**
     * 开始转动转盘后，修改其他直播item的转动状态
     */
    private void markCurrentRotating() {
        // Sets the rotate flag on the item at currentIndex and clears it on all other
        // LiveItemStruct entries, then rebinds every row so the list reflects it.
        for(int i = 0; i < dataList.size(); i++) {
            BaseBean item = dataList.get(i);
            if(item instanceof LiveItemStruct) {
                if(i == currentIndex) {
                    ((LiveItemStruct) item).setRotateRecord(true);
                } else {
                    ((LiveItemStruct) item).setRotateRecord(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests content and like status for the current albumId/programId. The live list itself is
     * requested separately through loadLiveList.
     */
    final void loadData(){
        loadContent();
        loadThumbsUpData();
    }

    /**
     * 直播列表
     */
    public void loadLiveList(){
        LiveApi.getInstance().getLiveList(liveListCallback,liveType,"191",albumId,programId);
    }

    /**
     * 点赞数据
     */
    public void loadThumbsUpData(){
        // Like status is keyed by album, program, user and device ids together with the live type.
        VoteApi.getInstance().getThumbsUpStatus(thumbsUpDataCallback,albumId,programId, UserSession.getUserId(),ScreenUtil2.getDeviceId(context),liveType);
    }

    /**
     * 暂停播放时，更新转盘动画并恢复所有直播item的转动状态
     */
    private void stopPlaybackUi() {
        // Pausing the animator keeps the disc's current angle, so a later resume continues from
        // where it stopped.
        pauseDiscRotation();
        clearRotatingRecord();
    }

    /**
     * 暂停转盘动画
     */
    private void pauseDiscRotation() {
        // Does nothing if the disc has never started spinning.
        if(ObjectUtils.isNotEmpty(rotateAnimator)) {
            rotateAnimator.pause();
        }
    }

    /**
     * 恢复其他未播放的直播的转动状态
     */
    private void clearRotatingRecord() {
        for(BaseBean item : dataList) {
            if(item instanceof LiveItemStruct) {
                ((LiveItemStruct) item).setRotateRecord(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    //立即播放才开始回复转动状态
    private void startPlaybackUi() {
        // The disc starts first; then the flags are cleared and reset, so only the item at
        // currentIndex ends up flagged as rotating.
        startDiscRotation();
        clearRotatingRecord();
        markCurrentRotating();
    }

    @Override
    public void onPlaying() {
        // Status 1 ends the loading spinner and shows the pause icon.
        setPlayStatus(1);
        startPlaybackUi();
        Logger.debug(" broadcast play");
    }

    @Override
    public void onLoading() {
        // Loading also starts the disc and marks the current item, so the cover spins while the
        // stream buffers.
        setPlayStatus(3);
        startPlaybackUi();
        Logger.debug(" broadcast loading");
    }

    @Override
    public void onPaused() {
        // Status 2 restores the play icon, pauses the disc and clears every item's rotate flag.
        setPlayStatus(2);
        stopPlaybackUi();
        Logger.debug(" broadcast stop");
    }

    /**
     * 设置广播类直播切换的时候 影响当前播放器需要change的状态
     * @param data
     */
    public void setData(SpeechClassifyBean data) {
        // Only the first call loads anything. Every later call ignores data and only re-announces
        // the current item and refreshes the previous/next state.
        if(!dataLoaded) {  //已加载过数据时，只更新当前播放项及控制按钮状态
            updateNavState();
            return;
        }
        // Cleared before the null and type checks, so a first call with null or typeless data
        // still uses up the one load.
        dataLoaded = false;
        if(ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getType())) {
            loadingView.showLoading();
            String type = currentType = data.getType();
            switch (type){
                case "fmlive":
                    String value = data.getValue();
                    // Example: value "12;;34" gives albumId "12" and programId "34". Splitting
                    // with limit -1 keeps trailing empties, so "12;;" gives programId "". Parts
                    // after a second ";;" are ignored.
                    if(ObjectUtils.isNotEmpty(value) && value.contains(";;")) {
                        String[] tempValue = value.split(";;", -1);
                        albumId = tempValue[0];
                        programId = tempValue[1];
                    }
                    // Runs even when the value lacked ";;", using whatever ids were already set.
                    loadData();
                    break;
                // For any other type the loading view is shown but no request is sent.
                default:
                    break;
            }
        }
    }

    private void initLayout() {
        // Inflating with this view as the parent attaches the layout to it and returns this view.
        // bindViews must run before initRecycler because it looks up recyclerView.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (ViewGroup) inflater.inflate(R.layout.main_audio_report_broadcast_view, this);
        bindViews();
        initRecycler();
        initDefaults();
    }

    private void initDefaults() {
    }

    private void initRotateAnimator() {
        // Spins borderImg a full turn every 20000 ms at constant speed and repeats until paused.
        rotateAnimator = ObjectAnimator.ofFloat(borderImg, "rotation", 0f, 360f);
        rotateAnimator.setDuration(20000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * 初始化loading及更新数据时的旋转图片动画animation
     */
    private void initLoadingAnimation() {
        // Spins the play icon from 360 down to 0 degrees about its own centre, once per second,
        // without end.
        loadingAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, 1, 0.5f);
        loadingAnimation.setDuration(1000);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setRepeatMode(Animation.RESTART);
        loadingAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * 初始化recyclerView
     */
    private void initRecycler() {
        // adapter receives this exact list, so dataList and the adapter's data stay the same
        // object.
        dataList = new ArrayList<>();
        adapter = new AudioListAdapter(context, dataList);
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);
        // Snapping settles the list on one item per swipe, so a single item is the visible current
        // one.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new BroadcastScrollListener(this));
        adapter.setListener(new ItemClickListener(this));
    }

    private void bindViews(){
        recyclerView = (RecyclerView)rootView.findViewById(R.id.main_content_rv);
        loadingView = (LoadingView)rootView.findViewById(R.id.loading_view);
        // A tap on the loading view's reload action arrives in onReload.
        loadingView.setOnClickReloadListener(this);

        listLayout = (LinearLayout)rootView.findViewById(R.id.broadcast_list_layout);
        previousLayout = (LinearLayout)rootView.findViewById(R.id.broadcast_previous_layout);
        playLayout = (LinearLayout)rootView.findViewById(R.id.broadcast_play_layout);
        nextLayout = (LinearLayout)rootView.findViewById(R.id.broadcast_next_layout);
        replayLayout = (LinearLayout)rootView.findViewById(R.id.broadcast_replay_layout);

        listImg = (ImageView)rootView.findViewById(R.id.broadcast_list_img);
        previousImg = (ImageView)rootView.findViewById(R.id.broadcast_previous_img);
        playImg = (ImageView)rootView.findViewById(R.id.broadcast_play_img);
        nextImg = (ImageView)rootView.findViewById(R.id.broadcast_next_img);
        replayImg = (ImageView)rootView.findViewById(R.id.broadcast_replay_img);
        noDataView = (LinearLayout)rootView.findViewById(R.id.no_data_view);

        // The layouts and their images both register this listener, so a tap on either reaches
        // onClick with its own id.
        listLayout.setOnClickListener(this);
        previousLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        replayLayout.setOnClickListener(this);

        listImg.setOnClickListener(this);
        previousImg.setOnClickListener(this);
        playImg.setOnClickListener(this);
        nextImg.setOnClickListener(this);
        replayImg.setOnClickListener(this);

        shadowImg = (ImageView)rootView.findViewById(R.id.broadcast_shadow_img);
        borderImg = (ImageView)rootView.findViewById(R.id.broadcast_border_img);
        armImg = (ImageView)rootView.findViewById(R.id.broadcast_arm_img);

        likeView = (LikeView)rootView.findViewById(com.jalrirex.audio.R.id.like_view);
        // Like clicks go to a LikeClickListener holding this view.
        likeView.setWhiteMode(true);
        likeView.setOnLikeListener(new LikeClickListener(this));
    }

    public void startPlayLoadingAnimation() {
        // The animation is built on first use and reused afterwards.
        if(!ObjectUtils.isNotEmpty(loadingAnimation)) {
            initLoadingAnimation();
        }
        playImg.startAnimation(loadingAnimation);
    }

    public void stopPlayLoadingAnimation() {
        // Cancels and clears only if the animation was ever created.
        if(ObjectUtils.isNotEmpty(loadingAnimation)) {
            loadingAnimation.cancel();
            playImg.clearAnimation();
        }
    }

    /**
     * When disabled with dimmed false, clicks are blocked but the alpha keeps its current value.
     */
    private void setReplayEnabledDimmed(boolean enabled, boolean dimmed) {
        if(enabled) {
            replayImg.setAlpha(1.0f);
            replayImg.setClickable(true);
            replayLayout.setClickable(true);
        } else {
            if(dimmed) {
                replayImg.setAlpha(0.5f);
            }
            replayImg.setClickable(false);
            replayLayout.setClickable(false);
        }
    }

    /**
     * Unlike setReplayEnabledDimmed, disabling here always dims to half alpha.
     */
    final void setReplayEnabled(boolean enabled) {
        if(enabled) {
            replayImg.setAlpha(1.0f);
            replayImg.setClickable(true);
            replayLayout.setClickable(true);
        } else {
            replayImg.setAlpha(0.5f);
            replayImg.setClickable(false);
            replayLayout.setClickable(false);
        }
    }

    /**
     * While loading, the icon is swapped for the spinner and both the image and its layout stop
     * taking clicks. Turning loading off stops the spin and restores clicks, but leaves the icon
     * choice to the caller, as setPlayStatus does.
     */
    private void setPlayLoading(boolean enabled) {
        if(enabled) {
            playImg.setImageResource(R.drawable.main_audio_icon_loading);
            startPlayLoadingAnimation();
            playImg.setClickable(false);
            playLayout.setClickable(false);
        }else {
            stopPlayLoadingAnimation();
            playImg.setClickable(true);
            playLayout.setClickable(true);
        }
    }

    /**
     * Same rule as the replay variant: with dimmed false, a disabled button keeps its alpha.
     */
    private void setPreviousEnabledDimmed(boolean enabled, boolean dimmed) {
        if(enabled) {
            previousImg.setAlpha(1.0f);
            previousImg.setClickable(true);
            this.previousLayout.setClickable(true);
        } else {
            if(dimmed) {
                previousImg.setAlpha(0.5f);
            }
            previousImg.setClickable(false);
            this.previousLayout.setClickable(false);
        }
    }

    final void setPreviousEnabled(boolean enabled) {
        if(enabled) {
            previousImg.setAlpha(1.0f);
            previousImg.setClickable(true);
            this.previousLayout.setClickable(true);
        } else {
            previousImg.setAlpha(0.5f);
            previousImg.setClickable(false);
            this.previousLayout.setClickable(false);
        }
    }

    /**
     * Uses the same enable/dim rule as setPreviousEnabledDimmed.
     */
    private void setNextEnabledDimmed(boolean enabled, boolean dimmed) {
        if(enabled) {
            nextImg.setAlpha(1.0f);
            nextImg.setClickable(true);
            nextLayout.setClickable(true);
        } else {
            if(dimmed) {
                nextImg.setAlpha(0.5f);
            }
            nextImg.setClickable(false);
            nextLayout.setClickable(false);
        }
    }

    void setNextEnabled(boolean enabled) {
        if(enabled) {
            nextImg.setAlpha(1.0f);
            nextImg.setClickable(true);
            nextLayout.setClickable(true);
        } else {
            nextImg.setAlpha(0.5f);
            nextImg.setClickable(false);
            nextLayout.setClickable(false);
        }
    }

    /**
     * Controls the playlist button, which opens the list popup.
     */
    void setListEnabled(boolean enabled) {
        if(enabled) {
            listImg.setAlpha(1.0f);
            listImg.setClickable(true);
            listLayout.setClickable(true);
        } else {
            listImg.setAlpha(0.5f);
            listImg.setClickable(false);
            listLayout.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped before any id is checked.
        if(ClickUtil.isFastClick()) {
            return;
        }
        final int clickId = v.getId();
        // The checks are independent ifs, but each id matches only one of them, so a tap triggers
        // at most one action.
        if(R.id.broadcast_list_layout == clickId || R.id.broadcast_list_img == clickId) {
            showPlayListPopup();
        }
        if(R.id.broadcast_previous_layout == clickId || R.id.broadcast_previous_img == clickId) {
            Logger.debug("onClick disEnable click");
            // Only asks the list to scroll one item up; currentIndex is not changed here.
            recyclerView.smoothScrollToPosition(currentIndex - 1);
        }
        // Both the layout id and the image id reach the play listener.
        if((R.id.broadcast_play_layout == clickId || R.id.broadcast_play_img == clickId) && ObjectUtils.isNotEmpty(playBtnClickListener)) {
            playBtnClickListener.onPlayBtnClick(v);
        }
        if(R.id.broadcast_next_layout == clickId || R.id.broadcast_next_img == clickId) {
            Logger.debug("onClick disEnable click");
            // Only asks the list to scroll one item down; currentIndex is not changed here.
            recyclerView.smoothScrollToPosition(currentIndex + 1);
        }
        if(R.id.broadcast_replay_layout == clickId || R.id.broadcast_replay_img == clickId) {
            // Replay is made non-clickable without changing its alpha; showPlayBillPopup turns it
            // back on. If currentLive has no playbill id, no request is sent and replay stays
            // non-clickable.
            setReplayEnabledDimmed(false, false);
            loadDetailById(currentLive.getPlaybillid());
        }
    }

    /**
     * 弹出回放列表
     * @param dataList
     */
    void showPlayBillPopup(List<PlayBillStruct> dataList) {
        // A new popup is built on every call; the previous instance is dropped.
        playBillPopup = new AudioBillPopupWindow(context);
        playBillPopup.setOnItemSelectedListener(new PlayBillItemClickListener(this));
        playBillPopup.show(dataList, currentLive.getTitle());
        playBillPopup.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Re-enables the replay button that onClick disabled before the request.
        setReplayEnabled(true);
    }

    /**
     * 加载章节详情数据（立即播放） 回放数据,成功获取章节讯详情后，加载回放列表
     * @param playbillId
     */
    public void loadDetailById(String playbillId) {
        // Returns without a request on a null or empty id.
        if(!ObjectUtils.isNotEmpty(playbillId)) {
            return;
        }
        LiveApi.getInstance().getPlayBillWithId(liveType, playbillId, new PlayBillCallback(this));
    }

    /**
     * 更新列表数据
     * @param items
     */
    void updateLiveList(List<LiveItemStruct> items) {
        // A null or empty result is ignored, and the previously shown list stays.
        if(!ObjectUtils.isNotEmpty(items)) {
            return;
        }
        // Clearing and refilling in place keeps the list instance the adapter holds.
        dataList.clear();
        for(LiveItemStruct item: items) {
            switch (currentType) {
                case "fmlive":
                    // Sets the item's layout type for the fmlive case; other types leave it as it
                    // is.
                    item.setItemLayoutType(65282);
                    break;
            }
            dataList.add(item);
        }
        adapter.notifyDataSetChanged();
        // Disc images and button states are refreshed for the current index after the rows are
        // rebound.
        setRecorderImg(currentIndex);
        updateNavState();
    }

    void likeItem(int actVal, int position) {
        // The like is sent for currentLive's category and id. actVal is turned into a string, and
        // position is passed through as given.
        VoteApi.getInstance().submitThumbsUp(thumbsUpCallback,
                UserSession.getUserId(),currentLive.getCatid(),
                currentLive.getId(),
                ScreenUtil2.getDeviceId(context),
                actVal+"",position,liveType);
    }

    @Override
    public void onReload() {
        // Retrying shows the loading view again and repeats both the content and like-status
        // requests with the current ids.
        loadingView.showLoading();
        loadData();
    }
}
