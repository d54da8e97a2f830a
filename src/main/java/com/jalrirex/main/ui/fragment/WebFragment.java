/*
 * Shows one web page under a header. onCreateView inflates the layout and finds the web and header
 * views. onViewCreated then reads the data argument, titles the header with the menu name, and
 * loads the jump's first value into the web view. That order is needed because bindArguments uses
 * the views found by initViews.
 */
package com.jalrirex.main.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.ui.base.BaseFragment;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.ActivityUtil;
import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.webview.OpenWebView;

import core.util.base.ObjectUtils;

public class WebFragment extends BaseFragment {

    private OpenWebView webView;
    private HeaderView headerView;

    private void bindArguments(){
        final Bundle bundle = getArguments();
        // Missing arguments or data leave both the title and the page untouched.
        final Block.MenusEntity menusEntity =  bundle != null?(Block.MenusEntity)getArguments().getSerializable("data"):null;
        final JumpModel jump = ObjectUtils.isNotEmpty(menusEntity)?menusEntity.getJump():null;

        if(ObjectUtils.isNotEmpty(menusEntity)) {
            headerView.setTitle(menusEntity.getName());
        }
        if(ObjectUtils.isNotEmpty(jump)) {
            webView.loadUrl(jump.getFirstValue());
        }
    }

    protected void initViews() {
        webView = (OpenWebView) mView.findViewById(R.id.open_webview);
        headerView = (HeaderView) mView.findViewById(R.id.header_view);
        headerView.setHomeConfig();
    }

    public void refreshWeb(){
        // Only forwards to the web view's onRefreshDone.
        webView.onRefreshDone();
    }

    @Override
    public void onClick (View v) {

    }

    public void applyStatusBar(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            return;
        }
        // Also returns when no host activity is set, since setStatusBar is given that activity.
        if(!ObjectUtils.isNotEmpty(hostActivity)){
            return;
        }
        ActivityUtil.setStatusBar(hostActivity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated from getContext instead of the inflater passed in.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_web_page, container, false);
        initViews();
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindArguments();
    }
}
