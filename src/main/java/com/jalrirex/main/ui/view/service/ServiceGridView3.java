/*
 * Shows a menu tree for one parent menu, loaded once on demand. The host calls start with a
 * category, menu id and page title; the first call stores them, shows the loading view and
 * requests the child menus, and later calls return at once. ChildrenMenuCallback reads the
 * package-visible fields to fill menuTreeView, toggle the loading view and notify the optional
 * load-end listener. onReload repeats the request with the stored menu id.
 */
package com.jalrirex.main.ui.view.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.common.api.AppInfoApi;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.main.R;
import com.jalrirex.sys.ui.view.sysmenutree.MenuTreeView;

import java.util.ArrayList;
import java.util.List;

public class ServiceGridView3 extends BaseFrameLayout implements LoadingView.ReloadListener{

    private Context context;

    private View rootView;
    LoadingView loadingView;

    private List<Block> blocks = new ArrayList<>();
    String categoryName = "";

    private String menuId="";
    /**
     * Passed to menuTreeView.setData along with the children; stays "0" unless start supplies
     * another value.
     */
    String pageTitle="0";
    /**
     * True until the first start call; the flag then stays false, so start runs its load at most
     * once per view.
     */
    private boolean initialized = true;

    MenuTreeView menuTreeView;

    /**
     * Optional; ChildrenMenuCallback calls it from onAfter.
     */
    OnLoadEndListener loadEndListener;

    public interface  OnLoadEndListener{
        void onLoadEnd();
    }

    public void setOnLoadEndListener(OnLoadEndListener listener){
        loadEndListener=listener;
    }

    public ServiceGridView3(Context context) {
        super(context);
        initView(context);
    }

    public ServiceGridView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ServiceGridView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context _context) {
        context = _context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.main_service_grid_view_layout_3, this);
        findViews();
    }

    private void loadData(){
        loadingView.showLoading();
        requestMenus();
    }

    private void findViews(){
        menuTreeView=rootView.findViewById(R.id.menu_tree_view);
        loadingView = rootView.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
    }

    private void requestMenus(){
        // A new callback is created for each request.
        AppInfoApi.getInstance().getChildrenMenus(menuId,new ChildrenMenuCallback(this));
    }

    public void start(String category, String menuid, String pagetitle){
        if(!initialized){
            return;
        }
        initialized = false;
        categoryName = category;
        menuId=menuid;
        pageTitle=pagetitle;
        loadData();

    }

    @Override
    public void onReload() {
        // Retry reuses the menu id stored by start and leaves the flag unchanged.
        loadData();
    }
}
