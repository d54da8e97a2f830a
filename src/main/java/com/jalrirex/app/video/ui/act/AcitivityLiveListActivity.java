/*
 * Shows a list of event live streams under a header. onCreate sets a default title, looks up the
 * views, then reads the jump parameters and the intent's title and passes the source values and
 * switch type to the list view. initView must run before initData, which calls listView.
 */
package com.jalrirex.app.video.ui.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import core.util.base.ObjectUtils;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.video.R;
import com.jalrirex.app.video.ui.view.ActivityLiveListView;

/**
 * 活动直播列表页
 */
@Route(path = "/universal_video/AcitivityLiveList")
public class AcitivityLiveListActivity extends BaseActivity implements LoadingView.ReloadListener {

    private HeaderView headerView;
    private LoadingView loadingView;
    private ActivityLiveListView listView;

    private String firstValue = "";
    private String secondValue = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_act_activity_live_list_layout);
        pageName = "直播";
        // pageName must hold the default before initHeader, which shows it as the title.
        initHeader();
        initView();
        initData();
    }

    private void initHeader(){

        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new LiveHeaderListener(this));
    }

    public void initData(){
        // Both values stay empty strings unless the jump model has a switch type and value;
        // secondValue also needs at least two values, so a single value gives ("a", "").
        if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){

            firstValue = jumpModel.getFirstValue();
            if(jumpModel.getValues().length >= 2){
                secondValue = jumpModel.getSecondValue();
            }
        }

        // pageName is replaced by the extra even when it is missing, but the header keeps the
        // earlier title unless the extra is non-empty.
        pageName = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(pageName)){

            headerView.setTitle(pageName);
        }

        listView.setSource(firstValue,secondValue,jumpModel.getSwitch_type());
    }

    public void initView(){

        listView = (ActivityLiveListView)findViewById(R.id.activity_live_list_view);
        loadingView = (LoadingView) findViewById(R.id.video_loading_view);
        loadingView.setOnClickReloadListener(this);
    }

    @Override
    public void onReload() {

    }


    @Override
    public void onClick(View v) {

    }
}
