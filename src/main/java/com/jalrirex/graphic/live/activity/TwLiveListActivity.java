/*
 * Routed live list screen with a white status bar, a list view and a three-button bottom bar.
 * onCreate sets the layout and status bar, names the page, then binds the bottom bar and the list
 * view before initData loads the list from the jump model and index. Share starts disabled.
 * share() returns early while category is null. The bottom bar, list view and category fields are
 * package-private, so listener classes in this package such as TwLiveListBottomListener and
 * TwLiveListShareListener can reach them.
 */
package com.jalrirex.graphic.live.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.twlive.TwLiveListView;
import com.jalrirex.share.sdk.ShareManager;
import core.util.base.ObjectUtils;

/**
 * TwLiveListActivity
 * 功能描述：直播列表页。
 */
@Route(path = "/universal_graphic_live/TwLiveList")
public class TwLiveListActivity extends BaseActivity {

    //------控件
    DetailBottomView3 bottomView;
    TwLiveListView listView;

    /**
     * Starts null and is only read by share(). This class does not assign it, so sharing depends
     * on code outside this class.
     */
    CategoryStruct category;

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
        setContentView(R.layout.graphic_video_live_activity_tw_live_list_layout);

        // The status bar is set to white, and the light-status-bar flag needs API level 23, so on
        // older versions only the colour is applied.
        ActivityUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color_FFFFFF));
        if (Build.VERSION.SDK_INT >= 23) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        pageName = "直播";
        initView();
        initData();
    }

    /**
     * 列表
     */
    private void initListView() {
        listView = (TwLiveListView) findViewById(R.id.live_list_view);
    }

    /**
     * 分享
     */
    final void share() {
        // Returns when no category is set. Otherwise, a category named News gives the title 直播 |
        // News, shared with a watch-live QR caption.
        if (!ObjectUtils.isNotEmpty(category)) {
            return;
        }
        String title = "直播 | " + category.getCatname();
        ShareManager.shareWebPage(context, category.getUrl(), category.getImage(), category.getThumb_share(), title, category.getDescription(), pageName, "content_live", "长按二维码\n观看直播", null);
    }

    /**
     * 回退，分享，刷新，关闭
     */
    private void initBottomView() {
        bottomView = (DetailBottomView3) findViewById(R.id.bottom_view);
        // Share stays off from the start, so a tap cannot act before a category exists.
        bottomView.setShareEnable(false);
        bottomView.setClickListener(new TwLiveListBottomListener(this));
    }

    public void initData() {
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            defaultValue = jumpModel.getFirstValue();
        }
        // Defaults to 0 when the intent has no index extra.
        index = getIntent().getIntExtra("index", 0);

        menu = (Block.MenusEntity) getIntent().getSerializableExtra("menu");
        // The jump model drives which list is loaded, and the data-load-end listener is attached
        // only after loading has been requested.
        listView.loadFromJump(jumpModel, index);
        listView.setOnDataLoadEndListener(new TwLiveListShareListener(this));
    }

    public void initView() {
        // Both views are bound here, before initData uses the list view.
        initBottomView();
        initListView();
    }

}
