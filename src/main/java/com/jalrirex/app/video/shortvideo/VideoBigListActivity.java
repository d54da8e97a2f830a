/*
 * Full-screen vertical video feed: a RecyclerView snapped one item per page shows ContentStruct
 * entries fetched through getChannelList, and the fully visible item counts as current. selectItem
 * records currentContent and fires like, comment-count and follow-status requests, passing the
 * item's holder to their callbacks. refresh() and loadMore() reuse loadVideoList after setting
 * contentId and loadDirection from the ends of contentList. Accelerometer tilt drives the player's
 * auto fullscreen only while system auto-rotate is on, with the sensor and the setting observer
 * registered in onResume and released in onPause.
 */
package com.jalrirex.app.video.shortvideo;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.ui.view.CommentListView;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.OfficialApi;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.api.VoteApi;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.base.PopupWindowHelper;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.video.R;
import com.jalrirex.share.sdk.ShareManager;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;
import io.reactivex.disposables.Disposable;

/**
 * 功能描述：大视频列表
 */
@Route(path = "/universal_video/VideoBigListActivity")
public class VideoBigListActivity extends BaseActivity {

    //列表加载类型：0正常加载；-1下拉加载；1：上啦加载
    int loadDirection = 0;

    //上个页面来的频道ID
    private String categoryId = "";
    //上个页面传过来的联动ID
    private String contentId = "";

    RecyclerView recyclerView;

    LinearLayout noDataView;

    ShortVideoAdapter adapter;
    private RecyclerAdapterWithHF wrapperAdapter;
    LinearLayoutManager layoutManager;

    LoadingView loadingView;

    /**
     * Built on first use by showComments and reused; the sensor listener dismisses it when the
     * player goes fullscreen.
     */
    PopupWindowHelper commentPopup;

    CommentListManager commentManager;

    ShortVideoAutoPlayHelper videoAutoPlayHelper;
    /**
     * Both are disposed in onDestroy.
     */
    private Disposable followEventSubscription, messageEventSubscription;

    //当前列表
    List<ContentStruct> contentList = new ArrayList<>();

    /**
     * Holds the most recently created description dialog so a sideways tilt into fullscreen can
     * dismiss it.
     */
    private VideoDescDialog descDialog;

    //列表刷新
    PtrClassicFrameLayout refreshLayout;
    //评论
    private CommentListView commentListView;
    /**
     * Reused by showCommentEditor while commentEditItem stays the same item; onActivityResult and
     * the sensor listener also reach it.
     */
    CommentPopup commentEditPopup;
    //评论框对应的视频
    private ContentStruct commentEditItem;

    //记录当前播放位置
    int currentPosition = 0;

    //重力感应，旋转横竖屏
    private SensorManager sensorManager;
    private SensorListener sensorListener;
    private RotationObserver rotationObserver;

    /**
     * Set by selectItem; onActivityResult uses it to toggle the follow state of the item on
     * screen.
     */
    ContentStruct currentContent;
    /**
     * Source tag passed to every comment request and popup opened from this activity.
     */
    private String commentSource = "rmt";
    private ImageView backButton;

    /**
     * Reads the category and content ids from the launching intent, lets a non-empty jumpModel
     * override them, then shows the loading view and requests the first page; it needs initView to
     * have run so loadingView is set.
     */
    public void initData() {

        categoryId = getIntent().getStringExtra("catID");
        contentId = getIntent().getStringExtra("conID");

        //有跳转参数时以跳转参数为准
        if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
            categoryId = jumpModel.getFirstValue();
            // With a single jump value only categoryId changes and contentId keeps the intent
            // extra; two or more values also replace contentId with the second one.
            if(jumpModel.getValues().length>1){
                contentId = jumpModel.getSecondValue();
            }
        }

