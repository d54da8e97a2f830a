/*
 * Shows a service grid under a header, with a LoadingView shown while services load and offering a
 * reload. onCreateView reads the menu from the "service_page" argument; initViews picks the title
 * and wires the grid and loading view, initToolbar sets up the header, and reloadData shows the
 * loading state and starts the grid. initViews must come before initToolbar because the header
 * title is read from tag, which initViews sets.
 */
package com.jalrirex.main.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.service.ServiceGridView3;

import core.util.base.ObjectUtils;

@SuppressLint("ValidFragment")
public class ServicePageFragment extends BaseFragment implements LoadingView.ReloadListener {

    private HeaderView header;
    private ServiceGridView3 gridView;// 服务栏目
    LoadingView loadingView;

    private boolean loaded = false;//是否加载过

    private Block.MenusEntity menu;
    private String defaultTitle = "服务";

    public ServicePageFragment() {
    }

    private void initHeader() {
        header = (HeaderView) mView.findViewById(R.id.header_view);
        header.setHomeConfig();
        // By this point initViews has set tag to the menu name or the fixed fallback.
        header.setTitle(tag);
    }

    private void initToolbar() {
        initHeader();
    }

    private void loadServices() {
        // Passes the menu name, or defaultTitle when there is no menu, with the user-center
        // service menu id from SystemInfoHelper and a fixed "0".
        gridView.start(menu != null ? menu.getName() : defaultTitle, SystemInfoHelper.getOtherModInfo().getUsercenter_service_menuid(), "0");
    }

    protected void initViews() {
        if (ObjectUtils.isNotEmpty(menu) && ObjectUtils.isNotEmpty(menu.getName())) {
            tag = menu.getName();
            defaultTitle = menu.getName();
        } else {
            tag = "服务";
        }
        gridView = (ServiceGridView3) mView.findViewById(R.id.service_grid_view);
        // ServiceGridListener is given this fragment so it can be notified when the grid finishes
        // loading.
        gridView.setOnLoadEndListener(new ServiceGridListener(this));
        loadingView = (LoadingView) mView.findViewById(R.id.service_loading_view);
        // Reload clicks on the loading view come back through onReload.
        loadingView.setOnClickReloadListener(this);
    }

    public void reloadData() {
        // Loading state goes up before the grid request starts.
        loadingView.showLoading();
        loadServices();
    }

    public void applyStatusBar() {
        if (Build.VERSION.SDK_INT < 21) return;

        ActivityUtil.setStatusBar(hostActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.act_service_page, container, false);
        Bundle bundle = getArguments();
        // Expects a bundle to be set; the menu itself may be absent, in which case the defaults
        // are used.
        menu = (Block.MenusEntity) bundle.getSerializable("service_page");
        initViews();
        initToolbar();
        reloadData();
        return mView;
    }

    @Override
    public void onReload() {
        loadingView.showLoading();
        reloadData();
    }

    public ServicePageFragment(Activity activity) {
        super(activity);
    }

    public void onLoadComplete(){}

    @Override
    public void onClick(View v) {}
}
