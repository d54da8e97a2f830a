/*
 * Department list with pull-to-refresh and a loading or error overlay. The first setCategoryId
 * call shows the loading view and requests the child menus of that category. MenuLoadCallback
 * fills menus and calls fillMenus, which rebuilds one DepartmentView per menu. Pulling down
 * through GroupGridPtrHandler, or tapping reload on the error view, loads again with the latest
 * category id.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.main.R;
import com.jalrirex.sys.api.SysContentApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门列表控件，支持下拉刷新
 */
public class GroupGridView extends FrameLayout implements LoadingView.ReloadListener {
    private Context context;
    /**
     * Package-visible because MenuLoadCallback replaces its contents before calling fillMenus.
     */
    List<Block.MenusEntity> menus = new ArrayList<>();
    LoadingView loadingView;
    PtrClassicFrameLayout refreshLayout;
    private String categoryId;
    private LinearLayout container;
    private boolean firstLoad = true;

    public GroupGridView(Context context) {
        super(context);
        initView();
    }

    public GroupGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GroupGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.view_group_grid, this);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_to_refresh);
        container = (LinearLayout) findViewById(R.id.container);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);

        //刷新监听区域
        refreshLayout.setPtrHandler(new GroupGridPtrHandler(this));
    }

    final void fillMenus() {
        // Existing rows are removed first, so a reload replaces the rows instead of adding more.
        container.removeAllViews();
        for (int i = 0; i < menus.size(); i++) {
            DepartmentView view = new DepartmentView(context);
            view.setData(menus.get(i));
            container.addView(view);
        }
    }

    final void loadData() {
        SysContentApi.getInstance().requestChildrenMenus(categoryId, new MenuLoadCallback(this));
    }

    @Override
    public void onReload() {
        // Called from the LoadingView's reload action; the loading state is shown again before the
        // new request.
        loadingView.showLoading();
        loadData();
    }

    public void stopRefresh() {
        // Starts an automatic refresh on the pull-to-refresh layout.
        refreshLayout.autoRefresh();
    }

    public void setCategoryId(String menuId, String categoryId) {
        this.categoryId = categoryId;

        // Only the first call starts a load. Later calls just store the category id, which the
        // next reload or pull-down uses; menuId is not used.
        if (firstLoad) {
            firstLoad = false;
            //显示加载动画
            loadingView.showLoading();
            //加载数据
            loadData();
        }
    }
}
