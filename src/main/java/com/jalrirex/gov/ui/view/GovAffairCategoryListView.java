/*
 * Shows one level of government-affairs categories in a pull-to-refresh list. The host calls
 * setData with a category id, then lazyLoad, which requests the child categories through
 * GovAffairApi. GovAffairCategoryListCallback appends the reply to the categories list that
 * GovCategoryAdapter displays. A pull runs GovAffairCategoryListRefreshHandler and the reload
 * button runs onReload, and both empty the list before requesting again. Tapping a row opens the
 * content page for a last-level category, or another category page one level down.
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
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.gov.R;
import com.jalrirex.gov.adapter.GovCategoryAdapter;
import com.jalrirex.gov.model.GovAffairCategoryBean;
import com.jalrirex.gov.repository.GovAffairApi;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;

/**
 * 通用-政府-分类列表
 */
public class GovAffairCategoryListView extends FrameLayout implements LoadingView.ReloadListener, AdapterView.OnItemClickListener {
    private Context context;

    PtrClassicFrameLayout refreshLayout;
    private ListView listView;
    LoadingView loadingView;

    private String title = "";
    private String description = "";
    private String categoryId = "";

    /**
     * Shared by reference with GovCategoryAdapter, the callback and the refresh handler. It is
     * assigned only in initAdapter, and the others change it in place.
     */
    List<GovAffairCategoryBean> categories;
    GovCategoryAdapter adapter;
    /**
     * Cleared by the first lazyLoad, so later lazyLoad calls do nothing. Pull-to-refresh and
     * reload still fetch.
     */
    private boolean needsLoad = true;
    /**
     * Created with the view and reused for every request this view sends.
     */
    JsonCallback<ListResult<GovAffairCategoryBean>> callback = new GovAffairCategoryListCallback(this);



    public GovAffairCategoryListView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GovAffairCategoryListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public GovAffairCategoryListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so the position indexes the categories list the adapter
        // was built on. Both routes receive the category id under catId and its name under title.
        GovAffairCategoryBean bean = (GovAffairCategoryBean) parent.getAdapter().getItem(position);

        Bundle bunder = new Bundle();
        bunder.putString("catId", bean.getCatid());
        bunder.putString("title", bean.getCatname());
        if (bean.is_last_level()) {//最后一级
            // Only the last-level route carries isAffair set to true.
            bunder.putBoolean("isAffair",true);
            ARouter.getInstance().build("/universal_gov/AffairContent").with(bunder).navigation();
        } else {
            ARouter.getInstance().build("/universal_gov/AffairCategory").with(bunder).navigation();
        }

    }

    /**
     * Only stores the values. Nothing is fetched until lazyLoad, onReload or a pull calls
     * loadData, so the id must be set before those.
     */
    public void setData(String categoryId, String title, String description) {
        this.categoryId = categoryId;
        this.title = title;
        this.description = description;
    }

    private void initView() {
        // Inflates the shared list layout into this FrameLayout and takes the refresh frame, list
        // and loading view from it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_gov_affair_list_view, this);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pull_to_refresh);
        listView = (ListView) rootView.findViewById(R.id.affair_list_view);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        // Load-more is off because loadCategories takes no page number, so a level arrives in a
        // single reply.
        refreshLayout.setLoadMoreEnable(false);
        refreshLayout.setPtrHandler(new GovAffairCategoryListRefreshHandler(this));

        // Runs after the findViewById calls, because it needs listView.
        initAdapter();
    }

    private void initAdapter() {
        categories = new ArrayList<>();
        adapter = new GovCategoryAdapter(context, categories);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // With an empty id nothing is sent, so no callback runs and the loading view keeps its
        // current state.
        if (ObjectUtils.isNotEmpty(categoryId)) {
            GovAffairApi.getInstance().loadCategories(categoryId,callback);
        }
    }

    @Override
    public void onReload() {
        // The list is emptied before the request because the callback appends to it.
        loadingView.showLoading();
        categories.clear();
        loadData();
    }

    public void lazyLoad() {
        // Fetches only on the first call. needsLoad is cleared as soon as loadData returns,
        // without waiting for the reply.
        if (needsLoad) {
            loadingView.showLoading();
            loadData();
            needsLoad = false;
        }
    }

}
