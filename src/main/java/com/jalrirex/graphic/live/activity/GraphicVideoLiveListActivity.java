/*
 * Router-reachable screen that shows a graphic live list for one category selection. onCreate sets
 * the layout, a white status bar (with dark status icons on API 23 and later) and the page name.
 * It then wires the bottom bar, list view and loading view, and finally reads category IDs from
 * jumpModel and asks the list view to load them. The list view's data-load callback goes to
 * CategorySelectListener, and bottom bar clicks go to BottomViewActionListener.
 */
package com.jalrirex.graphic.live.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.view.GraphicLiveListView;

import core.util.base.ObjectUtils;

@Route(path = "/universal_graphic_live/GraphicVideoLiveList")
public class GraphicVideoLiveListActivity extends BaseActivity implements LoadingView.ReloadListener {
    GraphicLiveListView listView;

    /**
     * 加载loading
     */
    private LoadingView loadingView;

    DetailBottomView3 bottomView;

    CategoryStruct category;
    /**
     * Both category values default to empty strings. They keep those defaults when jumpModel has
     * no switch type or switch value.
     */
    private String firstValue = "";
    private String secondValue = "";

    private void initBottomView() {
        bottomView = (DetailBottomView3) findViewById(R.id.bottom_view);
        bottomView.setRefreshEnable(true);
        bottomView.setShareEnable(false);
        bottomView.setClickListener(new BottomViewActionListener(this));
    }


    @Override
    public void onReload() {

    }

    @Override
    public void onClick(View view) {}

    public void initData() {
        // Both the switch type and the switch value must be non-empty before either ID is read.
        // The second ID is read only when getValues() holds at least two entries, so a single
        // value leaves secondValue empty.
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            firstValue = jumpModel.getFirstValue();
            //赋值第二个分类ID
            if (jumpModel.getValues().length >= 2) {
                secondValue = jumpModel.getSecondValue();
            }
        }

        // This runs even when the jump data is empty, passing the empty defaults together with the
        // switch type.
        listView.loadCategory(firstValue, secondValue, jumpModel.getSwitch_type());
    }

    public void initView() {
        listView = (GraphicLiveListView) findViewById(R.id.activity_live_list_view);
        listView.setOnDataLoadFinishListener(new CategorySelectListener(this));
        //初始化Loading
        loadingView = (LoadingView) findViewById(R.id.video_loading_view);
        loadingView.setOnClickReloadListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graphic_video_live_activity_live_list_layout);
        ActivityUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color_FFFFFF));
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR was added in API 23 (M), so it is applied only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        pageName = "直播";

        // initData must run last, because it calls into listView, which initView assigns.
        initBottomView();
        initView();
        initData();
    }

}
