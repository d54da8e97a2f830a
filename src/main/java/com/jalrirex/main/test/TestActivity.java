/*
 * Test screen that shows a header titled with the page name, whose back button closes the
 * activity, and loads content into an XHomeViewNew.
 */
package com.jalrirex.main.test;

import android.os.Bundle;
import android.view.View;

import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.XHomeViewNew;

/**
 * 测试页面
 */
public class TestActivity extends BaseActivity {

    /**
     * 头部
     */
    private HeaderView headerView;
    /**
     * 首页TV
     */
    private XHomeViewNew homeView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test);
        init();
    }

    @Override
    public void onClick(View v) {
    }
    private void init() {
        // context and pageName are inherited fields; pageName must be set before initView, which
        // uses it as the header title.
        context = TestActivity.this;

        pageName = "测试";

        // initView must come first: initData calls loadContent on homeView, which stays null until
        // initView looks it up.
        initView();
        initData();
    }
    public void initData() {
        homeView.loadContent("1063", "", pageName);
    }

    public void initView() {

        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new HeaderBackListener(this));
        homeView = (XHomeViewNew) findViewById(R.id.homeViewNew);

    }
}
