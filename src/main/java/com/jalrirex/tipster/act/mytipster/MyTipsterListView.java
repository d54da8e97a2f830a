/*
 * Builds a paged list of one user's reports by stacking an empty view, a pull-to-refresh list and
 * a loading view. It shares its page number, item buffer and callbacks with small listener
 * classes. initialize stores the id and posts a delayed auto-refresh. The refresh listener then
 * requests page 1 through the first-page callback, and load-more requests the current page through
 * the load-more callback; both callbacks write back into page, items and the child views.
 */
package com.jalrirex.tipster.act.mytipster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import core.util.base.ObjectUtils;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.tipster.model.TipsterListData;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.shot.R;
import com.jalrirex.tipster.view.TipsterListView;
import app.breaking.api.BreakingApi;

import java.util.ArrayList;
import java.util.List;

public class MyTipsterListView extends BaseFrameLayout {

    private Context context;
    TipsterListView tipsterListView;
    LoadingView loadingView;
    View emptyView;
    /**
     * Next page to request: reset to 1 on refresh, and set by the callbacks to nowpage plus one
     * after each reply.
     */
    int page = 1;

    private String sourceId = "";
    /**
     * A reused buffer that each callback clears and refills with only the page it received.
     */
    List<BaseBean> items = new ArrayList<BaseBean>();
    private boolean needLoad = true;//判断是否需要重新加载

    /**
     * Both callbacks are created once and reused for every request.
     */
    JsonCallback<SingleResult<TipsterListData>> firstPageCallback = new FirstPageCallback(this);
    JsonCallback<SingleResult<TipsterListData>> loadMoreCallback = new LoadMoreCallback(this);

    public MyTipsterListView(Context context) {
        super(context);
        initViews(context);
    }

    public MyTipsterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MyTipsterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        setBackgroundColor(this.context.getResources().getColor(R.color.base_color_FFFFFF));

        emptyView = LayoutInflater.from(this.context).inflate(R.layout.common_layout_no_data_layout, null);
        emptyView.setVisibility(View.GONE);
        // Children are added in this order, so in the frame layout the loading view sits on top of
        // the list and the empty view lies beneath it.
        addView(emptyView);

        tipsterListView = new TipsterListView(this.context, true);
        tipsterListView.setAddButtonVisible(false);
        addView(tipsterListView);

        loadingView = new LoadingView(this.context);
        loadingView.setOnClickReloadListener(new ReloadListener(this));
        loadingView.showLoading();
        addView(loadingView);

        tipsterListView.setRefreshListener(new RefreshListener(this));

        tipsterListView.setLoadMoreListener(new LoadMoreListener(this));

        tipsterListView.setOnItemClickListener(new ItemClickListener(this));
    }

    public void initialize(String sourceId) {
        // needLoad is cleared even when sourceId is empty, so the first call decides whether this
        // view ever loads.
        if (!needLoad) {
            return;
        }
        needLoad = false;
        if (ObjectUtils.isNotEmpty(sourceId)) {
            loadWithId(sourceId);
        }
    }

    void requestList(final JsonCallback<SingleResult<TipsterListData>> jsonCallback) {
        // page is sent as a string; for example, 2 becomes "2".
        BreakingApi.getInstance().loadMyReports(sourceId, page + "", jsonCallback);

    }

    final void setListItems(List<BaseBean> items, final boolean isReset) {
        for (BaseBean item : items) {
            // Every item gets the same layout type before the list receives it.
            item.setItemLayoutType(65283);
        }
        tipsterListView.setListData(items, isReset);
    }


    private void loadWithId(String sourceId) {
        if (ObjectUtils.isNotEmpty(sourceId)) {
            this.sourceId = sourceId;
            postRefresh();
        }
    }

    public void postRefresh() {
        tipsterListView.postDelayed(new StartRefreshRunnable(this), 200);
    }

}
