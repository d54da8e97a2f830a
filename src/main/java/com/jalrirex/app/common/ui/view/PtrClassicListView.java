/*
 * Combines a pull-to-refresh frame, a ScrollListView and a LoadingView inflated from one layout.
 * All three are exposed as public fields for callers to set up directly.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.widget.ScrollListView;

/**
 * 下拉刷新的ListView
 */
public class PtrClassicListView extends FrameLayout {

    public PtrClassicFrameLayout ptrFrameLayout;
    public ScrollListView listView;
    public LoadingView loadingView;

    public PtrClassicListView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PtrClassicListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public PtrClassicListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.cptr_listview_loading_layout, this);
        // Each cast requires the view with that id in the inflated layout to be of that type;
        // otherwise a ClassCastException is thrown during construction.
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        listView = (ScrollListView) findViewById(R.id.list_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }






}
