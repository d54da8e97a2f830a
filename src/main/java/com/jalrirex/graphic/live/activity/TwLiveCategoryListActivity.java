/*
 * Routed screen showing a live category list under a header. onCreate sets the layout and page
 * name, then initView binds the header and the list view before initData reads the intent. That
 * order matters because initData calls loadMenuAt on the list view. initData takes the index and
 * serialized menu from the intent and passes both to the list view.
 */
package com.jalrirex.graphic.live.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.twlive.TwLiveListView;
import core.util.base.ObjectUtils;

/**
 * TwLiveCategoryListActivity
 * 功能描述：直播分类列表页。
 */
@Route(path = "/universal_graphic_live/TwLiveCategoryList")
public class TwLiveCategoryListActivity extends BaseActivity {

    //------控件
    private HeaderView headerView;
    private TwLiveListView listView;

    /**
     * Stays empty unless the jump model has both a switch type and a switch value.
     */
    private String defaultValue = "";//跳转对应默认值
    /**
     * Defaults to 0 when the intent carries no index extra.
     */
    private int index = 0;//列表角标
    private Block.MenusEntity menu;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graphic_video_live_activity_tw_live_category_list_layout);

        // Set before initView because the header title is taken from pageName.
        pageName = "直播分类";
        initView();
        initData();
    }

    /**
     * 列表
     */
    private void initListView() {
        listView = (TwLiveListView) findViewById(R.id.live_list_view);
    }

    private void initHeaderView() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        // Header clicks go to a separate listener that holds this activity.
        headerView.setClickCallback(new CategoryListHeaderListener(this));
    }

    public void initData() {
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            defaultValue = jumpModel.getFirstValue();
        }
        index = getIntent().getIntExtra("index", 0);

        // A missing menu extra yields null, which is passed on to loadMenuAt unchanged.
        menu = (Block.MenusEntity) getIntent().getSerializableExtra("menu");
        listView.loadMenuAt(menu, index);
    }

    public void initView() {
        initHeaderView();
        initListView();
    }

}
