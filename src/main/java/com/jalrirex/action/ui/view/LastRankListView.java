/*
 * Self-contained paged list widget for last-rank points. It inflates a pull-to-refresh layout
 * holding a RecyclerView and attaches the LastRank handler, load-more and scroll helpers, each
 * bound to this view. reload and refresh both reset to page 1, clear the rows and re-enable
 * load-more before fetching. LastRankDataCallback then appends rows and advances pageNum, and each
 * load-more fetches the page held there. The helpers read and write its package-private fields, so
 * those fields' names and types are part of how the classes work together.
 */
package com.jalrirex.action.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalrirex.action.R;
import com.jalrirex.action.adapter.LastPointRankAdapter;
import com.jalrirex.action.api.AwardApi;
import com.jalrirex.action.model.LastPointRankBean;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LastRankListView extends FrameLayout {
    private Context context;

    public LastRankListView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {

        // Inflating with this as the root attaches the layout directly under the FrameLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.action_list, this);

        ptrLayout =  (PtrClassicFrameLayout) findViewById(R.id.main_ptr_layout);
        ptrLayout.setPtrHandler(new LastRankPtrHandler(this));
        ptrLayout.setOnLoadMoreListener(new LastRankLoadMoreListener(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.addOnScrollListener(new LastRankScrollListener(this));

        // This must run before any load, because the callback uses the rankList and adapter
        // created here.
        initAdapter();
        noDataView = (LinearLayout) rootView.findViewById(R.id.no_data_view);
    }

    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
    LastPointRankAdapter adapter;

    /**
     * The adapter holds this same list object. It is cleared and appended in place and never
     * replaced.
     */
    List<LastPointRankBean> rankList;
    /**
     * 初始化适配器
     */
    private void initAdapter(){
        rankList = new ArrayList<>();
        adapter = new LastPointRankAdapter(context, rankList);
        wrapperAdapter =  new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);

        // Kept as a field so LastRankScrollListener can ask for the first fully visible position.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);
    }

    public void setAppBar(AppBarLayout appBar) {
        this.appBar = appBar;
    }

    AppBarLayout appBar;
    private String sortKey = "";
    private String categoryId = "";
    public LastRankListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    PtrClassicFrameLayout ptrLayout;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    LinearLayout noDataView;

    public void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    public void reload(String categoryId, String sortKey) {

        // Page 1 is set before clearing, so the first reply fills the list from the top.
        pageNum= 1;
        this.sortKey = sortKey;
        this.categoryId = categoryId;

        rankList.clear();
        // Notifying the header/footer wrapper refreshes its positions along with the emptied rows.
        wrapperAdapter.notifyDataSetChanged();

        // Load-more is turned back on because the callback closes it after the last page or an
        // error.
        ptrLayout.setLoadMoreEnable(true);

        loadData();

    }

    public void refresh() {
        pageNum= 1;
        rankList.clear();
        wrapperAdapter.notifyDataSetChanged();
        ptrLayout.setLoadMoreEnable(true);
        loadData();
    }

    /**
     * Next page to request. It starts at 1, is reset by reload and refresh, and is advanced by
     * LastRankDataCallback.
     */
    int pageNum = 1;

    final void loadData() {
        // Each call creates a new callback bound to this view. The page sent is whatever pageNum
        // holds at the moment of the call.
        AwardApi.getInstance().getLastRankPoints(this.categoryId, this.pageNum, new LastRankDataCallback(this));
    }

    public LastRankListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
