/*
 * Loads one column list for a big-thumbnail page and hosts a BigThumbListView, a BigGridVideoView
 * and a LoadingView under a white header. onCreate runs initView and then initData, which sets the
 * title and calls loadData when a jump model exists. loadData shows the loading view and requests
 * page 1 of the column named by the jump model's first value, and the reply goes to a
 * BigThumbListDataCallback. The loading view's reload action calls loadData again, and both video
 * views pause or stop in onPause and resume in onResume.
 */
package com.jalrirex.main.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.model.NewfieldItem;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.biggridvideo.BigGridVideoView;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.BigThumbListView;

import core.util.base.ObjectUtils;

/**
 * view--大图视频专题
 */
@Route(path = "/universal_main/BigThumbListActivity")
public class BigThumbListActivity extends BaseActivity implements LoadingView.ReloadListener {
    HeaderView headerView;
    BigThumbListView thumbListView;
    BigGridVideoView gridVideoView;
    LoadingView loadingView;

    private void loadData() {
        // The spinner is shown before each request, and only page 1 is ever asked for here.
        loadingView.showLoading();
        ApiRequests.getInstance().getColumnList(jumpModel.getFirstValue(), 1,
                new BigThumbListDataCallback(this));
    }

    public void initData() {
        if (ObjectUtils.isNotEmpty(title)) {
            headerView.setTitle(title);
        }
        if (ObjectUtils.isNotEmpty(jumpModel)) {
            loadData();
        }
    }

    public void initView() {
        headerView = findViewById(R.id.header_view);
        headerView.setStatusBarColor(context, getResources().getColor(R.color.white));
        headerView.setBackground(R.color.white);
        headerView.setTitleColor(getResources().getColor(R.color.app_config_text_title_color));
        headerView.setLineVisible(true);
        headerView.setLeftIcon(R.drawable.common_icon_back, (int) getResources().getDimension(R.dimen.dp20), (int) getResources().getDimension(R.dimen.dp20));
        headerView.setClickCallback(new BigThumbListHeaderListener(this));

        thumbListView = findViewById(R.id.big_thumb_listview);
        gridVideoView = findViewById(R.id.big_grid_video_view);
        loadingView = findViewById(R.id.big_thumb_loading_view);
        // This activity is the reload listener, so the loading view's reload action runs onReload.
        loadingView.setOnClickReloadListener(this);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.act_big_thumb_list);
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // No null checks here, so both views must have been found by initView.
        thumbListView.pausePlayback();
        gridVideoView.stopPlayback();

    }

    @Override
    protected void onResume() {
        super.onResume();
        thumbListView.autoPlay();
        gridVideoView.resumePlay();
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Returns the desc of the first item named show_type, or an empty string for an empty list or
     * when no item matches.
     */
    String getShowType(java.util.List<NewfieldItem> showtype_list) {
        if (!ObjectUtils.isNotEmpty(showtype_list)) {
            return "";
        }

        for (NewfieldItem item : showtype_list) {
            if ("show_type".equals(item.getName())) {
                return item.getDesc();
            }
        }

        return "";
    }

    @Override
    public void onReload() {
        loadData();
    }
}
