/*
 * Account tab fragment that hosts a SysMenuView. onCreateView inflates the layout and reads a
 * serialized menu from the "account" argument. It then configures the menu view's status bar and
 * indicator colours and hands it the menu. refreshMenu reloads the menu view's current page, and
 * fitStatusBar applies the status bar style to the host activity.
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

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.TypeDataEntity;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.main.R;
import com.jalrirex.sys.ui.view.SysMenuView;

/**
 * 帐号页
 */
@SuppressLint("ValidFragment")
public class AccountPageFragment extends BaseFragment {

    /**
     * Assigned in initMenuView, so refreshMenu must only be called after onCreateView has run.
     */
    private SysMenuView menuView;
    private Block.MenusEntity menu;
    //类型数据
    private TypeDataEntity typeData;

    /**
     * The no-argument constructor below lets the framework recreate the fragment. This
     * constructor, which takes an activity, is why the ValidFragment lint check is suppressed.
     */
    public AccountPageFragment(Activity activity) {
        super(activity);
    }

    public AccountPageFragment() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 绑定menu数据
     */
    private void bindMenuData(){
        // menu is null when no arguments were given, and it is passed on unchanged.
        menuView.setData(menu);
    }

    /**
     * 初始化menuView
     */
    private void initMenuView(){
        menuView = (SysMenuView) findView(R.id.sys_menu_view);
        menuView.adjustStatusBar();
        menuView.setIndicatorBackground(R.color.base_color_FFFFFF);
        menuView.setIndicatorColor(getResources().getColor(R.color.app_config_text_title_color), getResources().getColor(R.color.app_config_theme_color),getResources().getColor(R.color.app_config_theme_color));
        menuView.setIndicatorDrawbleId(0);
    }

    public void refreshMenu(){
        menuView.reloadCurrentPage();
    }

    /**
     * 适配状态栏
     */
    public void fitStatusBar(){
        // Status bar styling applies only from API 21; older devices return early.
        if(Build.VERSION.SDK_INT < 21){
            return;
        }
        // Without a host activity there is nothing to style.
        if(!ObjectUtils.isNotEmpty(hostActivity)){
            return;
        }
        ActivityUtil.setStatusBar(hostActivity);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_account_page, container, false);

        if(getArguments() != null){
            menu = (Block.MenusEntity)getArguments().getSerializable("account");
            if(ObjectUtils.isNotEmpty(menu)){
                typeData = menu.getType_data();
            }
        }

        // initMenuView must run before bindMenuData because it is what assigns menuView.
        initMenuView();
        bindMenuData();

        return mView;
    }
}
