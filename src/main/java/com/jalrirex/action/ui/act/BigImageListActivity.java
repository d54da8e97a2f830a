/*
 * Screen that loads a list view for one category id, under a header whose title is the page name
 * and whose left button closes the screen. onCreate picks the title and category id from the
 * intent and the jump model, then setUp finds the views and starts the load.
 */
package com.jalrirex.action.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.action.R;
import com.jalrirex.action.ui.view.XConPCLHListView;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;

import core.util.base.ObjectUtils;

/**
 * <p>Title: BigImageListActivity.java</p>
 * <p>Description:活动</p>
 */
@Route(path = "/universal_action/BigImageList")
public class BigImageListActivity extends BaseActivity{
    /**
     * Default category id, used when neither the jump model nor the intent gives a non-empty one.
     */
    private String catId = "685";
    private HeaderView headerView;
    private XConPCLHListView listView = null;


    /**
     * initView must run first, since initData calls load on the list view it finds.
     */
    private void setUp() {
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {

    }

    public void initData() {
        listView.load(catId, pageName, "列表查看");

    }

    public void initView() {
        listView = (XConPCLHListView) findViewById(R.id.big_image_list);
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new ActivityFinishCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_big_image_list);
        pageName = "活动列表";
        // A non-empty title extra replaces the default page name unless it equals "推送"; title "A"
        // gives "A", while "推送" or no title keeps "活动列表".
        pageName = ObjectUtils.isNotEmpty(getIntent().getStringExtra("title")) && !"推送".equals(getIntent().getStringExtra("title")) ? getIntent().getStringExtra("title") : pageName;
        if(ObjectUtils.isNotEmpty(jumpModel.getFirstValue())) {
            catId = jumpModel.getFirstValue();
        }
        // Checked after the jump model, so a non-empty catId extra wins over the jump model's
        // first value.
        if(ObjectUtils.isNotEmpty(getIntent().getStringExtra("catId"))) {
            catId = getIntent().getStringExtra("catId");
        }
        setUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
