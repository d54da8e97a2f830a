/*
 * Routed live screen showing a staggered list with a white status bar and a three-button bottom
 * bar. onCreate sets the layout and status bar, names the page, binds the bottom bar and the
 * staggered view, then loads from the jump model. Share starts disabled. The package-private
 * fields let TwLiveStaggeredBottomListener and TwLiveStaggeredShareListener reach this activity's
 * views and category.
 */
package com.jalrirex.graphic.live.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.twlive.TwLiveStaggeredView;
import com.jalrirex.share.sdk.ShareManager;
import core.util.base.ObjectUtils;

/**
 * TwLiveStaggeredActivity
 * 功能描述：直播瀑布流列表页。
 */
@Route(path = "/universal_graphic_live/TwLiveStaggeredActivity")
public class TwLiveStaggeredActivity extends BaseActivity {

    //------控件
    DetailBottomView3 bottomView;
    TwLiveStaggeredView staggeredView;

    /**
     * Starts null and is only read by share(), so share does nothing until code outside this class
     * sets it.
     */
    CategoryStruct category;

    /**
     * Nothing here assigns it, so loadFromJump always receives 0.
     */
    private int index = 0;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graphic_video_live_activity_tw_live_staggered_layout);
        // On API level 23 and later, the light-status-bar flag is also set so the status bar icons
        // show against the white colour.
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
        staggeredView = (TwLiveStaggeredView) findViewById(R.id.live_list_view);
    }

    /**
     * 分享
     */
    final void share() {
        // Returns when no category is set. Otherwise the title is built the same way as on the
        // list screen, but the QR caption reads read-full-text instead of watch-live.
        if (!ObjectUtils.isNotEmpty(category)) {
            return;
        }
        String title = "直播 | " + category.getCatname();
        ShareManager.shareWebPage(context, category.getUrl(), category.getImage(), category.getThumb_share(), title, category.getDescription(), pageName, "content_live", "长按二维码\n阅读全文", null);
    }

    /**
     * 回退，分享，刷新，关闭
     */
    private void initBottomView() {
        bottomView = (DetailBottomView3) findViewById(R.id.bottom_view);
        // Share stays disabled from the start, so a tap cannot act before a category exists.
        bottomView.setShareEnable(false);
        bottomView.setClickListener(new TwLiveStaggeredBottomListener(this));
    }

    public void initData() {
        // Loading is requested before the data-load-end listener is attached, with the fixed index
        // of 0.
        staggeredView.loadFromJump(jumpModel, index);
        staggeredView.setOnDataLoadEndListener(new TwLiveStaggeredShareListener(this));
    }

    public void initView() {
        // The bottom bar is bound before the staggered view, and both exist before initData runs.
        initBottomView();
        initListView();
    }

}