        //加载中
        loadingView.showLoading();
        loadVideoList();
    }

    /**
     * Called from onCreate before initData; the back button is routed through this activity's
     * onClick.
     */
    public void initView() {
        //返回
        backButton = findViewById(R.id.top_back_iv);
        backButton.setOnClickListener(this);

        refreshLayout = findViewById(R.id.big_video_ptr);

        recyclerView = findViewById(R.id.big_video_rv);

        loadingView  = findViewById(R.id.video_big_list_loading_view);
        loadingView.setBlackMode();
        loadingView.setOnClickReloadListener(new ListReloadListener(this));

        noDataView = findViewById(R.id.no_data_view);
        noDataView.setVisibility(View.GONE);

        // Must exist before setupRecyclerView runs, because that method hands recyclerView to this
        // helper.
        videoAutoPlayHelper = new ShortVideoAutoPlayHelper();

        //列表
        setupRecyclerView();
        //刷新设置
        setupRefresh();
        //事件订阅
        subscribeEvents();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, including a cancel, is ignored.
        if(RESULT_OK != resultCode){
            return ;
        }

        //回传处理数据
        switch (requestCode){
            //关注或取消关注
            case 17:
                // Inverts the follow state the holder currently shows and sends the matching
                // follow or unfollow request for currentContent; nothing happens when no item is
                // fully visible.
                ShortVideoHolder holder = currentViewHolder();
                if(ObjectUtils.isNotEmpty(holder)){
                    boolean currentIsSeled = holder.isSubscribed();
                    //改变状态
                    setFollowState(holder, currentContent, !currentIsSeled);
                }

                break;

            case 20:
                // commentManager is only set once showComments has built the comment list, so
                // before that this result is dropped.
                if(ObjectUtils.isNotEmpty(commentManager)){
                    commentManager.relikeSelected();
                }
                break;
            case 21:
                if(ObjectUtils.isNotEmpty(commentManager)){
                    commentManager.dismissReplyPopup();
                }
                break;
            case 22:
                // The pending comment is sent only if the editor popup exists and is still on
                // screen.
                if(ObjectUtils.isNotEmpty(commentEditPopup) && commentEditPopup.isShowing()){
                    commentEditPopup.sendComment();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {

        // In landscape the back button first returns to portrait and keeps the activity open; only
        // a press made in portrait closes it.
        if(R.id.top_back_iv == view.getId()){
            //如果是横屏就竖屏
            int _or = getResources().getConfiguration().orientation ;
            if(Configuration.ORIENTATION_LANDSCAPE == _or){ //判断当前屏幕的方向
                //竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return ;
            }
            closeActivity();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //判断当前筐位
        ShortVideoHolder holder = currentViewHolder();
        // Landscape hides the current holder's title and turns pull-to-refresh off, portrait
        // restores both; the holder is null when no item is fully visible, in which case only the
        // refresh switch changes.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //隐藏标题
            if(ObjectUtils.isNotEmpty(holder)){
                holder.hideTitle();
            }
            refreshLayout.setEnabled(false);
        } else {
            if(ObjectUtils.isNotEmpty(holder)){
                holder.showTitle();
            }
            refreshLayout.setEnabled(true);
        }
    }

    /**
     * The sensor manager, accelerometer listener and auto-rotate observer are created here, before
     * onResume registers them, so that code needs no null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置内容
        setContentView(R.layout.video_big_play_list_layout);

        //状态栏透明
        setStatusBarColor2(getResources().getColor(R.color.transparent));
        setStatusBarTranslucent();

        //重力感应
        //获取传感器管理者对象
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        //重力感应监听
        sensorListener = new SensorListener();
        //设置系统旋转设置变化的监听者
        rotationObserver = new RotationObserver(new Handler());

        //初始化
        initView();
        // initView must run first: initData shows loadingView and loads into the list that
        // initView has set up.
        initData();

    }

    /**
     * Turns accelerometer readings, in m/s² with about 9.8 along whichever axis points down, into
     * fullscreen enter and exit on the current player.
     */
    public class SensorListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {

            float x = sensorEvent.values[SensorManager.DATA_X];
            float y = sensorEvent.values[SensorManager.DATA_Y];
            float z = sensorEvent.values[SensorManager.DATA_Z];

            // x beyond ±8 means the device is held sideways with most of gravity along its short
            // axis, e.g. x = 9.5 asks the player to go fullscreen; otherwise, with z within ±4 so
            // the screen is upright rather than flat, the current ShortVideoPlayer is asked to
            // leave fullscreen.
            if(x < -8 || x > 8){
                // Only a ShortVideoPlayer that reports canAutoFullscreen is switched, and x is
                // passed on so the player can use the tilt direction; every open popup and dialog
                // is then closed so nothing stays over the fullscreen video.
                if(null != JzvdMgr.getCurrentJzvd() && JzvdMgr.getCurrentJzvd() instanceof ShortVideoPlayer && ((ShortVideoPlayer) JzvdMgr.getCurrentJzvd()).canAutoFullscreen()){

                    //全屏
                    JzvdMgr.getCurrentJzvd().autoFullscreen(x);
                    //关闭评论菜单
                    if(ObjectUtils.isNotEmpty(commentPopup)){
                        commentPopup.dismiss();
                    }
                    //关闭评论框
                    if(ObjectUtils.isNotEmpty(commentEditPopup)) {
                        commentEditPopup.dismiss();
                    }
                    //关闭分享
                    ShareManager.dismissDialog();
                    //关闭简介
                    if(ObjectUtils.isNotEmpty(descDialog)){
                        descDialog.dismiss();
                    }
                }
            }else if((x >= -8 || x <= 8) && z >= -4 && z <= 4
                    && null != JzvdMgr.getCurrentJzvd() && JzvdMgr.getCurrentJzvd() instanceof ShortVideoPlayer){
                //退出全屏
                JzvdMgr.getCurrentJzvd().autoQuitFullscreen();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    }

    /**
     * Watches the system auto-rotate setting and re-decides the accelerometer registration
     * whenever it changes; onResume registers it and onPause removes it.
     */
    private class RotationObserver extends ContentObserver {

        ContentResolver contentResolver;

        public RotationObserver(Handler handler) {
            super(handler);
            contentResolver = getContentResolver();
        }

        /**
         * 开始监听
         */
        public void registerObserver() {
            // false means only this exact setting's URI is observed, not any descendant URIs.
            contentResolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                    false, this);
        }

        /**
         * 取消监听
         */
        public void unregisterObserver() {
            contentResolver.unregisterContentObserver(this);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            //系统状态改变了 就去看看你是啥状态
            updateSensorListening();
        }
    }

    @Override
    protected void onDestroy() {
        // Both bus subscriptions are disposed because their subscribers were constructed with this
        // activity and would otherwise keep receiving events.
        if(ObjectUtils.isNotEmpty(followEventSubscription)){
            followEventSubscription.dispose();
        }
        if(ObjectUtils.isNotEmpty(messageEventSubscription)){
            messageEventSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        //取消监听系统旋转变化
        rotationObserver.unregisterObserver();

        //取消监听传感器变化
        unregisterSensor();


        super.onPause();

        try{
            // Any exception from the player's pause handling is caught and printed so onPause
            // still finishes.
            Jzvd.goOnPlayOnPause();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes playback, then starts watching the auto-rotate setting and registers the
        // accelerometer only if that setting is on right now.
        Jzvd.goOnPlayOnResume();

        //开始监听系统旋转变化
        rotationObserver.registerObserver();

        //开始监听传感器变化，也就是重力感应
        updateSensorListening();

    }

    /**
     * 订阅关注及消息事件
     */
    private void subscribeEvents() {
        //rx 总线方式，监听关注数据
        followEventSubscription = RxBus.getInstance().toObservable(OfficialFollowEvent.class).subscribe(new OfficialFollowSubscriber(this));
        //rx 总线方式
        messageEventSubscription = RxBus.getInstance().toObservable(MessageEvent.class).subscribe(new MessageEventSubscriber(this));
    }
    /**
     * 刷新设置
     */
    private void setupRefresh() {

        // Horizontal drags never start a pull, and load-more is enabled; pull-down goes to
        // VideoPullRefreshHandler and load-more to VideoLoadMoreHandler, both given this activity.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setLoadMoreEnable(true);

        //刷新
        refreshLayout.setPtrHandler(new VideoPullRefreshHandler(this));

        //上啦加载更多
        refreshLayout.setOnLoadMoreListener(new VideoLoadMoreHandler(this));

    }

    /**
     * 列表
     */
    private void setupRecyclerView() {
        // The adapter is wrapped in RecyclerAdapterWithHF, and the wrapper is what the
        // RecyclerView displays.
        adapter = new ShortVideoAdapter(context, contentList);

        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        layoutManager = new LinearLayoutManager(context);
        // Together with the PagerSnapHelper below, each scroll settles on one full item, which is
        // what lets findFirstCompletelyVisibleItemPosition name the current video.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);
        //整页滑动
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        // Item actions and scroll events both go to helper classes that receive this activity.
        adapter.setItemListener(new VideoItemActionListener(this));
        videoAutoPlayHelper.setRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new ShortVideoScrollListener(this));
    }


    /**
     * 服务器，请求视频列表
     */
    final void loadVideoList() {
        //服务器，请求视频列表
        ApiRequests.getInstance().getChannelList(categoryId, contentId, loadDirection, new ConListResponseCallback(this));
    }

    /**
     * 上啦加载更多
     */
    final void loadMore() {
        // Uses the last item's id as contentId with direction 1, e.g. the 10th item's id in a
        // 10-item list; on an empty list contentId keeps its previous value, and both fields stay
        // set for any later loadVideoList call.
        try{
            if(ObjectUtils.isNotEmpty(contentList)){
                int l = contentList.size();
                ContentStruct conStu = contentList.get(l-1);
                contentId =  conStu.getId();
            }
            loadDirection = 1;
            loadVideoList();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 下啦刷新
     */
    final void refresh() {
        // Uses the first item's id with direction -1; an exception is only printed, and if it
        // comes before loadVideoList no request is sent.
        try{
            if(ObjectUtils.isNotEmpty(contentList)){
                contentId =  contentList.get(0).getId();
            }
            loadDirection = -1;
            loadVideoList();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 更新 是否监听重力感应
     */
    private void updateSensorListening()
    {
        // Starts at 0, so a missing setting counts as auto-rotate off and the listener is removed.
        int canMoveScreen = 0;
        //android系统更改是否允许根据重力感应改变横竖屏
        try
        {
            //这里去系统设置里面看看是不是允许
            canMoveScreen = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        }
        catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
        }

        // A value of 1 means auto-rotate is on, and the accelerometer is registered at normal
        // delay; any other value removes the listener.
        if (canMoveScreen == 1)
        {

            //TYPE_GRAVITY 重力感应 TYPE_ACCELEROMETER 加速感应
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            //注册监听
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        else
        {
            //取消监听
            unregisterSensor();
        }
    }


    /**
     * 播放第一个
     */
    final void playFirstVisible() {
        // -1 means no item is fully visible, e.g. mid-scroll, and nothing is selected.
        int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
        if(firstPos < 0){
            return ;
        }

        //当前筐位
        ShortVideoHolder holder = currentViewHolder();
        // currentViewHolder looks up the same fully visible position, so the holder matches
        // firstPos, though it can still be null if that view is not laid out.
        selectItem(holder, firstPos);
    }

    /**
     * 取消监听重力感应
     */
    private void unregisterSensor() {
        //取消监听
        if(ObjectUtils.isNotEmpty(sensorManager) && ObjectUtils.isNotEmpty(sensorListener)){
            // unregisterListener with only the listener removes it from every sensor it was
            // registered on.
            sensorManager.unregisterListener(sensorListener);
        }
    }

    /**
     * 状态切换
     * @param holder
     * @param item
     */
    private void syncLikeState(RecyclerView.ViewHolder holder, ContentStruct item) {
        if(!ObjectUtils.isNotEmpty(holder)){
            return ;
        }
        if(!ObjectUtils.isNotEmpty(item)){
            return ;
        }

        // Only items whose getIslike() is 1 query the thumbs-up status; the result goes to
        // ThumbsUpResponseCallback with the holder.
        if(1 != item.getIslike()){
            return ;
        }

        //点赞
        VoteApi.getInstance().getThumbsUpStatus(new ThumbsUpResponseCallback(this,holder), item.getCatid(), item.getId(),
                UserSession.getAuth(), ScreenUtil2.getDeviceId(context),"");
    }

    /**
     * 关注
     * @param holder
     * @param programId
     */
    private void followProgram(RecyclerView.ViewHolder holder, String programId) {
        //请求服务器关注
        UserApi.getInstance().followCategoryAct(programId, "follow", new FollowCallback(this,holder, programId));
    }

    /**
     * 取消关注
     * @param holder
     * @param programId
     */
    private void unfollowProgram(RecyclerView.ViewHolder holder, String programId) {
        //请求服务器取消关注
        UserApi.getInstance().followCategoryAct(programId, "unfollow", new UnfollowCallback(this,holder, programId));
    }

    /**
     * 当前完整可见的筐位
     */
    final ShortVideoHolder currentViewHolder() {
        // Returns null for an empty list or missing views; otherwise the holder at the first fully
        // visible position, which is null when that position is -1 or not laid out.
        if(ObjectUtils.isNotEmpty(recyclerView) && ObjectUtils.isNotEmpty(layoutManager) && ObjectUtils.isNotEmpty(contentList)){
            int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
            return (ShortVideoHolder) recyclerView.findViewHolderForAdapterPosition(firstPos);
        }
        return null;
    }

    @Override
    public void onRefresh() {
        // Re-selects the fully visible item, which repeats its like, comment-count and follow
        // lookups.
        playFirstVisible();
    }

    /**
     * 处理 政务号及节目号
     * @param holder
     * @param item
     */
    private void handleOfficialAccount(RecyclerView.ViewHolder holder, ContentStruct item) {
        if(!ObjectUtils.isNotEmpty(holder)){
            return ;
        }

        if(!ObjectUtils.isNotEmpty(item) || !ObjectUtils.isNotEmpty(item.getOfficialAccount())){
            return;
        }

        if(!UserSession.isLogin()){
            //未登录不显示是否关注
            return ;
        }

        if(!ObjectUtils.isNotEmpty(item) || !ObjectUtils.isNotEmpty(item.getOfficialAccount())
                || !ObjectUtils.isNotEmpty(item.getOfficialAccount().getOfficial_type())){
            return ;
        }

        // government_home accounts are checked through OfficialApi and program_home accounts
        // through UserApi, both by official_id; any other type requests nothing.
        if("government_home".equals(item.getOfficialAccount().getOfficial_type())){
            //获取党政号关注信息
            checkGovernmentFollow(holder,item.getOfficialAccount().getOfficial_id());

        }else if("program_home".equals(item.getOfficialAccount().getOfficial_type())){
            //获取节目关注信息
            checkProgramFollow(holder,item.getOfficialAccount().getOfficial_id());

        }
    }

    /**
     * 显示评论列表
     * @param holder
     * @param item
     */
    void showComments(RecyclerView.ViewHolder holder, ContentStruct item) {

        //宽高
        int screenWidth = SystemUtils.getScreenWidth(context);
        // Screen size sets the blank view height, a quarter of the screen (480 px on a 1920 px
        // screen), and the popup size, full width by screen height minus the status bar.
        int screenHeight = SystemUtils.getScreenHeight(context);

        // The list view and its comment manager are created once and reused; later calls only swap
        // the edit listener, clear the view and load comments for the new item.
        if(!ObjectUtils.isNotEmpty(commentListView)){
            //创建评论
            commentListView = new CommentListView(context);
            commentListView.setOnCloseBtnClickListener(new CommentClickListener(this));
            //评论加载
            commentListView.showBlankView(screenHeight / 4, new RetryClickListener(this));
            commentManager = commentListView.getCommentManager();
        }
        //点击评论
        commentListView.setOnEditCommentBtnClickListener(new CommentActionListener(this, holder, item));

        //清空评论
        commentListView.resetView();
        //加载评论数据
        commentListView.setParamsAndLoad(commentSource, "", item.getCatid(), item.getId(), "");

        //创建评论弹出框
        if(!ObjectUtils.isNotEmpty(commentPopup)){
            // The popup is also built only once, around the same list view, so its size is fixed
            // by the first call.
            PopupWindowHelper.Builder builder = new PopupWindowHelper.Builder(this);
            //评论列表
            builder.setContentView(commentListView);
            //动画
            builder.setAnimationStyle(R.style.common_style_anim_bottom);
            //宽高
            builder.setSize(screenWidth,screenHeight - SystemUtils.getStatusBarHeight());
            //点击外面取消
            builder.setOutsideTouchable(true);
            //获取焦点
            builder.setFocusable(true);
            commentPopup = builder.create();
        }

        //弹出评论
        commentPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }

    /**
     * 显示评论编辑框
     * @param holder
     * @param item
     */
    void showCommentEditor(RecyclerView.ViewHolder holder, ContentStruct item) {
        // A new editor is built when none exists or when the item is a different object from
        // commentEditItem; reopening for the same object reuses the popup and whatever it holds.
        if(commentEditPopup == null || commentEditItem != item){
            commentEditPopup = new CommentPopup(this, item.getCatid(), item.getId(), commentSource,"","");
            commentEditItem = item;
        }

        commentEditPopup.dimBackground(true);

        //弹出评论框
        commentEditPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //评论提交事件
        commentEditPopup.setReplyListener(new CommentSubmitListener(this, holder, item));
    }

    /**
     * 是否显示评论
     * @param holder
     * @param item
     */
    void fetchCommentState(RecyclerView.ViewHolder holder, ContentStruct item) {
        if(!ObjectUtils.isNotEmpty(holder)){
            return ;
        }
        if(!ObjectUtils.isNotEmpty(item)){
            return ;
        }

        // Only items whose allow_comment is exactly "1" request a comment count; the holder goes
        // to CommentCountCallback.
        if(!"1".equals(item.getAllow_comment())){
            return ;
        }
        CommentRequest.getInstance().loadCommentCount("",commentSource,item.getCatid(),item.getId(),
                new CommentCountCallback(this, holder));
    }

    /**
     * 即将要播放
     * @param viewHolder
     * @param pos
     */
    void selectItem(RecyclerView.ViewHolder viewHolder, int pos) {
        //播放id
        if(!ObjectUtils.isNotEmpty(contentList)){
            return;
        }

        // pos must be a valid index into contentList; the currentContent set here is what
        // onActivityResult uses, and the three lookups below all target this holder and are sent
        // without waiting on each other.
        currentContent = contentList.get(pos);
        currentPosition = pos;

        //状态切换
        syncLikeState(viewHolder, currentContent);

        //评论
        fetchCommentState(viewHolder, currentContent);

        //处理 政务号及节目号
        handleOfficialAccount(viewHolder, currentContent);

    }

    /**
     * 获取节目关注信息
     * @param holder
     * @param programId
     */
    private void checkProgramFollow(RecyclerView.ViewHolder holder, String programId){
        //请求服务器
        UserApi.getInstance().followCategory(programId, new FollowStatusCallback(this,holder));
    }

    /**
     * 获取党政号关注信息
     * @param holder
     * @param programId
     */
    private void checkGovernmentFollow(RecyclerView.ViewHolder holder, String programId){
        //请求服务器
        OfficialApi.getInstance().getOfficialStatus(programId, new OfficialStatusCallback(this,holder));
    }

    /**
     * 取消关注
     * @param holder
     * @param programId
     */
    private void unfollowGovernment(RecyclerView.ViewHolder holder, String programId){
        //请求服务器
        OfficialApi.getInstance().unfollowOfficial(programId, new UnfollowOfficialCallback(this, holder, programId));
    }

    /**
     * 关注
     * @param holder
     * @param programId
     */
    private void followGovernment(RecyclerView.ViewHolder holder, String programId){
        //请求服务器
        OfficialApi.getInstance().followOfficial(programId, new FollowOfficialCallback(this, holder, programId));
    }

    /**
     * 显示简介
     */
    void showDescription(ContentStruct item) {
        // A new dialog is created on every call and replaces the reference the sensor listener
        // dismisses; pageName is passed as its fourth argument.
        descDialog = new VideoDescDialog(context, item.getTitle(), item.getDescription(), pageName);

        if(!descDialog.isShowing()){
            descDialog.show();
        }
    }

    /**
     * 更新关注状态
     * @param holder
     * @param content
     * @param follow
     */
    final void setFollowState(RecyclerView.ViewHolder holder, ContentStruct content, boolean follow) {

        // Items without an official account or account type are ignored; government accounts are
        // followed or unfollowed by their official_id.
        if(!ObjectUtils.isNotEmpty(content) || !ObjectUtils.isNotEmpty(content.getOfficialAccount())
                || !ObjectUtils.isNotEmpty(content.getOfficialAccount().getOfficial_type())){
            return ;
        }
        //处理数据
        //政务号
        if("government_home".equals(content.getOfficialAccount().getOfficial_type())){
            if(follow){
                //点击关注
                followGovernment(holder, content.getOfficialAccount().getOfficial_id());
            }else{
                //取消关注
                unfollowGovernment(holder, content.getOfficialAccount().getOfficial_id());
            }
            //节目号
        }else if("program_home".equals(content.getOfficialAccount().getOfficial_type())){
            // Program accounts are followed or unfollowed by the item's catid, not by the
            // official_id used for government accounts.
            if(follow){
                //点击关注
                followProgram(holder, content.getCatid());
            }else{
                //取消关注
                unfollowProgram(holder, content.getCatid());
            }
        }
    }

    /**
     * 分享
     * @param item
     */
    void shareVideo(ContentStruct item) {

        ShareManager.shareWebPage(context,   //上下文
                item.getUrl(),          //要分享的内容页url
                item.getThumb(),        //要分享的图片, 必带
                item.getThumb_share(),  //要分享的图片, 新分享面板用到的图
                item.getTitle(),        //当前内容的标题
                item.getDescription(),  //当前分享的描述
                pageName,               //当前页面的statise , 用于统计的page
                "video_play_share",    //本次分享动作要上传到统计的 eventid
                "长按二维码\n观看视频", null);

    }

    /**
     * Does nothing without a holder or content; the submission result goes to ThumbsUpCallback
     * along with that holder.
     */
    public void likeVideo(RecyclerView.ViewHolder holder, ContentStruct content){

        if(!ObjectUtils.isNotEmpty(holder)){
            return ;
        }
        if(!ObjectUtils.isNotEmpty(content)){
            return;
        }

        //点赞
        VoteApi.getInstance().submitThumbsUp(new ThumbsUpCallback(this,holder),UserSession.getAuth(),
                content.getCatid(), content.getId(), ScreenUtil2.getDeviceId(context),"1",1,"");

    }
}
