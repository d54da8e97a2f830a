/*
 * Shows a ReadilyShotView under a header and searches it by the menu's name. onCreateView reads
 * the menu from the "ssp_page" argument, then finds the container, configures the header, sets the
 * title and builds the shot view. initTitle runs before initShotView and copies a non-empty menu
 * name into defaultTitle. The host can call refreshShot to scroll the view to the top and refresh
 * it, and onDestroy refreshes its adapter.
 */
package com.jalrirex.main.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.TypeDataEntity;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.main.R;
import com.jalrirex.shot.view.ReadilyShotView;

import core.util.base.ObjectUtils;

/**
 * The lint suppression covers the extra constructor taking an Activity; the public no-argument
 * constructor is the one the framework uses to re-create the fragment.
 */
@SuppressLint("ValidFragment")
public class ReadilyShotPageFragment extends BaseFragment {

    private LinearLayout mContainer;
    private HeaderView header;

    private Block.MenusEntity menu;
    private TypeDataEntity typeData;
    /**
     * Title and search term when no menu is given.
     */
    private String defaultTitle = "崇州生活";
    private ReadilyShotView shotView;

    public ReadilyShotPageFragment() {
    }

    private void initShotView() {
        mContainer.removeAllViews();
        shotView = new ReadilyShotView(hostActivity);
        // A non-empty menu is searched by its name as it stands, even when that name is empty,
        // while initTitle falls back to defaultTitle in that case.
        shotView.search(ObjectUtils.isNotEmpty(menu) ? menu.getName() : defaultTitle);
        // -1 is MATCH_PARENT, so the shot view fills the container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        mContainer.addView(shotView, params);
    }

    private void initHeader() {
        header = (HeaderView) mView.findViewById(R.id.header_view);
        header.setHomeConfig();
    }

    private void initTitle() {
        if (ObjectUtils.isNotEmpty(menu) && ObjectUtils.isNotEmpty(menu.getName())) {
            header.setTitle(menu.getName());
            defaultTitle = menu.getName();
        } else {
            header.setTitle(defaultTitle);
        }
    }

    protected void initContainer() {
        mContainer = (LinearLayout) findView(R.id.main_container);
    }

    public void refreshShot() {
        // Does nothing until onCreateView has created the shot view.
        if (ObjectUtils.isNotEmpty(shotView)) shotView.scrollToTopAndRefresh();
    }

    public void applyStatusBar() {
        // Below API level 21 the status bar is left unchanged.
        if (Build.VERSION.SDK_INT < 21) return;

        ActivityUtil.setStatusBar(hostActivity);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_readily_shot_page, container, false);

        if (getArguments() != null) {
            menu = (Block.MenusEntity) getArguments().getSerializable("ssp_page");
            if (ObjectUtils.isNotEmpty(menu)) {
                typeData = menu.getType_data();
            }
        }

        initContainer();
        initHeader();
        initTitle();
        initShotView();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreateView having created shotView.
        shotView.refreshAdapter();
    }

    public ReadilyShotPageFragment(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
    }
}
