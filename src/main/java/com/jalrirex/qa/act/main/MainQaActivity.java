/*
 * Main Q&A screen, reached through the router path on the class. onCreate inflates the layout and
 * looks up the bottom bar and the list view. It then wires the bar with sharing off and refresh
 * on, and loads the list from the configured server URL. The steps run in that order because the
 * listener setup and the load both use the views found in initView.
 */
package com.jalrirex.qa.act.main;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.qa.view.QaContentListView;
import com.jalrirex.shot.R;

import app.config.AppConfig;

@Route(path = "/universal_shot/MainQa")
public class MainQaActivity extends BaseActivity {

    /*下方操作的view*/
    private DetailBottomView3 bottomView;

    /**
     * Package-visible so MainBottomListener can call refreshList on it.
     */
    QaContentListView qaListView;

    /**
     * 初始化监听
     */
    private void initListeners() {
        //-----------------------下方操作控件------------------------//
        bottomView.setShareEnable(false);
        bottomView.setRefreshEnable(true);
        bottomView.setClickListener(new MainBottomListener(this));

    }

    public void initData() {
        qaListView.load(AppConfig.serverUrl);
    }

    public void initView() {
        bottomView = (DetailBottomView3) findViewById(R.id.bottom_view);
        qaListView = (QaContentListView) findViewById(R.id.qa_list_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_qa_activity_main_qa);
        initView();
        initListeners();
        initData();
    }

    @Override
    public void onClick(View v) {

    }
}
