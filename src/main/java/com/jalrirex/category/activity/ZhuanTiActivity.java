/*
 * Screen reached through its router path; it hosts a ZhuanTiViewNew and a DetailBottomView3
 * footer. onCreate sets the layout, then readArguments takes the category, menu, page name and
 * switch type from intent extras. A jumpModel that has both a switch type and a switch value
 * overrides them. initView runs before initData so the view exists before it is initialized. The
 * view reports back through onLoadOver, which keeps the loaded info for sharing in
 * ZhuanTiFooterListener and for the visit logs sent on load and again in onDestroy.
 */
package com.jalrirex.category.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import core.util.base.ObjectUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.model.ZhuanTiInfo;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.category.R;
import com.jalrirex.category.view.ZhuanTiViewNew;

/**
 * 
 * 专题.
 * 
 */
@Route(path = "/universal_category/ZhuanTiActivity")
public class ZhuanTiActivity extends BaseActivity implements AdapterView.OnItemClickListener, ZhuanTiViewNew.LoadOverListener {
    ZhuanTiViewNew zhuanTiView = null;

    private String menuId = "";

    private String topicTitle = "";

    private DetailBottomView3 footerView;

    private String catId;
    /*
     * 加载完成时得到的数据
     */
    ZhuanTiInfo info;

    private String switchType = "cat_big";

    /**
     * The launching intent needs extras, since getExtras() returns null without them and the reads
     * below would then throw.
     */
    private void readArguments() {
        context = this;
        topicTitle = getIntent().getExtras().getString("title");
        pageName = getIntent().getExtras().getString("pageName");
        catId = getIntent().getExtras().getString("catId");
        menuId = getIntent().getExtras().getString("menu_id");
        switchType = getIntent().getExtras().getString("switchType");
        // Falls back to the string resource only when the extra is absent; an empty string is kept
        // as is.
        if (pageName == null) {
            pageName = getString(R.string.zhuan_ti_big);
        }
        // The jump model replaces catId, menuId and switchType only when both its switch type and
        // its switch value are non-empty.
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
        boolean isZhengWu = getIntent().getBooleanExtra("isZhengWu", false);
        // isPush is true only when pushFlag is exactly "1"; null or any other value gives false.
        boolean isPush = "1".equals(pushFlag);
        zhuanTiView.init(catId, menuId, "", pageName, isZhengWu, isPush, switchType);
    }

    /**
     * 控件初始化
     */
    public void initView() {
        zhuanTiView = (ZhuanTiViewNew) findViewById(R.id.zhuanti);
        zhuanTiView.setLoadOverListener(this);
        footerView = (DetailBottomView3) findViewById(R.id.foot_view);
        footerView.setClickListener(footerListener);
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
        setContentView(R.layout.zhuanti_layout);
        readArguments();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //打点
        try {
            // info stays null unless onLoadOver accepted data, so a page that never loaded logs
            // nothing; the catch keeps a logging failure from breaking teardown.
            if (ObjectUtils.isNotEmpty(info)) {
                StatisticsTool.logNewsVisit(UserSession.getUserId(), info.getNowCat().getCatid(), info.getNowCat().getCatname(), "", "1", "", 0, "1");
                StatisticsTool.logPageVisit(UserSession.getUserId(), info.getNowCat().getCatid(), info.getNowCat().getCatname(), 0, 1, 0, "1", "1", "", "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created as a field initializer during construction, so it already exists when onCreate runs
     * initView and registers it on the footer.
     */
    DetailBottomView3.OnBottomThreeClickListener footerListener = new ZhuanTiFooterListener(this);

    /*页面加载完成回调*/
    @Override
    public void onLoadOver(ZhuanTiInfo pInfo) {
        // Data with no current category or no category name is ignored, and any earlier info stays
        // in place.
        if (pInfo != null && pInfo.getNowCat() != null && pInfo.getNowCat().getCatname() != null) {
            info = pInfo;
            //打点
            try {
                if (ObjectUtils.isNotEmpty(info)) {
                    StatisticsTool.logNewsVisit(UserSession.getUserId(), info.getNowCat().getCatid(), info.getNowCat().getCatname(), "", "0", "", 0, "1");
                    StatisticsTool.logPageVisit(UserSession.getUserId(), info.getNowCat().getCatid(), info.getNowCat().getCatname(), 0, 1, 0, "0", "1", "", "");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
