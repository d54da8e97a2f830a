/*
 * Routed screen showing live categories in a staggered view under a header. onCreate sets the
 * layout and page name, then binds the header and the staggered view before initData runs.
 * initData reads the index and a serialized category from the intent and sets up the staggered
 * view with the jump model, the category's bean list, false and the index.
 */
package com.jalrirex.graphic.live.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.model.GraphicLiveCategory;
import com.jalrirex.graphic.live.twlive.TwLiveStaggeredView;
import core.util.base.ObjectUtils;

/**
 * TwLiveCategoryListActivity1
 * 功能描述：直播分类瀑布流页。
 */
@Route(path = "/universal_graphic_live/TwLiveCategoryListActivity1")
public class TwLiveCategoryListActivity1 extends BaseActivity {

    //------控件
    private HeaderView headerView;
    private TwLiveStaggeredView staggeredView;

    /**
     * Stays empty unless the jump model has both a switch type and a switch value.
     */
    private String defaultValue = "";//跳转对应默认值
    /**
     * Defaults to 0 when the intent has no index extra.
     */
    private int index = 0;//列表角标

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graphic_video_live_activity_tw_live_category_layout);

        // Set before initView because the header title is read from pageName.
        pageName = "直播分类";
        initView();
        initData();
    }

    /**
     * 列表
     */
    private void initListView() {
        staggeredView = (TwLiveStaggeredView) findViewById(R.id.live_list_view);
    }

    private void initHeaderView() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new CategoryListActivity1HeaderListener(this));
    }

    public void initData() {
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            defaultValue = jumpModel.getFirstValue();
        }
        index = getIntent().getIntExtra("index", 0);

        // Callers must supply a GraphicLiveCategory under live_category, because the next line
        // reads its bean list directly.
        GraphicLiveCategory category = (GraphicLiveCategory) getIntent().getSerializableExtra("live_category");

        // The view must already be bound by initView, which onCreate runs first.
        staggeredView.setupWithCategories(jumpModel,category.getCategoryBeanList(),false,index);
    }

    public void initView() {
        initHeaderView();
        initListView();
    }

}
