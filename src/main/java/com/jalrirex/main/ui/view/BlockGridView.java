/*
 * Shows the child menus of one column as a four-column grid. initView inflates view_block_grid,
 * finds the pull-to-refresh layout, the grid and the loading view, and builds a
 * GovServiceGridAdapter over the menus list. setData stores the column id, shows loading and calls
 * loadMenus. The loading view's reload click and the pull handler also lead to loadMenus, whose
 * result arrives in a ChildrenMenuCallback2 holding this view.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.main.R;
import com.jalrirex.sys.adapter.GovServiceGridAdapter;
import com.jalrirex.sys.api.SysContentApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置的模块内容是直接由grid view布局显示数据的
 */

public class BlockGridView extends FrameLayout implements LoadingView.ReloadListener {
    //栏目Id
    private String category;
    PtrClassicFrameLayout ptrLayout;
    LoadingView loadingView;
    Context context;
    String catId;
    private GridView gridView;
    /**
     * The adapter is constructed with this same list object during initView.
     */
    List<Block.MenusEntity> menus = new ArrayList<>();
    GovServiceGridAdapter adapter;
    public BlockGridView(@NonNull Context context) {
        super(context);
        initView();
    }

    public void setData(String column_id){
        category = column_id;
        loadingView.showLoading();
        loadMenus();
    }

    private void initView(){
        this.context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.view_block_grid, this);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        gridView = (GridView) findViewById(R.id.grid_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        ptrLayout.setPtrHandler(new PullRefreshHandler(this));
        gridView.setNumColumns(4);
        gridView.setOnItemClickListener(new MenuItemClickListener(this));
        adapter  = new GovServiceGridAdapter(getContext(), menus);
        gridView.setAdapter(adapter);
    }

    final void loadMenus(){
        // The request uses category, which stays null until setData runs, and not the catId field.
        SysContentApi.getInstance().requestChildrenMenus(category, new ChildrenMenuCallback2(this));
    }

    /**
     * A reload click keeps the current category and repeats the load with loading shown.
     */
    @Override
    public void onReload() {
        loadingView.showLoading();
        loadMenus();
    }

    public BlockGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BlockGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
