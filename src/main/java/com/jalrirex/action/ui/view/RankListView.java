/*
 * Self-contained list widget for point ranks, built the same way as LastRankListView. It inflates
 * a pull-to-refresh layout with a RecyclerView and attaches the Rank handler, load-more and scroll
 * helpers, which reach into its package-private fields. reload and refresh reset to page 1, clear
 * the rows and re-enable load-more, then call loadData. RankDataCallback appends results and
 * updates pageNum and the load-more state.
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
import com.jalrirex.action.adapter.PointRankAdapter;
import com.jalrirex.action.api.AwardApi;
import com.jalrirex.action.model.PointRankBean;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RankListView extends FrameLayout {
    private Context context;

    public RankListView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {

        // Inflating with this as the root attaches the layout directly under the FrameLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.action_list, this);

        ptrLayout =  (PtrClassicFrameLayout) findViewById(R.id.main_ptr_layout);
        ptrLayout.setPtrHandler(new RankPtrHandler(this));
        ptrLayout.setOnLoadMoreListener(new RankLoadMoreListener(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.addOnScrollListener(new RankScrollListener(this));

        // This must run before any load, because the callback uses rankList and adapter.
        initAdapter();
        noDataView = (LinearLayout) rootView.findViewById(R.id.no_data_view);
    }

    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
    PointRankAdapter adapter;

    /**
     * The adapter holds this same list object. It is cleared and appended in place and never
     * replaced.
     */
    List<PointRankBean> rankList;
    /**
     * 初始化适配器
     */
    private void initAdapter(){
        rankList = new ArrayList<>();
        adapter = new PointRankAdapter(context, rankList);
        wrapperAdapter =  new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);

        // Kept as a field so RankScrollListener can check the first fully visible row.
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
    public RankListView(@NonNull Context context, @Nullable AttributeSet attrs) {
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
        // The header/footer wrapper is notified so its positions match the emptied list.
        wrapperAdapter.notifyDataSetChanged();

        // Load-more is re-enabled because the callback closes it after the last page or an error.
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
     * Page counter that starts at 1, is reset by reload and refresh, and is advanced by
     * RankDataCallback.
     */
    int pageNum = 1;

    final void loadData() {
        // Requests the point rank for categoryId through AwardApi with a fresh RankDataCallback
        // bound to this view.
        AwardApi.getInstance().getPointRank(this.categoryId, new RankDataCallback(this));
    }

    public RankListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
