/*
 * Shows a StaggeredListView of videos under a header and passes visibility and pause/resume on to
 * the list. onCreateView reads the menu from the "staggered" argument, finds the views, sets the
 * title, loads the list from the menu's jump and then applies the current user-visible hint. The
 * hint is kept in the visible field because setUserVisibleHint can arrive before the list exists;
 * onCreateView re-reads it and applies it once the list is found.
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

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.staggeredlistview.StaggeredListView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.main.R;

import core.util.base.ObjectUtils;

@SuppressLint("ValidFragment")
public class StaggeredVideoPageFragment extends BaseFragment{

    private Block.MenusEntity menu;
    private HeaderView header;
    private StaggeredListView listView;
    /**
     * Last known user-visible hint, shared by setUserVisibleHint and onCreateView.
     */
    private boolean visible;
    private String defaultTitle = "视频";

    public StaggeredVideoPageFragment() {
    }

    /**
     * Applies the stored visible field; each caller sets that field to the same value just before
     * calling. The null check covers calls made before onCreateView has found the list.
     */
    private void applyUserVisibility(boolean visible){
        if(ObjectUtils.isNotEmpty(listView)){
            listView.setUserVisibleHint(this.visible);
        }
    }

    private void loadList() {
        // With no menu the list is left without data.
        if (ObjectUtils.isNotEmpty(menu)) {
            listView.loadFromJump(menu.getJump());
        }
    }

    private void initHeader() {
        // tag doubles as the header title; a missing or empty menu name falls back to the fixed
        // video title.
        if (ObjectUtils.isNotEmpty(menu) && ObjectUtils.isNotEmpty(menu.getName())) {
            tag = menu.getName();
            defaultTitle = menu.getName();
        } else {
            tag = "视频";
        }
        header.setHomeConfig();
        header.setTitle(tag);
    }

    private void initViews() {
        header = (HeaderView) findView(R.id.header_view);
        listView = (StaggeredListView) findView(R.id.staggered_video_lv);
    }

    public void refreshList(){
        listView.scrollToTop();
    }

    public void applyStatusBar() {
        // Below API level 21 the status bar is left unchanged.
        if (Build.VERSION.SDK_INT < 21) return;

        // Also returns when no host activity is set.
        if (!ObjectUtils.isNotEmpty(hostActivity)) return;

        ActivityUtil.setStatusBar(hostActivity);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_staggered_video_page, container, false);

        if (getArguments() != null) {
            menu = (Block.MenusEntity) getArguments().getSerializable("staggered");
        }

        initViews();
        initHeader();
        loadList();
        // Re-reads the hint here because it may have been set before the view existed, when the
        // list could not yet receive it.
        visible = getUserVisibleHint();
        applyUserVisibility(visible);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // listView is null before onCreateView, so lifecycle calls reach the list only once it
        // exists.
        if(ObjectUtils.isNotEmpty(listView)){
            listView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(ObjectUtils.isNotEmpty(listView)){
            listView.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
        applyUserVisibility(isVisibleToUser);
    }

    public StaggeredVideoPageFragment(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
    }
}
