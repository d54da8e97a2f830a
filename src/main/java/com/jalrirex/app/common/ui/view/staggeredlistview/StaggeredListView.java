/*
 * A paged, pull-to-refresh two-column grid of content items that autoplays one inline video at a
 * time. The view owns the item list, page number and playing position, which its package listeners
 * share: RefreshListener and ReloadClickListener call loadData, ListResponseCallback fills items
 * and schedules tryAutoPlay, and ScrollListener keeps the cached visible positions current.
 * autoPlay starts the first fully visible item with video, and releaseOffscreenVideo stops it once
 * less than half of it shows. Hosts start it with loadWithIds or loadFromJump and forward
 * visibility, pause and resume.
 */
package com.jalrirex.app.common.ui.view.staggeredlistview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.ui.refresh.MyCustomFooter;
import com.jalrirex.app.common.ui.refresh.MyCustomHeader;
import com.jalrirex.app.common.ui.refresh.MySmartRefreshLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.ViewVisibilityUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StaggeredListView extends FrameLayout {

    public StaggeredListView(@NonNull Context context) {
        super(context);
        initView();
    }

    Context context;

    MySmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    LoadingView loadingView;

    private VirtualLayoutManager layoutManager;

    StaggeredAdapter adapter;

    private DelegateAdapter delegateAdapter;

    /**
     * Set by loadWithIds; makes loadFromJump run only once.
     */
    private boolean loaded;

    private String firstValue;

    private String secondValue;

    /**
     * Adapter positions cached by updateVisibleItems; each count is last minus first, so a single
     * visible row gives 0, not 1.
     */
    private int firstVisibleItem;

    private int lastVisibleItem;

    private int firstCompletelyVisibleItem;

    private int lastCompletelyVisibleItem;

    private int visibleCount;

    private int completelyVisibleCount;

    private boolean paused = false;

    /**
     * Last value from setUserVisibleHint; tryAutoPlay won't play while it is false, which is its
     * starting value.
     */
    private boolean userVisible;

    private Block.MenusEntity menusEntity;

    public Block.MenusEntity getMenusEntity() {
        return menusEntity;
    }

    public void setMenusEntity(Block.MenusEntity menusEntity) {
        this.menusEntity = menusEntity;
    }

    /**
     * Becoming visible autoplays at once under the same preference and network rules as
     * tryAutoPlay; becoming hidden stops any playing visible item.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (AutoPlayPrefs.isAutoPlay()
                    && NetworkUtils.isConnected(context)
                    && (NetworkUtils.isWifi(context)
                    || NetworkUtils.isEthernet(context))) {
                autoPlay(recyclerView);
            }
        } else {
            stopPlayingVisibleItems();
        }
    }

    /**
     * Adapter position of the row chosen to play, or -1 when none. autoPlay sets it before the
     * play URL is fetched, so a pending request also blocks another start.
     */
    int playingPosition = -1;

    private void initView() {
        context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.common_staggered_list_view, this);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycle_view);
        loadingView = findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(new ReloadClickListener(this));
        setupRefreshLayout();
        setupAdapter();
    }

    private void setupAdapter() {
        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        context.getResources().getDimension(R.dimen.dp9);

        // Two columns with no gap between them.
        StaggeredGridLayoutHelper layoutHelper = new StaggeredGridLayoutHelper(2, 0);
        // Replaces the field initialiser's list; the adapter and every listener must keep seeing
        // this one instance.
        items = new ArrayList<>();
        adapter = new StaggeredAdapter(context, layoutHelper, items);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(adapter);

        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.addOnScrollListener(new ScrollListener(this));
        // Scroll events keep visible positions and autoplay current; detach events release a video
        // whose row leaves the window.
        recyclerView.addOnChildAttachStateChangeListener(new AttachStateListener(this));
    }

    List<BaseBean> items = new ArrayList<>();

    private void setupRefreshLayout() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setRefreshHeader(new MyCustomHeader(context));
        refreshLayout.setRefreshFooter(new MyCustomFooter(context));
        refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(this));
    }

    /**
     * Next page to request; reset to 1 on refresh and advanced from the response's page bar.
     */
    int page = 1;

    final void loadData() {
        // Every page uses the one shared callback, so all responses land in the same handler.
        ApiRequests.getInstance().getColumnList(firstValue, page, listCallback);
    }

    JsonCallback<SingleResult<ConListData>> listCallback = new ListResponseCallback(this);

    public void onResume() {
        paused = false;

        // Playback resumes only when the page is user-visible and autoplay conditions hold.
        tryAutoPlay();
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
        // autoRefresh fires RefreshListener.onRefresh, which resets the page and reloads.
        refreshLayout.autoRefresh();
    }

    private void releaseOffscreenVideo(RecyclerView recyclerView) {
        if (playingPosition == -1) {
            return;
        }
        if (!ObjectUtils.isNotEmpty(recyclerView)) {
            return;
        }
        ContentStruct playingContent = (ContentStruct) items.get(playingPosition);
        if (!hasVideo(playingContent)) {
            return;
        }
        // A row not fully visible is measured. If it is the first or last visible position, its
        // view's visible share decides. Any other position, or a view that can't be found, is
        // released.
        if (playingPosition < firstCompletelyVisibleItem || playingPosition > lastCompletelyVisibleItem) {
            View playingView = null;
            if (playingPosition == firstVisibleItem) {
                playingView = layoutManager.getChildAt(0);
            } else if (playingPosition == lastVisibleItem) {
                // With positions 4 to 9 visible, visibleCount is 5, the sixth child index.
                playingView = layoutManager.getChildAt(visibleCount);
            }
            // keep playing while the partly visible item still shows at least half of itself
            if (ObjectUtils.isNotEmpty(playingView) && (!ObjectUtils.isNotEmpty(playingView) || ViewVisibilityUtils.getVisiblePercent(playingView) >= 50)) {
                return;
            }
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(playingPosition);
            // With no holder for the position, state is left unchanged and playingPosition keeps
            // blocking autoPlay.
            if (viewHolder != null && viewHolder instanceof StaggeredAdapter.VideoViewHolder) {
                StaggeredAdapter.VideoViewHolder vvh = (StaggeredAdapter.VideoViewHolder) viewHolder;
                playingContent.setPlayVideo(false);
                vvh.stopPlay();
                Jzvd.releaseAllVideos();
                playingPosition = -1;
            }
        }
    }

    /**
     * Walks the cached visible range and stops each item flagged as playing whose holder is found,
     * clearing its flag and playingPosition. Negative positions, reported for an empty layout, are
     * skipped.
     */
    private void stopPlayingVisibleItems() {
        int first = firstVisibleItem;
        int last = lastVisibleItem;
        for (int position = first; position <= last; position++) {
            if (position < 0) {
                continue;
            }
            if (!ObjectUtils.isNotEmpty(items)) {
                return;
            }
            ContentStruct content = (ContentStruct) items.get(position);
            if (hasVideo(content)) {
                if (content.isPlayVideo()) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder instanceof StaggeredAdapter.VideoViewHolder) {
                        StaggeredAdapter.VideoViewHolder vvh = (StaggeredAdapter.VideoViewHolder) viewHolder;
                        content.setPlayVideo(false);
                        vvh.stopPlay();
                        Jzvd.releaseAllVideos();
                        playingPosition = -1;
                    }
                }
            }
        }
    }


    /**
     * Visible positions are recalculated first because the offscreen check below depends on them.
     */
    final void updateVisibleItems() {
        Logger.debug("recyclerView 滚动");
        if (ObjectUtils.isNotEmpty(layoutManager)) {
            firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            completelyVisibleCount = lastCompletelyVisibleItem - firstCompletelyVisibleItem;

            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            visibleCount = lastVisibleItem - firstVisibleItem;
        }
        Logger.debug("--hh-- mFirstCompletelyVisibleItem: " + firstCompletelyVisibleItem);
        Logger.debug("--hh-- mLastCompletelyVisibleItem: " + lastCompletelyVisibleItem);
        Logger.debug("--hh-- mFirstVisibleItem: " + firstVisibleItem);
        Logger.debug("--hh-- mLastVisibleItem: " + lastVisibleItem);
        releaseOffscreenVideo(recyclerView);
    }

    void autoPlay(RecyclerView recyclerView) {
        Logger.debug("autoPlay");
        Logger.debug("positionInList :" + JZMediaManager.instance().positionInList);
        Logger.debug("mLastPlayPos :" + playingPosition);
        // Bails when the player manager reports a list position or this view already has a chosen
        // row, so at most one video is started.
        if (JZMediaManager.instance().positionInList != -1
                || playingPosition != -1) {
            return;
        }
        if (lastCompletelyVisibleItem < 0) {
            return;
        }
        if (!ObjectUtils.isNotEmpty(items)) {
            return;
        }
        // Picks the lowest fully visible position whose item has video, isn't flagged as playing
        // and has a bound holder; e.g. fully visible 2 to 5 with video at 3 and 5 starts 3.
        for (int i = firstCompletelyVisibleItem; i <= lastCompletelyVisibleItem; i++) {
            Logger.debug("i :" + i);
            if (i < 0) {
                continue;
            }
            ContentStruct content = (ContentStruct) items.get(i);
            if (hasVideo(content)) {
                if (!content.isPlayVideo()) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (null != viewHolder && viewHolder instanceof StaggeredAdapter.VideoViewHolder) {
                        StaggeredAdapter.VideoViewHolder vvh = (StaggeredAdapter.VideoViewHolder) viewHolder;
                        // Flag and position are set before the asynchronous URL request, so scroll
                        // and detach handling already treat the row as playing.
                        content.setPlayVideo(true);
                        playingPosition = i;
                        vvh.startPlay();
                        return;
                    }
                }
            }
        }
    }

    public StaggeredListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StaggeredListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Same test as the holder's hasPlayableVideo: any of four URLs or a series list counts as
     * video.
     */
    private boolean hasVideo(ContentStruct struct) {
        if (!ObjectUtils.isNotEmpty(struct)) {
            return false;
        }
        return ObjectUtils.isNotEmpty(struct.getVideourl())
                || ObjectUtils.isNotEmpty(struct.getVideourl_low())
                || ObjectUtils.isNotEmpty(struct.getVideourl_fhd())
                || ObjectUtils.isNotEmpty(struct.getVideourl_hd())
                || ObjectUtils.isNotEmpty(struct.getSeries_list());
    }

    public void onPause() {
        paused = true;

        stopPlayingVisibleItems();
    }

    /**
     * Ignored after the first load and for a null jump.
     */
    public void loadFromJump(JumpModel jump) {
        if (loaded) {
            return;
        }
        if (ObjectUtils.isNotEmpty(jump)) {
            loadWithIds(jump.getFirstValue(), jump.getSecondValue());
        }
    }

    public void loadWithIds(String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        loaded = true;
        loadingView.showLoading();
        loadData();
    }

    /**
     * Autoplay gate used on resume and after a page loads: the page must be visible, autoplay
     * enabled and the device on Wi-Fi or ethernet.
     */
    public void tryAutoPlay() {
        if (userVisible
                && AutoPlayPrefs.isAutoPlay()
                && NetworkUtils.isConnected(context)
                && (NetworkUtils.isWifi(context)
                || NetworkUtils.isEthernet(context))) {
            autoPlay(recyclerView);
        }
    }


}
