/*
 * Shows a menu tree for one menu id. onCreate sets a white status bar with dark icons and reads
 * menu_id, or the jump model's first value. initView then looks up the header, tree and loading
 * views before initData requests the children through AppInfoApi. The reply goes to
 * MenuTreeDataCallback, and the loading view's reload action repeats the same request.
 */
package com.jalrirex.sys.ui.act;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import core.util.base.ObjectUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.api.AppInfoApi;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderForMiniView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.sys.R;
import com.jalrirex.sys.ui.view.sysmenutree.MenuTreeView;

@Route(path = "/universal_sys/SysMenuTreeActivity")
public class MenuTreeActivity extends BaseActivity implements LoadingView.ReloadListener {

    /**
     * 栏目id
     */
    private String menuId = "";

    //头部导航
    HeaderForMiniView header;

    //树形控件
    MenuTreeView treeView;

    //正在装载界面
    LoadingView loadingView;

    /**
     * Starts at "0"; a jump model replaces it with its second value, kept as a string as the jump
     * model gives it.
     */
    String initialIndex = "0";

    /**
     * 加载栏目树
     */
    private void loadMenuTree(){
        // With no menu id, nothing is requested and the loading view is not shown.
        if (!ObjectUtils.isNotEmpty(menuId)){
            return;
        }
        loadingView.showLoading();
        AppInfoApi.getInstance().getChildrenMenus(menuId,new MenuTreeDataCallback(this));
    }


    /**
     * 初始化头部导航
     */
    private void setupHeader(){
        header.setLineVisible(true);
        header.setControlEnable(false);
        header.setOnBtnClickListener(new MenuTreeHeaderListener(this));
    }

    public void initData() {

        loadMenuTree();
    }

    public void initView() {
        header = findViewById(R.id.header_view);
        treeView = findViewById(R.id.menu_tree_view);
        loadingView = findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        setupHeader();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.setStatusBarColor(this,getResources().getColor(R.color.base_color_FFFFFF));
        // The light status bar flag exists from API 23 on; it makes the status bar icons dark so
        // they show on the white bar set above.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.sys_menu_tree_activity_layout);
        // A jump model with both switch type and value overrides this extra just below.
        this.menuId = getIntent().getStringExtra("menu_id");
        if (ObjectUtils.isNotEmpty(this.jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(this.jumpModel.getSwitch_value())) {
            this.menuId = this.jumpModel.getFirstValue();
            this.initialIndex = this.jumpModel.getSecondValue();
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReload() {
        loadMenuTree();
    }

    @Override
    public void onClick(View v) {

    }
}
