/*
 * Shows one category's content items as a paged list, with an optional header of service tags
 * above them. reload sets the category, base URL and title, resets to page 1, clears the list and
 * fetches through OfficialApi with an OfficialListLoadCallback. Load-more from the refresh frame
 * and a reload tap on the loading view both call loadData again with the current page. The header
 * is inflated separately and added to the RecyclerAdapterWithHF wrapper, which also wraps the
 * ContentAdapter that item clicks go through.
 */
package com.jalrirex.official.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.official.R;
import com.jalrirex.official.adapter.ContentAdapter;
import com.jalrirex.official.api.OfficialApi;
import com.jalrirex.official.model.OfficialServiceBean;

import java.util.ArrayList;
import java.util.List;

public class OfficialListView extends FrameLayout implements LoadingView.ReloadListener {

    Context context;
    PtrClassicFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Wraps listAdapter so a header can sit above the items; change notifications are sent to this
     * wrapper.
     */
    com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF loadMoreAdapter;
    private ContentAdapter listAdapter;
    /**
     * Handed to ContentAdapter and changed only in place; reload clears it rather than replacing
     * it.
     */
    List<ContentStruct> contents;

    private View headerView;
    private LinearLayout serviceItemLayout;
    private OfficialHomeServiceView homeServiceView;
    LoadingView loadingView;

    private String catId = "";
    /**
     * Page number sent with each request, starting at 1; page 1 counts as a first load and shows
     * the full loading view.
     */
    int page = 1;

    private String title = "";
    private String baseUrl = "";

    public OfficialListView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public OfficialListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public OfficialListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_gov_service_list,this);

        /*************************** 控件绑定调用 ***************************/

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.main_ptr_layout);
        // ListRefreshHandler blocks pulling, so this frame is used here only for load-more.
        refreshLayout.setPtrHandler(new ListRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);

        initAdapter();
        initHeader();
    }

    private void initAdapter() {
        contents = new ArrayList<>();
        listAdapter = new ContentAdapter(context, contents);
        listAdapter.setListener(new OfficialListItemClickListener(this));
        loadMoreAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(listAdapter);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(loadMoreAdapter);
    }

    private void initHeader() {

        // Inflated with no parent because the wrapper adapter places it; with a null root, the
        // layout params of the XML root are not applied.
        headerView = LayoutInflater.from(context).inflate(R.layout.official_list_header,null);
        serviceItemLayout = (LinearLayout) headerView.findViewById(R.id.service_item_layout);
        homeServiceView = (OfficialHomeServiceView) headerView.findViewById(R.id.home_service_view);
        loadMoreAdapter.addHeader(headerView);
    }

    /*************************** 数据变量 ***************************/

    final void loadData() {
        if (page == 1){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
            // When the header's service item layout has children, the loading view is shifted down
            // by dp85 below them; otherwise it starts at the top.
            if (serviceItemLayout.getChildCount() > 0){
                layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dp85);
            }else {
                layoutParams.topMargin = 0;
            }
            loadingView.setLayoutParams(layoutParams);
            loadingView.showLoading();
        }

        // With no catId, no request is made and the error view is shown instead. A reload tap
        // retries the same check.
        if (!ObjectUtils.isNotEmpty(catId)){
            loadingView.showError();
            return;
        }
        // baseUrl and catId come from the last reload; page is sent as its decimal string, so page
        // 2 goes out as "2".
        OfficialApi.getInstance().getContentDetail(baseUrl, catId,
                page + "", new OfficialListLoadCallback(this));
    }

    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Resets to page 1 with the new category and base URL, clears the list, turns load-more back on,
     * and then fetches.
     */
    public void reload(String title,String catId,String baseUrl,List<OfficialServiceBean> serviceBeans) {
        this.title = title;
        page = 1;
        this.catId = catId;
        this.baseUrl = baseUrl;
        contents.clear();
        // The wrapper is notified right after clearing, so the old rows disappear before the new
        // request returns.
        loadMoreAdapter.notifyDataSetChanged();
        refreshLayout.setLoadMoreEnable(true);
        updateHeader(serviceBeans);
        loadData();
    }

    private void updateHeader(List<OfficialServiceBean> serviceBeans) {
        // With no services the whole header is hidden, but it stays registered with the wrapper.
        if (!ObjectUtils.isNotEmpty(serviceBeans)){
            headerView.setVisibility(GONE);
            return;
        }else {
            headerView.setVisibility(VISIBLE);
        }

        // The empty category leaves whatever category homeServiceView already holds.
        homeServiceView.setData(serviceBeans,"");
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReload() {
        // Retries with the same catId, baseUrl and page as the attempt that failed.
        loadData();
    }
}
