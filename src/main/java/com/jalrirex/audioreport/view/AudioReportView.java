/*
 * Shows a vertically paged list of audio items that snaps to one item at a time, with a player
 * control bar below it, and keeps the list, the bar and an optional playlist popup in step.
 * setData starts the first page request through requestList, and appendItems merges a page into
 * items. locateContent then picks the item that matches contentId, and playCurrent reports it
 * through itemChangeListener. The host drives the bar through onPlaying, onPaused, onLoading and
 * the time and progress setters. The previous and next buttons scroll by one item; at either end
 * of the list they refresh or request the next page instead.
 */
package com.jalrirex.audioreport.view;

import android.annotation.SuppressLint;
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.audioreport.model.SpeechClassifyBean;
import com.jalrirex.audioreport.popup.AudioReportPopupWindow;
import com.jalrirex.news.R;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;

import ui.adapter.AudioListAdapter;
import net.ellazo.SpeechApi;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 节选列表，竖版
 */

public class AudioReportView extends BaseAudioReportView implements View.OnClickListener, LoadingView.ReloadListener {

    PtrClassicFrameLayout ptrLayout;
    LoadingView loadingView;
    LinearLayout noDataLayout;
    LinearLayout bottomLayout;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private AudioListAdapter adapter;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private SeekBar progressBar;
    private LinearLayout playLayout;
    private LinearLayout listLayout;
    private LinearLayout previousLayout;
    private LinearLayout nextLayout;
    private LinearLayout replayLayout;
    private ImageView playImage;
    private ImageView nextImage;
    private ImageView listImage;
    private ImageView previousImage;
    private ImageView replayImage;
    private Animation rotateAnimation;
    /**
     * Header/footer wrapper around adapter; the RecyclerView is given this wrapper, not adapter
     * itself.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;

    /** 进度改变监听 **/
    public ProgressListener progressListener;

    public interface ProgressListener {
        /** 进度改变时回调 **/
        void onProgressChanged(int progress);
    }

    private ViewGroup rootView;

    Context context;
    AudioReportPopupWindow playlistPopup;

    /**
     * Number of items asked for in each list request, sent as a string.
     */
    private int pageSize = 15;
    /**
     * Page numbers for requests: loadFirstPage copies firstPage into currentPage and loadNextPage
     * copies lastPage before each calls requestList.
     */
    int firstPage = 0;
    int lastPage = 0;
    int currentPage = 0;
    /**
     * When false, playCurrent disables the next button on the last item and showPlaylistPopup
     * turns off load-more in the popup.
     */
    boolean autoNext = true;

    /**
     * Id of the item to select. locateContent searches for it, and loadFirstPage and loadNextPage
     * replace it with the first or last item's id before requesting.
     */
    private String contentId = "";
    private String sourceId = "";
    private String contentValue = "";
    private String contentType = "";

    /**
     * True until the first setData call; after that setData only replays the current item.
     */
    private boolean dataPending = true;

    /**
     * Index into items of the item being played, read by playCurrent and the previous and next
     * handlers.
     */
    int currentIndex = 0;
    List<BaseBean> items = new ArrayList<>();
    private List<BaseBean> pendingItems = new ArrayList<>();

    boolean located = false;
    boolean loadingMore = false;

