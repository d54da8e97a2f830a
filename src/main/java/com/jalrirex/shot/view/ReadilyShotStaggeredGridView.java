/*
 * Shows articles in a two-column staggered feed with pull-to-refresh, load-more and inline video
 * autoplay. setParams, called directly or once through loadFromJump, stores the block and menu
 * ids, shows the loading view and requests the current page through ArticleApi.
 * ArticleListCallback and the refresh, reload, scroll and attach listeners are built with this
 * view and can reach its package-private fields. Each scroll recomputes the visible position
 * ranges that pauseVideo, releaseOffscreenVideo and autoPlay read. playingPosition tracks the
 * single item this view started playing.
 */
package com.jalrirex.shot.view;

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
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.refresh.MyCustomFooter;
import com.jalrirex.app.common.ui.refresh.MyCustomHeader;
import com.jalrirex.app.common.ui.refresh.MySmartRefreshLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.ViewVisibilityUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;
import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;
import com.jalrirex.shot.readilyshoot.adapter.ArticleDelegateAdapter;
import com.jalrirex.shot.request.ArticleApi;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * description : 瀑布流
 */

public class ReadilyShotStaggeredGridView extends FrameLayout {

    Context context;
    MySmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LoadingView loadingView;
    /**
     * Replaced in initAdapter by the list handed to feedAdapter; entries are indexed by adapter
     * position and cast to AticleBean, so each entry must be an AticleBean.
     */
    List<BaseBean> items = new ArrayList<>();
    /**
     * The page number sent with each article request; it starts at 1.
     */
    int page = 1;
    private VirtualLayoutManager layoutManager;
    ArticleDelegateAdapter feedAdapter;
    DelegateAdapter delegateAdapter;
    /**
     * Once setParams has run, loadFromJump does nothing.
     */
    private boolean paramsSet;
    private String blockId;
    private String menuId;
    /**
     * The visible ranges are updated only in onScrolled, so they stay 0 until the first scroll
     * event.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    private int firstCompletelyVisibleItem;
    private int lastCompletelyVisibleItem;
    private int visibleItemCount;
    private int completelyVisibleCount;
    /**
     * The adapter position of the video this view started, or -1 when none is playing.
     */
    int playingPosition = -1;
    /**
     * userVisible gates autoPlayIfVisible and is set only by setUserVisibleHint.
     */
    private boolean userVisible, paused = false;
    private Block.MenusEntity menusEntity;

    public ReadilyShotStaggeredGridView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ReadilyShotStaggeredGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReadilyShotStaggeredGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public Block.MenusEntity getMenusEntity() {
        return menusEntity;
    }

    public void setMenusEntity(Block.MenusEntity menusEntity) {
        this.menusEntity = menusEntity;
    }

    public void setUserVisibleHint(boolean visibleToUser) {
        this.userVisible = visibleToUser;
        if (visibleToUser) {
            // 视频自动播放（wifi or 4g）
            boolean autoPlay = AutoPlayPrefs.isAutoPlay();
            if (autoPlay
                    && NetworkUtils.isConnected(context)
                    && (NetworkUtils.isWifi(context) || NetworkUtils.isMobile(context))) {
                autoPlay(recyclerView);
            }
        } else {
            pauseVideo();
        }
    }

    private void initViews() {
        this.context = getContext();

        LayoutInflater.from(getContext()).inflate(R.layout.shot_staggered_grid_view, this);

        refreshLayout = (MySmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(new StaggeredGridReloadListener(this));

        initRefresh();
        initAdapter();
    }

    private void initAdapter() {
        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        context.getResources().getDimension(R.dimen.dp9);
        // Two columns with a gap of 0.
        StaggeredGridLayoutHelper helper = new StaggeredGridLayoutHelper(2, 0);

        items = new ArrayList<>();
        feedAdapter = new ArticleDelegateAdapter(context, helper, items);

        // feedAdapter is the only sub-adapter, so adapter positions equal indexes into items; the
        // video code relies on this when it pairs items.get(i) with
        // findViewHolderForAdapterPosition(i).
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(feedAdapter);

        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);

        recyclerView.setAdapter(delegateAdapter);

        recyclerView.addOnScrollListener(new StaggeredGridScrollListener(this));
        recyclerView.addOnChildAttachStateChangeListener(new StaggeredGridChildAttachListener(this));
    }

