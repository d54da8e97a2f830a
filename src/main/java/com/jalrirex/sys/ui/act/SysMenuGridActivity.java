/*
 * Shows the children of one menu in a four-column grid, with the menu's name as page title. The
 * menu comes from the menu extra or, failing that, from a MenusEntity under the model extra. The
 * adapter is built once over the menus list, which bindMenus refills in place, and taps go to
 * SysMenuGridItemClickListener.
 */
package com.jalrirex.sys.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.sys.R;
import com.jalrirex.sys.adapter.MenuAdapter;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

/** 四宫格菜单页面 */
@Route(path = "/universal_sys/SysMenuGrid")
public class SysMenuGridActivity extends BaseActivity {

    private HeaderView headerView;
    private GridView gridView;

    private MenuAdapter adapter;

    /**
     * Passed to the adapter when it is created, then cleared and refilled in place rather than
     * reassigned.
     */
    List<Block.MenusEntity> menus = new ArrayList<>();
    private Block.MenusEntity menu;

    private void initGrid() {
        gridView = (GridView) findViewById(R.id.grid_view);

        adapter = new MenuAdapter(context, menus);
        gridView.setAdapter(adapter);

        gridView.setNumColumns(4);
        gridView.setOnItemClickListener(new SysMenuGridItemClickListener(this));
    }

    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setClickCallback(new SysMenuGridHeaderListener(this));
    }

    private void bindMenus() {
        if (!ObjectUtils.isNotEmpty(menu)) {
            return;
        }

        menus.clear();
        // getChildren() is added without a null check, so the menu must carry a children list.
        menus.addAll(menu.getChildren());
        adapter.notifyDataSetChanged();
    }

    private void setupPage() {
        // context must be set before initView, because initGrid builds the adapter with it.
        context = this;

        initView();

        initData();
    }

    public void initData() {
        // Without a menu, the header keeps its layout title and the grid stays empty.
        if (!ObjectUtils.isNotEmpty(menu)) {
            return;
        }

        pageName = menu.getName();

        headerView.setTitle(menu.getName());

        bindMenus();
    }

    public void initView() {
        initHeader();
        initGrid();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sys_activity_menu_grid_layout);

        if (ObjectUtils.isNotEmpty(getIntent().getSerializableExtra("menu"))) {
            menu = (Block.MenusEntity) getIntent().getSerializableExtra("menu");
        } else if (getIntent().getSerializableExtra("model") instanceof Block.MenusEntity) {
            // the menu JumpUtils.openMenu hands on (route "sys_menu_children")
            menu = (Block.MenusEntity) getIntent().getSerializableExtra("model");
        }

        setupPage();
    }

    @Override
    public void onClick(View v) {

    }


}
