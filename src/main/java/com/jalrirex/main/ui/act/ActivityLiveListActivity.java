/*
 * Hosts an activity live list. initView finds the container and sets up the header, then initData
 * adds a new ActivityLiveListView to that container. When a jump model is present, its first and
 * second values go to loadCategory. Without one, the view is added but nothing is loaded.
 */
package com.jalrirex.main.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseFragmentActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.ActivityLiveListView;

import core.util.base.ObjectUtils;

/**
 * 活动直播
 */
@Route(path = "/universal_main/activityLiveList")
public class ActivityLiveListActivity extends BaseFragmentActivity {
    private LinearLayout container;
    private ActivityLiveListView liveListView;
    private HeaderView headerView;

    private void initHeader() {
        headerView = findViewById(R.id.header_view);
        // The header shows pageName when it is set, otherwise the fixed title 活动直播.
        if (ObjectUtils.isNotEmpty(pageName)) {
            headerView.setTitle(pageName);
        } else {
            headerView.setTitle("活动直播");
        }
        headerView.setClickCallback(new ActivityLiveListHeaderListener(this));
    }

    public void initData() {
        // The list view is built in code, so the container must already be found by initView.
        liveListView = new ActivityLiveListView(context);
        container.addView(liveListView);

        if (ObjectUtils.isNotEmpty(jumpModel)) {
            liveListView.loadCategory(jumpModel.getFirstValue(),jumpModel.getSecondValue());
        }
    }

    public void initView() {
        container = findViewById(R.id.container_layout);
        initHeader();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_live_page);

        initView();
        initData();
    }

    @Override
    public void onClick(View v) {

    }
}
