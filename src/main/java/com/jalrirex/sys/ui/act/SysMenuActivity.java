/*
 * Hosts a SysMenuView that loads itself from a menu id. The id is taken from the menuid extra or,
 * when the jump model has a type and a value, from its first value. The activity only wraps that
 * view with a header, a loading view and reload handling. SysMenuViewListener is told when the
 * view finishes loading, and onDestroy asks the view to dispose its subscriptions.
 */
package com.jalrirex.sys.ui.act;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.sys.R;
import com.jalrirex.sys.ui.view.SysMenuView;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

@Route(path = "/universal_sys/SysMenu")
public class SysMenuActivity extends BaseActivity implements LoadingView.ReloadListener {

    HeaderView headerView;
    LoadingView loadingView;

    private SysMenuView menuView;
    private String menuId = "";

    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setClickCallback(new SysMenuHeaderListener(this));
    }

    private void initLoadingView() {
        loadingView = (LoadingView) findViewById(R.id.loading_view_act);

        //加载页面设置
        loadingView.setOnClickReloadListener(this);
    }

    private void initMenuView() {
        menuView = (SysMenuView) findViewById(R.id.sys_menu_view);

        menuView.setOnLoadDataFinishListener(new SysMenuViewListener(this));
    }

    private void setupPage() {
        context = this;

        initView();

        initData();
    }

    public void initData() {

        loadingView.showLoading();

        // Without a menu id, the error view and a toast are shown and no load starts.
        if (!ObjectUtils.isNotEmpty(menuId)) {
            loadingView.showError();
            ToastUtil.show(context, "menuId 不能为空");
            return;
        }

        menuView.setData(menuId);
    }

    public void initView() {
        initHeader();
        initMenuView();
        // initLoadingView runs last, but initData is called only after initView returns, so
        // loadingView is set before it is used.
        initLoadingView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_activity_sys_menu_layout);

        menuId = getIntent().getStringExtra("menuid");

        if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type())
                && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {

            // The jump model's value takes precedence over the menuid extra when both are present.
            menuId = jumpModel.getFirstValue();
        }

        setupPage();
    }

    @Override
    protected void onDestroy() {
        // menuView is used without a check, relying on setupPage having bound it in onCreate.
        menuView.disposeSubscriptions();

        super.onDestroy();
    }

    @Override
    public void onReload() {
        if (ObjectUtils.isNotEmpty(menuView)) {
            loadingView.showLoading();
            // Reload reissues setData with the same menuId.
            menuView.setData(menuId);
        }
    }

    @Override
    public void onClick(View v) {

    }


}