    public AudioReportView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AudioReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AudioReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates with this view as parent, so the returned root is this view and findViews
        // searches inside it.
        rootView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_audio_report_view,this);
        // findViews must run first, because initRecycler and initPtr use the views it looks up.
        findViews();
        initRecycler();
        initPtr();
        initEmpty();
    }

    /** 初始化刷新事件 **/
    private void initPtr() {
        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setPtrHandler(new RefreshListener(this));
        ptrLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    /** 初始化播放加载动画 **/
    private void initAnimation() {
        // Turns from 360 to 0 degrees around the image centre, one turn per second, repeating
        // until cancelled, for the play button's loading state.
        rotateAnimation = new RotateAnimation(360, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // 动画执行时间
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // 设置匀速旋转
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    private void initEmpty() {

    }

    private void initRecycler() {
        items = new ArrayList<BaseBean>();

        adapter = new AudioListAdapter(context, items);
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);

        layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // Snaps each fling to a single item, so the list moves one item at a time.
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new ReportScrollListener(this));

        adapter.setListener(new ContentClickListener(this));
    }

    private void findViews() {
        recyclerView = rootView.findViewById(R.id.main_content_rv);
        ptrLayout = rootView.findViewById(R.id.main_ptr_layout);
        loadingView = rootView.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        bottomLayout = rootView.findViewById(R.id.main_bottom_layout);
        currentTimeView = rootView.findViewById(R.id.main_audio_current_time_tv);
        totalTimeView = rootView.findViewById(R.id.main_audio_count_tv);
        progressBar = rootView.findViewById(R.id.main_audio_progress_sb);
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        listLayout = rootView.findViewById(R.id.broadcast_list_layout);
        previousLayout = rootView.findViewById(R.id.broadcast_previous_layout);
        playLayout = rootView.findViewById(R.id.broadcast_play_layout);
        nextLayout = rootView.findViewById(R.id.broadcast_next_layout);
        replayLayout = rootView.findViewById(R.id.broadcast_replay_layout);

        listImage = rootView.findViewById(R.id.broadcast_list_img);
        previousImage = rootView.findViewById(R.id.broadcast_previous_img);
        playImage = rootView.findViewById(R.id.broadcast_play_img);
        nextImage = rootView.findViewById(R.id.broadcast_next_img);
        replayImage = rootView.findViewById(R.id.broadcast_replay_img);
        noDataLayout = rootView.findViewById(R.id.no_data_view);

        listLayout.setOnClickListener(this);
        previousLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        replayLayout.setOnClickListener(this);
        listImage.setOnClickListener(this);
        previousImage.setOnClickListener(this);
        playImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        replayImage.setOnClickListener(this);

        // The replay button starts disabled and dimmed, and onClick keeps it disabled.
        setReplayEnabled(false, true);

        // Runs after the lookups because it resizes ptrLayout and recyclerView.
        adjustLayoutSize();
    }

    /** 列表定位当前选中节目 **/
    final void locateContent() {
        located = true;

        // With no contentId, or if no ContentStruct in items has that id, currentIndex keeps its
        // old value.
        if (ObjectUtils.isNotEmpty(contentId)) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                BaseBean item = items.get(i);
                if (item instanceof ContentStruct) {
                    String id = ((ContentStruct) item).getId();
                    if (contentId.equals(id)) {
                        currentIndex = i;
                        break;
                    }
                }
            }
        }

        // Jumps to the item without animation, then announces it.
        layoutManager.scrollToPosition(currentIndex);
        playCurrent();
    }

    final void playCurrent() {
        // Does nothing until a listener is set and items holds at least one entry; currentIndex
        // must then be a valid index.
        if (ObjectUtils.isNotEmpty(itemChangeListener) && ObjectUtils.isNotEmpty(items)) {
            itemChangeListener.onItemChange(items.get(currentIndex));
            setPlayStatus(PLAY_STATUS_LOADING);

            // Clears the time and progress display for the new item until the host reports real
            // values.
            setCurrentTime(0);
            setTotalTime(0);
            setProgress(0);

            // Updates the popup's selection only while the popup is on screen.
            if (ObjectUtils.isNotEmpty(playlistPopup) && playlistPopup.isShowing()) {
                playlistPopup.showData(items, currentIndex);
            }

            // Example: with 15 items and autoNext false, index 14 disables and dims next; every
            // other case re-enables it at full opacity.
            if (!autoNext && currentIndex == items.size() - 1) {
                setNextEnabled(false, true);
            } else {
                setNextEnabled(true, false);
            }
        }
    }

    private void adjustLayoutSize() {
        // Width is the screen width minus a side margin, and height is a 16:9 area plus the bar.
        // Example: screen 1080 px and margin 120 px give width 960 and a 16:9 height of 540, and
        // the second dimension is added to that.
        int width = (int) (SystemUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp40));
        int height = (int) (width / (16f / 9) + context.getResources().getDimension(R.dimen.dp104));

        if (ObjectUtils.isNotEmpty(ptrLayout)) {
            ViewGroup.LayoutParams params = ptrLayout.getLayoutParams();
            params.width = width;
            params.height = height;
            ptrLayout.setLayoutParams(params);
        }

        if (ObjectUtils.isNotEmpty(recyclerView)) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.width = width;
            params.height = height;
            recyclerView.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too soon after the previous one, as judged by ClickUtil.
        if (ClickUtil.isFastClick()) {
            return;
        }

        int vid = v.getId();

        // These checks are separate ifs, but each view id matches at most one of them.
        if (R.id.broadcast_list_layout == vid || R.id.broadcast_list_img == vid) {
            showPlaylistPopup();
        }

        if (R.id.broadcast_previous_layout == vid || R.id.broadcast_previous_img == vid) {
            Logger.debug("onClick disEnable click");
            // At the first item, previous asks the pull-to-refresh layout to refresh instead of
            // scrolling back.
            if (currentIndex == 0) {
                ptrLayout.autoRefresh();
            } else {
                recyclerView.smoothScrollToPosition(currentIndex - 1);
            }
        }

        if ((R.id.broadcast_play_layout == vid || R.id.broadcast_play_img == vid) && ObjectUtils.isNotEmpty(playBtnClickListener)) {
            playBtnClickListener.onPlayBtnClick(v);
        }

        if (R.id.broadcast_next_layout == vid || R.id.broadcast_next_img == vid) {
            Logger.debug("onClick disEnable click");
            // At the last item, next requests another page instead of scrolling; otherwise the
            // list scrolls one item forward.
            if ( currentIndex == items.size() - 1) {
                loadNextPage();
            } else {
                recyclerView.smoothScrollToPosition(currentIndex + 1);
            }
        }

        if (R.id.broadcast_replay_layout == vid || R.id.broadcast_replay_img == vid) {
            // 目前重播按钮不能用
            setReplayEnabled(false, false);
        }
    }

    /** 展示播放列表 **/
    private void showPlaylistPopup() {
        // The popup is created on first use and kept; its listeners are set again on every show.
        if (!ObjectUtils.isNotEmpty(playlistPopup)) {
            playlistPopup = new AudioReportPopupWindow(context);
        }

        playlistPopup.setItemSelectedListener(new PopupSelectListener(this));
        playlistPopup.setRefreshListener(new AudioReportRefreshListener(this));
        playlistPopup.setLoadMoreListener(new AudioReportLoadMoreListener(this));

        playlistPopup.showData(items, currentIndex);
        // context must be an Activity, because the decor view of its window anchors the popup at
        // the bottom.
        playlistPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        playlistPopup.setLoadMoreEnabled(autoNext);
    }

    private static final int PLAY_STATUS_PLAYING = 1;
    private static final int PLAY_STATUS_PAUSE = 2;
    private static final int PLAY_STATUS_LOADING = 3;

    @Override
    public void onPlaying() {
        setPlayStatus(PLAY_STATUS_PLAYING);
    }

    @Override
    public void onPaused() {
        setPlayStatus(PLAY_STATUS_PAUSE);
    }

    @Override
    public void onLoading() {
        setPlayStatus(PLAY_STATUS_LOADING);
    }

    /**
     * Takes milliseconds and drops anything below one second. Example: 3725000 gives 3725 s, that
     * is 1 h 2 min 5 s, shown as 01:02:05; 65000 gives 01:05, because hours appear only when
     * nonzero.
     */
    @SuppressLint("SimpleDateFormat")
    public String formatTime(long time) {
        long ms = time / 1000;
        long ss = 1;
        long mi = ss * 60;
        long hh = mi * 60;

        long hour = ms / hh;
        long minute = (ms - hour * hh) / mi;
        long second = (ms - hour * hh - minute * mi) / ss;

        // 用字符串格式化方法
        String strHour = String.format("%02d:%02d", minute, second);
        if (hour > 0) {
            strHour = String.format("%02d:%02d:%02d", hour, minute, second);
        }

        return strHour;
    }

    public void setCurrentTime(long currentTime) {
        // Negative values are ignored and the previous text stays.
        if (currentTime < 0) {
            return;
        }

        currentTimeView.setText(formatTime(currentTime));
    }

    public void setTotalTime(long totalTime) {
        if (totalTime < 0) {
            return;
        }

        totalTimeView.setText(formatTime(totalTime));
    }

    public void setProgress(long progress) {
        if (progress < 0) {
            return;
        }

        // Narrowed to int for the SeekBar, which clamps values above its max.
        progressBar.setProgress((int) progress);
    }

    public void setData(SpeechClassifyBean classifyBean, String sourceCode, String contentCode) {
        // Only the first call loads data; later calls replay the current item. dataPending is
        // cleared even when classifyBean has no type, so such a first call loads nothing and later
        // calls do not load either.
        if (!dataPending) {
            playCurrent();
            return;
        }

        dataPending = false;
        if (ObjectUtils.isNotEmpty(classifyBean) && ObjectUtils.isNotEmpty(classifyBean.getType())) {
            loadingView.showLoading();

            // The request sends contentValue and contentId; contentType is only stored.
            contentType = classifyBean.getType();
            sourceId = sourceCode;
            contentId = contentCode;
            contentValue = classifyBean.getValue();
            loadFirstPage();
        }
    }

    public void setOnProgressChangedListener(ProgressListener listener) {
        progressListener = listener;
    }

    public int getCurrentPosition() {
        return currentIndex;
    }

    public void scrollToItem(int position) {
        // A position past the end means playback has run out, so the bar switches to paused.
        if (position < items.size()) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            // 已播放到末尾
            onPaused();
        }
    }

    /** 加载下一页 **/
    public void loadNextPage() {
        try {
            if (ObjectUtils.isNotEmpty(items)) {
                // The last item's id becomes the anchor for the next request. If that item is not
                // a ContentStruct, the cast throws, the error is logged and the old contentId
                // stays.
                contentId = ((ContentStruct)items.get(items.size()-1)).getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // requestList reads currentPage, so it must be set before the call.
        currentPage = lastPage;
        requestList(contentValue, contentId, loadMoreCallback);
    }

    /** 加载第一页 **/
    public void loadFirstPage() {
        try {
            if (ObjectUtils.isNotEmpty(items)) {
                // The first item's id becomes the anchor, with the same fallback on a failed cast
                // as in loadNextPage.
                contentId = ((ContentStruct)items.get(0)).getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentPage = firstPage;
        requestList(contentValue, contentId, refreshCallback);
    }

    /** 开启加载动画 **/
    public void startLoadingAnimation() {
        // The animation is created lazily, the first time loading is shown.
        if (!ObjectUtils.isNotEmpty(rotateAnimation)) {
            initAnimation();
        }

        playImage.startAnimation(rotateAnimation);
    }

    /** 停止加载动画 **/
    public void stopLoadingAnimation() {
        if (ObjectUtils.isNotEmpty(rotateAnimation)) {
            rotateAnimation.cancel();
            playImage.clearAnimation();
        }
    }

    /**
     * First-page requests report to refreshCallback and next-page requests to loadMoreCallback.
     */
    JsonCallback<SingleResult<ConListData>> refreshCallback = new AudioReportDataCallback(this);

    JsonCallback<SingleResult<ConListData>> loadMoreCallback = new ConListCallback(this);

    public void requestList(String type, String value, JsonCallback callback) {
        // With an empty first argument no request is sent, so both paging calls do nothing before
        // setData has stored contentValue.
        if (!ObjectUtils.isNotEmpty(type)) {
            return;
        }

        SpeechApi.getInstance().fetchSpeechList(type, value, currentPage + "", pageSize + "", callback);
    }

    private void setPlayStatus(int playStatus) {
        // Stores the status in the base class field, even for a value that no case below handles.
        this.playStatus = playStatus;

        switch (playStatus) {
            // Loading shows the spinning image and blocks play taps; pause and playing stop the
            // spin and show the play or pause icon.
            case PLAY_STATUS_LOADING: {
                setPlayLoading(true);
                break;
            }
            case PLAY_STATUS_PAUSE:
                setPlayLoading(false);
                playImage.setImageResource(R.drawable.main_audio_icon_audio_play);
                break;
            case PLAY_STATUS_PLAYING:
                setPlayLoading(false);
                playImage.setImageResource(R.drawable.main_audio_icon_audio_pause);
                break;
        }
    }

    private void setPlayLoading(boolean loading) {
        if (loading) {
            playImage.setImageResource(R.drawable.main_audio_icon_loading);
            startLoadingAnimation();
            playImage.setClickable(false);
            playLayout.setClickable(false);
        } else {
            stopLoadingAnimation();
            playImage.setClickable(true);
            playLayout.setClickable(true);
        }
    }

    @Override
    public void onReload() {
        // Shows the loading view, then asks the pull-to-refresh layout to refresh.
        loadingView.showLoading();
        ptrLayout.autoRefresh();
    }

    /**
     * Merges one page into items. If complete is true the list is cleared first. Page 0 goes to
     * the front and any other page to the end. A null or empty list changes nothing.
     */
    void appendItems(List<ContentStruct> contentList, int currentPage, boolean complete) {
        if (!ObjectUtils.isNotEmpty(contentList)) {
            return;
        }

        if (complete) {
            items.clear();
        }

        for (ContentStruct item : contentList) {
            // Every item gets the same layout type before it reaches the adapter.
            item.setItemLayoutType(65281);
        }

        if (currentPage == 0) {
            items.addAll(0, contentList);
        } else {
            items.addAll(contentList);
        }

        // A full rebind, because a prepend shifts every position.
        adapter.notifyDataSetChanged();
    }

    /**
     * Enabling restores full opacity. Disabling dims to half only when disEnabledLight is true;
     * otherwise the opacity is left as it was.
     */
    private void setReplayEnabled(boolean toEnabled, boolean disEnabledLight) {
        if (toEnabled) {
            replayImage.setAlpha(1f);
            replayImage.setClickable(true);
            replayLayout.setClickable(true);
        } else {
            if (disEnabledLight) {
                replayImage.setAlpha(0.5f);
            }
            replayImage.setClickable(false);
            replayLayout.setClickable(false);
        }
    }

    /**
     * Same rule as setReplayEnabled, applied to the next button.
     */
    final void setNextEnabled(boolean toEnabled, boolean disEnabledLight) {
        if (toEnabled) {
            nextImage.setAlpha(1f);
            nextImage.setClickable(true);
            nextLayout.setClickable(true);
        } else {
            if (disEnabledLight) {
                nextImage.setAlpha(0.5f);
            }
            nextImage.setClickable(false);
            nextLayout.setClickable(false);
        }
    }
}
