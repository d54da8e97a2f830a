/*
 * Shows a paged list of department leaders, with pull-to-refresh and load-more, drawn by
 * LeaderAdapter from the same content-list request as the article list. The host calls setData
 * with a category id, then lazyLoad. Each request sends the id and current page through
 * GovAffairApi, and GovLeaderListCallback appends the entries. GovLeaderListRefreshHandler and
 * onReload restart from page 1 with an empty list, and GovLeaderListLoadMoreListener advances the
 * page. Tapping an entry opens its URL in the in-app web page.
 */
package com.jalrirex.gov.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.gov.R;
import com.jalrirex.gov.adapter.LeaderAdapter;
import com.jalrirex.gov.model.GovAffairContentBean;
import com.jalrirex.gov.model.GovAffairContentListDataBean;
import com.jalrirex.gov.repository.GovAffairApi;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 通用-政府-部门领导
 */
public class GovLeaderListView extends FrameLayout implements LoadingView.ReloadListener, AdapterView.OnItemClickListener {
    private Context context;

    PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    LoadingView loadingView;

    private String title = "";
    private String description = "";
    private String categoryId = "";

    /**
     * Shared by reference with LeaderAdapter and the callback and listeners. It is assigned only
     * in initAdapter and changed in place.
     */
    List<GovAffairContentBean> items;
    LeaderAdapter adapter;
    /**
     * Page number, starting at 1, sent with each request. Load-more increments it first, a refresh
     * or reload resets it to 1, and the callback decrements it after a failed later page. Example:
     * with pages 1 to 3 shown, a failed page 4 puts it back at 3, so the next load-more requests 4
     * again.
     */
    int page = 1;
    /**
     * Cleared by the first lazyLoad, so later lazyLoad calls do nothing.
     */
    private boolean needsLoad = true;
    JsonCallback<SingleResult<GovAffairContentListDataBean>> callback = new GovLeaderListCallback(this);

    public GovLeaderListView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GovLeaderListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public GovLeaderListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter, so the position indexes the items list it was built
        // on. The entry's category id, title and URL go to the web page as catId, title and
        // webUrl.
        GovAffairContentBean bean = (GovAffairContentBean) parent.getAdapter().getItem(position);

        Bundle bunder = new Bundle();
        bunder.putString("catId", bean.getCatid());
        bunder.putString("title", bean.getTitle());
        bunder.putString("webUrl", bean.getUrl());
        ARouter.getInstance()
                .build("/universal_wap/WebInnerOpenActivity")
                .with(bunder)
                .navigation();

    }

    /**
     * Only stores the values. A fetch comes later through lazyLoad, onReload, a pull or load-more,
     * and each of these needs the id already set.
     */
    public void setData(String categoryId, String title, String description) {
        this.categoryId = categoryId;
        this.title = title;
        this.description = description;
    }

    private void initView() {
        // Same layout as the other list views, with load-more switched on and given a listener.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_gov_affair_list_view, this);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pull_to_refresh);
        listView = (ListView) rootView.findViewById(R.id.affair_list_view);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler(new GovLeaderListRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new GovLeaderListLoadMoreListener(this));

        // Runs after the findViewById calls, because it needs listView.
        initAdapter();
    }

    private void initAdapter() {
        items = new ArrayList<>();
        adapter = new LeaderAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // An empty id sends nothing, so no callback runs and page keeps any increment from
        // load-more.
        if (ObjectUtils.isNotEmpty(categoryId)) {
            // The page is sent as a decimal string, for example "3" for the third page.
            GovAffairApi.getInstance().loadContentList(categoryId,page+"",callback);
        }
    }

    @Override
    public void onReload() {
        // Shows loading before the request. The emptied list then lets the callback's page-1 check
        // show the error screen if the reply is empty.
        loadingView.showLoading();
        // Page is reset to 1, so a reload fetches the list again from the first page.
        page = 1;
        items.clear();
        loadData();
    }

    public void lazyLoad() {
        // Fetches only on the first call, with page still at 1. needsLoad is cleared without
        // waiting for the reply.
        if (needsLoad) {
            loadingView.showLoading();
            loadData();
            needsLoad = false;
        }
    }

}
