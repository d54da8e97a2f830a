/*
 * Screen reached through its router path; it hosts a ZhuanTiSmallView1 and a DetailBottomView3
 * footer. onCreate sets the layout and a white status bar, then readArguments gathers the
 * category, menu, page name and switch type from intent extras. A complete jumpModel can override
 * these values, and initView then initData run afterwards. The view reports through onLoadOver,
 * whose ConListData controls whether share is enabled and feeds sharing in
 * ZhuanTiSmallFooterListener and the visit logs sent on load and in onDestroy. onPause and
 * onResume forward to the view to pause video and show it again.
 */
package com.jalrirex.category.activity;

import android.os.Bundle;
import android.view.View;

import core.util.base.ObjectUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.category.R;
import com.jalrirex.category.view.ZhuanTiSmallView1;

@Route(path = "/universal_category/ZhuanTiSmallActivity")
public class ZhuanTiSmallActivity extends BaseActivity implements ZhuanTiSmallView1.OnLoadOverListener {
    ZhuanTiSmallView1 zhuanTiView = null;

    private String menuId = "";

    private String topicTitle = "";

    private DetailBottomView3 footerView;

    private String catId;
    /*
     * 加载完成时得到的数据
     */
    ConListData info;

    private String switchType = "cat_small";

    /**
     * Extras are read without a null check, so the launching intent must carry extras.
     */
    private void readArguments() {
        context = this;
        menuId = getIntent().getExtras().getString("menu_id");
        topicTitle = getIntent().getExtras().getString("title");
        pageName = getIntent().getExtras().getString("pageName");
        switchType = getIntent().getExtras().getString("switchType");
        if (pageName == null) {
            pageName = getString(R.string.zhuan_ti_small);
        }
        catId = getIntent().getExtras().getString("catId");
        // Applies only when both switch type and switch value are non-empty; catId, menuId and
        // switchType are then replaced.
        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type())
                && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
            catId = jumpModel.getFirstValue();
            menuId = jumpModel.getSecondValue();
            switchType = jumpModel.getSwitch_type();
        }
        initView();
        initData();
    }

    /**
     * 数据加载
     */

    public void initData() {
        // Marks the view as visible before refreshCategory loads the category with the page name,
        // push flag and switch type.
        zhuanTiView.setUserVisibleHint(true);
        boolean isPush = "1".equals(pushFlag);
        zhuanTiView.refreshCategory(catId, pageName, isPush, switchType);
    }

    /**
     * 控件初始化
     */
    public void initView() {
        zhuanTiView = (ZhuanTiSmallView1) findViewById(R.id.zhuanti_small);
        zhuanTiView.setLoadOverListener(this);
        footerView = (DetailBottomView3) findViewById(R.id.foot_view);
        footerView.setClickListener(footerListener);
        // Share starts enabled; onLoadOver switches it off when the loaded category has no URL.
        footerView.setShareEnable(true);
    }

    /**
     * 页面按钮事件
     */
    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuanti_small_layout);
        applyStatusBarColor(getResources().getColor(R.color.white));
        readArguments();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //打点
        try {

            // Logs nothing when no data was accepted; the catch keeps a logging error from
            // breaking teardown.
            if (ObjectUtils.isNotEmpty(info)) {
                StatisticsTool.logNewsVisit(UserSession.getUserId(), info.getNowcat().getCatid(), info.getNowcat().getCatname(), "", "1", "", 0, "1");
                StatisticsTool.logPageVisit(UserSession.getUserId(), info.getNowcat().getCatid(), info.getNowcat().getCatname(), 0, 1, 0, "1", "1", "", "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // zhuanTiView is set in onCreate, which the lifecycle runs before onPause and onResume.
        zhuanTiView.pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        zhuanTiView.onShow();
    }

    DetailBottomView3.OnBottomThreeClickListener footerListener = new ZhuanTiSmallFooterListener(this);

    @Override
    public void onLoadOver(ConListData pInfo) {
        // Ignores data with no current category or no category name, keeping any earlier info.
        if (pInfo != null && pInfo.getNowcat() != null && pInfo.getNowcat().getCatname() != null) {
            info = pInfo;
            //是否打开分享功能
            if (ObjectUtils.isNotEmpty(info.getNowcat().getUrl()))
                footerView.setShareEnable(true);
            else
                footerView.setShareEnable(false);
            //打点
            try {
                if (ObjectUtils.isNotEmpty(info)) {
                    StatisticsTool.logNewsVisit(UserSession.getUserId(), info.getNowcat().getCatid(), info.getNowcat().getCatname(), "", "0", "", 0, "1");
                    StatisticsTool.logPageVisit(UserSession.getUserId(), info.getNowcat().getCatid(), info.getNowcat().getCatname(), 0, 1, 0, "0", "1", "", "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
