/*
 * Router-reachable screen that shows paged graphic live content for one position ID taken from the
 * intent. onCreate binds the views first and then starts the first load with a loading indicator.
 * loadData sends posId and the current page to LiveApi and takes either the first-load callback or
 * the load-more callback. The list's pull-to-refresh, load-more and bottom-bar actions go to
 * separate listener classes, and setListData normalises item layout types before handing the items
 * to the list.
 */
package com.jalrirex.graphic.live.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.api.LiveApi;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/universal_graphic_live/GraphicVideoLivePositionList")
public class GraphicVideoLivePositionListActivity extends BaseActivity implements LoadingView.ReloadListener {
    ContentListView listView;

    /**
     * 加载loading
     */
    LoadingView loadingView;

    /**
     * 没有数据View
     */
    LinearLayout noDataView;

    private DetailBottomView3 bottomView;
    List<BaseBean> items = new ArrayList<>();

    /**
     * Pages start at 1, and loadData sends the current value with each fetch.
     */
    int page = 1;

    /**
     * Empty until initData reads the "posid" intent extra; getStringExtra yields null when that
     * extra is absent.
     */
    private String posId = "";

    /**
     * Two callbacks are kept as fields so that the first load and later page loads can be handled
     * differently through the same loadData call.
     */
    JsonCallback<SingleResult<GraphicListData>> firstLoadCallback = new PositionListLoadCallback(this);

    JsonCallback<SingleResult<GraphicListData>> loadMoreCallback = new PositionListMoreCallback(this);

    private void initListView() {
        listView = (ContentListView) findViewById(R.id.activity_live_list_view);
        listView.setRefreshListener(new PositionListRefreshListener(this));
        listView.setLoadMoreListener(new PositionListLoadMoreListener(this));
    }

    private void initLoadingView() {
        //初始化Loading
        loadingView = (LoadingView) findViewById(R.id.video_loading_view);
        loadingView.setOnClickReloadListener(this);
    }

    private void initNoDataView() {
        noDataView = (LinearLayout) findViewById(R.id.no_data_view);
    }

    private void initBottomView() {
        bottomView = (DetailBottomView3) findViewById(R.id.bottom_view);
        bottomView.setRefreshEnable(true);
        bottomView.setShareEnable(false);
        bottomView.setClickListener(new PositionListBottomListener(this));
    }

    @Override
    public void onReload() {
        loadingView.showLoading();
        // A reload shows the loading view and then goes through the same scroll-and-refresh path
        // as a manual refresh.
        scrollToTopAndRefresh();
    }

    @Override
    public void onClick(View view) {}

    public void scrollToTopAndRefresh() {
        listView.scrollTo(0);
        // The refresh runs 200 ms after the scroll to the top, through PositionListRefreshTask.
        listView.postDelayed(new PositionListRefreshTask(this), 200);
    }

    /**
     * Mutates the given items in place before the list gets them.
     */
    void setListData(List<BaseBean> data, boolean nextPage) {
        for (BaseBean item : data) {
            // Every item whose layout type is not 65280 is forced to 65286. For example, an item
            // of type 1 becomes 65286, while a 65280 item keeps its type.
            if (item.getItemLayoutType() != 65280) {
                item.setItemLayoutType(65286);
            }
        }
        listView.setListData(data, nextPage);
    }

    public void loadData(JsonCallback jsonCallback) {
        // Passes posId, the current page, and the fixed arguments 0 and -1 to the live position
        // request.
        LiveApi.getInstance().fetchLivePosition(posId, page, 0, -1, jsonCallback);
    }

    public void initData() {
        // posId must be set before loadData, which reads it.
        posId = getIntent().getStringExtra("posid");
        loadingView.showLoading();
        loadData(firstLoadCallback);
    }

    public void initView() {
        // initLoadingView must run before initData, because initData calls
        // loadingView.showLoading().
        initNoDataView();
        initBottomView();
        initListView();
        initLoadingView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graphic_video_live_activity_live_position_list_layout);
        ActivityUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color_FFFFFF));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        pageName = "直播";

        initView();
        initData();
    }

}