    private void initRefresh() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new MyCustomHeader(context));
        refreshLayout.setRefreshFooter(new MyCustomFooter(context));
        refreshLayout.setOnRefreshLoadMoreListener(new StaggeredGridRefreshListener(this));
    }

    final void requestArticles() {
        ArticleApi.getInstance().getArticlesByFileType(blockId, menuId, page, new ArticleListCallback(this));
    }

    final void onScrolled() {
        Logger.debug("recyclerView 滚动");
        if (ObjectUtils.isNotEmpty(layoutManager)) {
            firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();       //第一个完全显示
            lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            // The counts are last minus first, one less than the number of items; fully visible
            // 3..6 gives 3.
            completelyVisibleCount = lastCompletelyVisibleItem - firstCompletelyVisibleItem;

            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();                           //第一个可见的（可能不完全可见）
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            visibleItemCount = lastVisibleItem - firstVisibleItem;
        }

        Logger.debug("--hh-- mFirstCompletelyVisibleItem: " + firstCompletelyVisibleItem);
        Logger.debug("--hh-- mLastCompletelyVisibleItem: " + lastCompletelyVisibleItem);
        Logger.debug("--hh-- mFirstVisibleItem: " + firstVisibleItem);
        Logger.debug("--hh-- mLastVisibleItem: " + lastVisibleItem);

        // Runs after the ranges are refreshed, so the offscreen check uses this scroll's
        // positions.
        releaseOffscreenVideo(recyclerView);
    }

    private void pauseVideo() {
        // Walks the visible range and skips negative positions, which the layout manager reports
        // when nothing is visible.
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            if (i >= 0) {
                if (!ObjectUtils.isNotEmpty(items)) {
                    return;
                }
                AticleBean articleBean = (AticleBean) items.get(i);
                if (isVideoArticle(articleBean)) {
                    if (articleBean.isPlayVideo()) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (viewHolder instanceof ArticleDelegateAdapter.ArticleViewHolder) {
                            ArticleDelegateAdapter.ArticleViewHolder handler = (ArticleDelegateAdapter.ArticleViewHolder) viewHolder;
                            articleBean.setPlayVideo(false);
                            handler.stopPlay();
                            // releaseAllVideos frees the player globally; resetting
                            // playingPosition lets autoPlay start another item later.
                            Jzvd.releaseAllVideos();
                            playingPosition = -1;
                        }
                    }
                }
            }
        }
    }

    public void onResume() {
        paused = false;
        autoPlayIfVisible();
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    private void releaseOffscreenVideo(RecyclerView recyclerView) {
        if (playingPosition == -1) {
            return;
        }

        if (!ObjectUtils.isNotEmpty(recyclerView)) {
            return;
        }

        int postion = playingPosition;
        AticleBean articleBean = (AticleBean) items.get(postion);
        if (isVideoArticle(articleBean)) {
            // A video that is still fully visible keeps playing.
            if (playingPosition >= firstCompletelyVisibleItem
                    && playingPosition <= lastCompletelyVisibleItem) //播放的列表在新一屏完全展示， 不处理
                return;

            View holder = null;
            // Only an item at the first or last visible edge gets a view to measure;
            // getChildAt(visibleItemCount) with first 2 and last 7 reads child 5. For any other
            // position holder stays null and the video stops.
            if (playingPosition == firstVisibleItem) {
                holder = layoutManager.getChildAt(0);
            } else if (playingPosition == lastVisibleItem) {
                holder = layoutManager.getChildAt(visibleItemCount);
            }

            // Stops when there is no view or less than 50% of it shows. For example, playing 4,
            // fully visible 5..8, first visible 4: child 0 is measured, and 30% visible stops
            // playback.
            if (!ObjectUtils.isNotEmpty(holder) || (ObjectUtils.isNotEmpty(holder)
                    && ViewVisibilityUtils.getVisiblePercent(holder) < 50)) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(playingPosition);
                // If the holder is no longer bound at that position, nothing stops and
                // playingPosition keeps its value.
                if (viewHolder != null && viewHolder instanceof ArticleDelegateAdapter.ArticleViewHolder) {
                    ArticleDelegateAdapter.ArticleViewHolder handler = (ArticleDelegateAdapter.ArticleViewHolder) viewHolder;
                    articleBean.setPlayVideo(false);
                    handler.stopPlay();
                    Jzvd.releaseAllVideos();
                    playingPosition = -1;
                }
            }
        }
    }

    /**
     * Uses the same network and preference checks as setUserVisibleHint, and also requires
     * userVisible.
     */
    public void autoPlayIfVisible() {
        // 视频自动播放（wifi or 4g）
        if (userVisible && AutoPlayPrefs.isAutoPlay()
                && NetworkUtils.isConnected(context)
                && (NetworkUtils.isWifi(context) || NetworkUtils.isMobile(context))) {
            autoPlay(recyclerView);
        }
    }

    void autoPlay(RecyclerView recyclerView) {
        Logger.debug("autoPlay");
        Logger.debug("positionInList :" + JZMediaManager.instance().positionInList);
        Logger.debug("mLastPlayPos :" + playingPosition);
        // Starts nothing while JZMediaManager or this view already tracks a playing position.
        if (JZMediaManager.instance().positionInList == -1
                && playingPosition == -1) {

            // A negative value means no item is fully visible.
            if (lastCompletelyVisibleItem < 0) {
                return;
            }

            if (!ObjectUtils.isNotEmpty(items)) {
                return;
            }

            //如果第一个完整可见的是视频，并且没在播放
            for (int i = firstCompletelyVisibleItem; i <= lastCompletelyVisibleItem; i++) {
                Logger.debug("i :" + i);
                if (i < 0) {
                    continue;
                }

                AticleBean articleBean = (AticleBean) items.get(i);
                if (isVideoArticle(articleBean)) {
                    if (!articleBean.isPlayVideo()) {
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                        if (viewHolder != null && viewHolder instanceof ArticleDelegateAdapter.ArticleViewHolder) {
                            ArticleDelegateAdapter.ArticleViewHolder handler = (ArticleDelegateAdapter.ArticleViewHolder) viewHolder;
                            articleBean.setPlayVideo(true);
                            playingPosition = i;
                            handler.startPlay();
                            break;
                        }
                    }
                }
            }
        }
    }

    public void onPause() {
        paused = true;
        pauseVideo();
    }

    private boolean isVideoArticle(AticleBean articleBean) {
        // An article counts as a video when its first FileItem has a file type of 2.
        return ObjectUtils.isNotEmpty(articleBean) && ObjectUtils.isNotEmpty(articleBean.getFileList()) && ((FileItem) articleBean.getFileList().get
                (0)).getFiletype() == 2;
    }

    public void loadFromJump(JumpModel jumpModel) {
        if (paramsSet) {
            return;
        }

        if (ObjectUtils.isNotEmpty(jumpModel)) {
            // The first jump value becomes the block id and the second becomes the menu id.
            String id = jumpModel.getFirstValue();
            String typeId = jumpModel.getSecondValue();
            setParams(id, typeId);
        }
    }

    public void setParams(String blockId, String menuId) {
        this.blockId = blockId;
        this.menuId = menuId;
        // Marks the params as set, shows the loading view and requests the articles immediately.
        paramsSet = true;
        loadingView.showLoading();
        requestArticles();
    }
}
