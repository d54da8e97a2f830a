/*
 * Lists stored lives matching a keyword in a pull-to-refresh RecyclerView. setData starts the
 * first load by showing the loading view and calling autoRefresh. The refresh handler, the
 * load-more listener, the item click listener and GraphicVideoLiveStoreCallback each receive this
 * view and share its items, page and keyword. loadData requests the current page, 15 entries at a
 * time, for the stored keyword.
 */
package com.jalrirex.graphic.live.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.GraphicVideoLiveStroeStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.adapter.StoreListAdapter;
import com.jalrirex.graphic.live.api.LiveApi;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class GraphicVideoLiveStoreView extends BaseFrameLayout implements LoadingView.ReloadListener {

  PtrClassicFrameLayout refreshLayout;

  private RecyclerView recyclerView;

  LoadingView loadingView;
  private LinearLayoutManager layoutManager;

  List<GraphicVideoLiveStroeStruct> items;
  StoreListAdapter adapter;
  private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;

  private View rootView;

  /**
   * Page number that loadData sends; it starts at 1.
   */
  int page = 1;
  String keyword;

  /** 只在首次设置数据时加载 */
  private boolean dataLoaded = true;

  public GraphicVideoLiveStoreView(Context context) {
    super(context);
    initView(context);
  }

  public GraphicVideoLiveStoreView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public GraphicVideoLiveStoreView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public void setData(String keyword) {
    // One-shot guard: the flag starts true and is cleared on the first call, so later calls return
    // at once. An empty first keyword still clears it and leaves keyword null.
    if (!dataLoaded) {
      return;
    }
    dataLoaded = false;

    if(!ObjectUtils.isNotEmpty(keyword)){
      return;
    }

    this.keyword = keyword;

    /** 初始化数据 */
    loadingView.showLoading();
    // autoRefresh hands the load to the PtrHandler bound in bindListeners, while the loading view
    // covers the list.
    refreshLayout.autoRefresh();
  }

  private void initView(Context context) {
    this.context = context;
    rootView = LayoutInflater.from(this.context).inflate(R.layout.graphic_video_live_view_store_layout, this);
    findViews();
    setupRecyclerView();
    bindListeners();
  }

  private void bindListeners() {
    refreshLayout.setPtrHandler(new StoreRefreshHandler(this));
    refreshLayout.setOnLoadMoreListener(new StoreLoadMoreListener(this));
  }

  private void setupRecyclerView() {
    layoutManager = new LinearLayoutManager(context);
    items = new ArrayList<>();
    adapter = new StoreListAdapter(context, items);
    adapter.setListener(new StoreItemClickListener(this));
    wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(wrapperAdapter);
  }

  private void findViews() {
    refreshLayout = rootView.findViewById(R.id.store_ptr_layout);
    recyclerView = rootView.findViewById(R.id.store_rv);
    loadingView = rootView.findViewById(R.id.loading_view);
    loadingView.setOnClickReloadListener(this);
  }

  final void loadData() {
    // keyword and page are read at call time, so whoever changes page must do so before calling.
    // Each request gets a new callback bound to this view.
    LiveApi.getInstance().fetchStoredLives(keyword, page, 15, new GraphicVideoLiveStoreCallback(this));
  }

  @Override
  public void onReload() {
    /** 初始化数据 */
    loadingView.showLoading();
    refreshLayout.autoRefresh();
  }
}
