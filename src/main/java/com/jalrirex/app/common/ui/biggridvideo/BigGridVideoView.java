/*
 * Shows a two-column video grid with pull-to-refresh, paged loading and delayed auto-play. Data
 * arrives once, either through showData or through loadData, which requests a category page and
 * hands the reply to DataCallback. That callback, the refresh, reload and delayed-play helpers all
 * reach back into this view's package-private fields. items is shared with the adapter, and page
 * holds the next page to fetch. Auto-play checks run only while the view is visible and
 * autoPlayAllowed holds.
 */
package com.jalrirex.app.common.ui.biggridvideo;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.ui.refresh.MyCustomFooter;
import com.jalrirex.app.common.ui.refresh.MyCustomHeader;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  视频大图视图，支持自动播放，
 * */
public class BigGridVideoView extends FrameLayout {

    private Context context;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    /**
     * Shared by reference with the adapter, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    List<ContentStruct> items = new ArrayList<>();
    GridVideoAdapter         adapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request. A response while this is 1 replaces items instead of appending to
     * them.
     */
    int page = 1;
    private String categoryId;
    /**
     * Cleared by the first load or showData call that has a non-empty category; from then on both
     * methods ignore further calls.
     */
    private boolean firstLoad = true;
    LoadingView loadingView;
    LinearLayout noDataView;
    AutoPlayManager autoPlayHelper;
    /**
     * Starts true and follows setUserVisibleHint. Each auto-play path checks it.
     */
    boolean visible = true;
    /**
     * Optional. Called with the category only for responses to page 1.
     */
    OnLoadOverListener loadOverListener;

    /**
     * 频道加载完成回调，返回频道信息
     */
    public interface OnLoadOverListener {
        void onLoadOver(CategoryStruct category);
    }

    public void setLoadOverListener(OnLoadOverListener loadOverListener) {
        this.loadOverListener = loadOverListener;
    }

    /**
     * Becoming visible schedules an auto-play check 500 ms later if auto-play is allowed. Becoming
     * hidden releases every video player.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.visible = isVisibleToUser;
        if (isVisibleToUser) {
            if (autoPlayAllowed()) {
                if (ObjectUtils.isNotEmpty(autoPlayHelper)) {
                    postDelayed(new ResumePlayRunnable(this), 500);
                }
            }
        } else {
            Jzvd.releaseAllVideos();
        }
    }

    /** Auto-play is allowed when it is switched on and the network is Wi-Fi or ethernet. */
    boolean autoPlayAllowed() {
        return AutoPlayPrefs.isAutoPlay() && NetworkUtils.isConnected(context) && (NetworkUtils.isWifi(context) || NetworkUtils.isEthernet(context));
    }

    public void load(String categoryId) {
        // A null or empty categoryId is ignored and leaves firstLoad set, so a later call with a
        // real id still loads.
        if (firstLoad && ObjectUtils.isNotEmpty(categoryId)) {
            this.categoryId = categoryId;
            firstLoad = false;
            loadingView.showLoading();
            loadData();
        }
    }

    public void resumePlay() {
        //当前可见且允许自动播放
        if (visible && autoPlayAllowed()) {
            if (ObjectUtils.isNotEmpty(autoPlayHelper)) {
                autoPlayHelper.checkAutoPlay();
            }
        }
    }

    void loadData() {
        // One callback type serves first load, refresh, load-more and reload. page decides whether
        // results replace or extend the list.
        ApiRequests.getInstance().getColumnList(categoryId, page, new DataCallback(this));
    }

    public BigGridVideoView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BigGridVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BigGridVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     *  外部传入数据
     * */
    public void showData(String categoryId, List<ContentStruct> data, Pagebar pagebar) {
        if (firstLoad && ObjectUtils.isNotEmpty(categoryId)) {
            this.categoryId = categoryId;
            firstLoad = false;
            // Null or empty data falls back to a network load of page 1.
            if (!ObjectUtils.isNotEmpty(data)) {
                loadingView.showLoading();
                loadData();
            } else {
                loadingView.hide();
                items.clear();
                items.addAll(data);
                adapter.notifyDataSetChanged();
                if (ObjectUtils.isNotEmpty(pagebar)) {
                    try {
                        int nowPage = pagebar.getNowpage();
                        // Example: nowpage 3 of 3 pages ends loading with no more data. Nowpage 1
                        // of 3 sets page to 2 for the next load-more.
                        if (nowPage >= pagebar.getPages()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            if (ObjectUtils.isNotEmpty(items)) {
                                noDataView.setVisibility(GONE);
                            } else {
                                noDataView.setVisibility(VISIBLE);
                            }
                        } else {
                            page = nowPage + 1;
                            refreshLayout.finishLoadMore(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The auto-play check runs 500 ms later, only if the view is visible now, auto-play
                // is on and the network is Wi-Fi or ethernet.
                if (visible && autoPlayAllowed()) {
                    postDelayed(new AutoPlayRunnable(this), 500);
                }
            }
        }
    }

    private void initView() {
        context = getContext();
        // Inflation must come before the init steps, because they look up their views in this
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.common_big_grid_video_view_layout, this);
        initLoading();
        initRecycler();
        initRefresh();
        // Created after initRecycler because it is given the recycler view.
        autoPlayHelper = new AutoPlayManager();
        autoPlayHelper.setRecyclerView(recyclerView);
    }

    private void initRefresh() {
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableAutoLoadMore(true);

        // 设置自定义刷新样式
        refreshLayout.setRefreshHeader(new MyCustomHeader(context));
        refreshLayout.setRefreshFooter(new MyCustomFooter(context));

        refreshLayout.setOnRefreshLoadMoreListener(new RefreshListener(this));
    }

    private void initRecycler() {
        recyclerView = findViewById(R.id.common_recycler_view);
        // The 2.0 ratio is passed to every item binding, and the grid has two columns.
        adapter = new GridVideoAdapter(context, items, 2.0f);
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initLoading() {
        loadingView = findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(new LoadingReloadListener(this));
        noDataView = findViewById(R.id.no_data_view);
        noDataView.setVisibility(View.GONE);
    }

    /**
     * 释放所有视频播放
     */
    public void stopPlayback() {
        Jzvd.releaseAllVideos();
    }
}
