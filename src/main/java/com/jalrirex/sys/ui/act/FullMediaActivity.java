/*
 * Shows a full-media page for one menu entry. onCreate inflates the layout, sets the default page
 * name, then runs initView before initData, because initData writes to the header and media views
 * that initView looks up. The menu comes from the intent and is passed to FullMediaView.
 */
package com.jalrirex.sys.ui.act;

import android.os.Bundle;
import android.view.View;

import core.util.base.ObjectUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFragmentActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.sys.R;
import com.jalrirex.sys.ui.view.FullMediaView;

@Route(path = "/universal_sys/FullMediaActivity")
public class FullMediaActivity extends BaseFragmentActivity {


    /***
     * 头部视图
     */
    private HeaderView headerView;

    /**
     * 全媒体内容框
     */
    private FullMediaView fullMediaView;

    private Block.MenusEntity menu;

    public void initData() {
        // title is inherited from the base activity; when it is present, it replaces the default
        // page name that initView set.
        if (ObjectUtils.isNotEmpty(title)) {
            headerView.setTitle(title);
        }
        menu = (Block.MenusEntity) getIntent().getSerializableExtra("MenusEntity");
        // Falls back to the "model" extra only when it holds a MenusEntity; otherwise menu stays
        // null and null is passed to setMenu.
        if (menu == null && getIntent().getSerializableExtra("model") instanceof Block.MenusEntity) {
            // the menu JumpUtils.openMenu hands on (route "full_media")
            menu = (Block.MenusEntity) getIntent().getSerializableExtra("model");
        }
        fullMediaView.setMenu(menu);
    }

    public void initView() {
        headerView = findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setStatusBarHeight();
        headerView.setClickCallback(new FullMediaHeaderListener(this));

        fullMediaView = findViewById(R.id.full_media_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_act_full_media_page);
        pageName = "全媒体";
        initView();
        initData();
    }


    @Override
    public void onClick(View v) {

    }
}
