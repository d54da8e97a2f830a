/*
 * Shows service entries in a four-column grid inside a refresh frame whose pull behavior comes
 * from ServiceRefreshHandler. Items arrive only through updateServices, which copies them into the
 * list given to ServiceAdapter and refreshes it. Item taps go to ServiceItemClickListener. The
 * loading view from the layout is hidden from the start, and setAppBar only stores the app bar it
 * is given.
 */
package com.jalrirex.official.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.official.R;
import com.jalrirex.official.adapter.ServiceAdapter;
import com.jalrirex.official.model.OfficialServiceBean;

import java.util.ArrayList;
import java.util.List;

public class OfficialServiceView extends FrameLayout{

    Context context;
    private PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private ServiceAdapter adapter;
    /**
     * Filled in place by updateServices; the adapter was constructed with this same list object.
     */
    List<OfficialServiceBean> services;
    private String title = "";

    private AppBarLayout appBar;
    private LoadingView loadingView;

    public OfficialServiceView(@NonNull Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    public OfficialServiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public OfficialServiceView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initAdapter() {
        services = new ArrayList<>();
        adapter = new ServiceAdapter(context, services);
        adapter.setOnItemClickListener(new ServiceItemClickListener(this));
        // A span count of 4 puts four services in each row, so ten services fill rows of 4, 4 and
        // 2.
        layoutManager = new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setAppBar(AppBarLayout appBarLayout){

        this.appBar = appBarLayout;
    }

    private void initViews() {
        // Uses the same layout file as OfficialListView, so the ids looked up below match that
        // view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_gov_service_list,this);

        /*************************** 控件绑定调用 ***************************/

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.main_ptr_layout);
        refreshLayout.setPtrHandler(new ServiceRefreshHandler(this));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        // Nothing in this view shows a loading or error state, so the loading view is hidden at
        // once.
        loadingView.setVisibility(GONE);
        initAdapter();
    }

    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    public void updateServices(String titleStr,List<OfficialServiceBean> items) {

        // The title is stored even when items is empty. A null or empty list then returns before
        // the old services are cleared, so they stay on screen.
        title = titleStr;
        if (!ObjectUtils.isNotEmpty(items)){
            return;
        }
        services.clear();
        for (int i = 0,size = items.size();i < size;i++){
            services.add(items.get(i));
        }
        adapter.notifyDataSetChanged();
    }
}
