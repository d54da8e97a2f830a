/*
 * Shows a paged content list for one channel, with an optional banner first and loading and
 * no-data overlays. setSource or a reload tap shows loading and calls reloadList, which scrolls to
 * the top and 200 ms later calls the list's refresh. ListRefreshListener, the list's refresh
 * listener, resets nextPage to 1 and calls loadData. With a non-empty title, loadData fetches the
 * banner before the first page; otherwise it fetches only the first page. InitialLoadCallback
 * rebuilds items from scratch, LoadMoreCallback passes only the next page, and both advance
 * nextPage from the server's page bar.
 */
package com.jalrirex.app.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.BannerBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.video.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动直播
 */
public class ActivityLiveListView extends BaseFrameLayout implements LoadingView.ReloadListener {
    View noDataView;
    /**
     * 列表
     */
    ContentListView listView;
    /**
     * 加载视图
     */
    LoadingView loadingView;

    /**
     * 头部广告
     */
    BannerBean headerBanner;
    /**
     * 翻页
     */
    int nextPage = 1;

    /**
     * 频道内容ID
     */
    private String contentId = "";
    String title = "";
    /**
     * 列表类型（直播）
     */
    private String listType = "activity_live_list";

    List<BaseBean> items = new ArrayList<>();
    private boolean firstPageLoaded = true;
    private boolean loading = false;

    /**
     * 加载状态 0：都没加载 1：列表加载
     */
    int loadState = 0;


    public ActivityLiveListView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setBackgroundColor(this.context.getResources().getColor(R.color.base_color_FFFFFF));
        // Inflated with no parent and hidden until a load returns no items.
        noDataView = LayoutInflater.from(this.context).inflate(R.layout.common_layout_no_data_layout, null);
        noDataView.setVisibility(View.GONE);
        addView(noDataView);
        listView = new ContentListView(this.context, true, false);
        addView(listView);
        loadingView = new LoadingView(this.context);
        loadingView.setOnClickReloadListener(this);
        addView(loadingView);

        listView.setRefreshListener(new ListRefreshListener(this));
        listView.setLoadMoreListener(new ListLoadMoreListener(this));

        listView.setOnItemClickListener(new ListItemClickListener(this));
    }


    JsonCallback<SingleResult<ConListData>> loadMoreCallback = new LoadMoreCallback(this);

    public void setSource(String contentId, String title, String listType) {
        // An empty contentId is ignored, leaving the source and the list unchanged.
        if (!ObjectUtils.isNotEmpty(contentId)) return;

        this.listType = listType;
        this.contentId = contentId;
        this.title = title;
        loadingView.showLoading();
        reloadList();
    }

    JsonCallback<SingleResult<ConListData>> initialCallback = new InitialLoadCallback(this);

    /**
     * 加载数据：title 为空时直接加载列表，否则先加载头部广告
     */
    void loadData(String title) {
        // Example: title "" goes straight to loadPage. Any non-empty title first sends a request
        // with the same contentId, page and listType, and the lists from that request become the
        // banner.
        if (!ObjectUtils.isNotEmpty(title)) {
            loadPage(initialCallback);
        } else {
            ApiRequests.getInstance().getColumnListWithSize(contentId, nextPage, 0, listType, new ListFetchCallback(this));
        }
    }

    public void reloadList() {
        listView.scrollTo(0);
        // The refresh runs in DelayedReloadTask 200 ms later, through the view's message queue,
        // not inside this call.
        listView.postDelayed(new DelayedReloadTask(this), 200);
    }

    final void showItems(List<BaseBean> data, boolean reload) {
        //Banner 广告
        for (int i = 0, len = data.size(); i < len; i++) {
            BaseBean bean = data.get(i);
            // Every item not already marked with the banner's type 65280 is set to 65286, so the
            // banner keeps its own layout while all other items share one. The types are written
            // into the beans themselves.
            if (bean.getItemLayoutType() != 65280) {
                bean.setItemLayoutType(65286);
            }
        }
        listView.setListData(data, reload);
    }

    public ActivityLiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    void setBanner(List<ContentStruct> data) {
        // A null or empty list keeps the previous headerBanner.
        if (ObjectUtils.isNotEmpty(data)) {
            BannerBean banner = new BannerBean();
            banner.setmDataList(data);
            banner.setItemLayoutType(65280);
            headerBanner = banner;
        }
    }

    /**
     * Requests page nextPage. A refresh resets it to 1, and the response callbacks advance it.
     */
    public void loadPage(JsonCallback callback) {
        ApiRequests.getInstance().getColumnListWithSize(contentId, nextPage, 0, listType, callback);
    }

    public ActivityLiveListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onReload() {
        loadingView.showLoading();
        reloadList();
    }
}
