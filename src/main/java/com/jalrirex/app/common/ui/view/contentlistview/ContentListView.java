/*
 * A frame layout that inflates a pull-to-refresh container around a RecyclerView, feeds it a
 * ContentListAdapter2 wrapped in RecyclerAdapterWithHF for header support, and exposes data,
 * header and refresh controls to its host. Small package-private helper classes receive this view
 * and read its package-private listener fields each time an event fires, so any setter may be
 * called after construction and an unset listener means that event is dropped. Data methods change
 * the shared dataList in place and then notify the wrapper. Banner, recycling banner,
 * recommended-service and news-flash views are built lazily and inserted as headers at slots 0, 0,
 * 1 and 2.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.R;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.NewsFlashView;
import com.jalrirex.app.common.ui.view.bannerview.BannerView;
import com.jalrirex.app.common.ui.view.bannerview.RecycleBannerView;
import com.jalrirex.app.common.ui.view.likeview.BubbleView;
import com.jalrirex.app.common.ui.view.recommendserviceview.RecommendServiceView;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ContentListView extends BaseFrameLayout {

    /**
     * Read in initListeners to choose the refresh handler; the boolean constructors set it before
     * calling initView so the choice takes effect.
     */
    private boolean headerRefreshEnabled = true;

    /**
     * Read once in initAdapter; a divider decoration is added only when this is true at
     * construction.
     */
    private boolean dividerEnabled = false;

    private List<View> headerViews = new ArrayList<>();

    /**
     * Package-private so the helper listeners can reach it; ContentItemClickListener uses it to
     * open content.
     */
    Context context;

    private View rootView;

    /**
     * Package-private for the same reason as context: helper classes in this package read it.
     */
    PtrClassicFrameLayout ptrLayout;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private RecyclerAdapterWithHF adapterWrapper;

    /**
     * Created once in initAdapter and handed to the adapter; setListData and clearData mutate this
     * instance instead of replacing it.
     */
    List<BaseBean> dataList;

    private ContentListAdapter2 adapter;

    private View noDataView;

    // 推荐服务、轮播图、快讯
    private BannerView bannerView;

    private RecycleBannerView recycleBannerView;

    private RecommendServiceView serviceView;

    private NewsFlashView newsFlashView;

    private String serviceTitle = "首页";

    /**
     * These listener fields are package-private and stay null until their setter is called. Each
     * helper checks for a set listener before forwarding.
     */
    OnRefreshListener refreshListener;

    OnLoadMoreListener loadMoreListener;

    OnItemClickListener itemClickListener;

    OnFollowClickListener followListener;

    OnListScrollListener scrollListener;

    OnGridItemClickListener gridItemClickListener;

    OnButtonClickListener buttonClickListener;

    OnVideoPlaybackListener videoListener;

    OnChildAttachStateListener childAttachListener;

    public ContentListView(Context context) {
        super(context);

        initView(context);
    }

    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public ContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public ContentListView(Context context, boolean headerRefreshEnabled) {
        super(context);

        // The flag must be stored before initView, because initListeners reads it.
        this.headerRefreshEnabled = headerRefreshEnabled;

        initView(context);
    }

    public ContentListView(Context context, boolean headerRefreshEnabled, boolean showDecoration) {
        super(context);

        this.headerRefreshEnabled = headerRefreshEnabled;

        // Stored before initView, because initAdapter reads it when deciding on the divider.
        this.dividerEnabled = showDecoration;

        initView(context);
    }

    /**
     * Order matters: findViews must fill ptrLayout and recyclerView before initListeners and
     * initAdapter use them.
     */
    private void initView(Context context) {
        this.context = context;

        rootView = LayoutInflater.from(this.context).inflate(R.layout.common_view_content_list_view, this);

        findViews();

        initListeners();

        initAdapter();

        // Load-more is switched on for every instance, whatever the layout's default is.
        if (!ptrLayout.isLoadMoreEnable()) {
            ptrLayout.setLoadMoreEnable(true);
        }
    }

    private void initListeners() {
        ptrLayout.disableWhenHorizontalMove(true);

        // Chooses between ContentRefreshHandler and ListRefreshChecker; both are given this view.
        if (headerRefreshEnabled) {
            ptrLayout.setPtrHandler(new ContentRefreshHandler(this));
        } else {
            ptrLayout.setPtrHandler(new ListRefreshChecker(this));
        }

        ptrLayout.setOnLoadMoreListener(new ContentListLoadMoreListener(this));
    }

    private void initAdapter() {
        dataList = new ArrayList<>();

        adapter = new ContentListAdapter2(context, dataList);

        adapter.setListener(new ContentItemClickListener(this));

        // The wrapper, not the inner adapter, is attached to the RecyclerView, so change
        // notifications and header calls go through adapterWrapper.
        adapterWrapper = new RecyclerAdapterWithHF(adapter);

        layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapterWrapper);

        if (dividerEnabled) {
            recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        }

        recyclerView.addOnScrollListener(new ContentScrollListener(this));

        recyclerView.addOnChildAttachStateChangeListener(new ChildAttachListener(this));

        // Action, bubble, view-holder and item-event callbacks from the adapter are routed through
        // helper objects that hold this view.
        adapter.setActionListener(new ContentItemAdapter(this));

        adapter.setBubbleListener(new ItemActionAdapter(this));

        adapter.setViewHolderListener(new ViewHolderAdapter(this));

        adapter.setItemEventListener(new ItemEventForwarder2(this));
    }

    private void findViews() {
        ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.common_ptr_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.common_recycler_view);
        noDataView = rootView.findViewById(R.id.no_data_layout);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public ContentListAdapter2 getmAdapter() {
        return adapter;
    }

    public int getItemType(int position) {
        return adapterWrapper.getRealPosition(position);
    }

    public List<BaseBean> getListData() {
        return dataList;
    }

    public int getHeadSize() {
        return adapterWrapper.getHeadSize();
    }

    public void setHeader(View view) {
        if (!headerViews.contains(view)) {
            headerViews.add(view);
        }
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        ptrLayout.loadMoreComplete(enabled);
    }

    public void notifyDataChanged() {
        Logger.debug("notify list data");

        adapterWrapper.notifyDataSetChanged();
    }

    public void refresh() {
        ptrLayout.autoRefresh();
    }

    public void refreshComplete() {
        ptrLayout.refreshComplete();
    }

    public void setRefreshing(boolean refreshing) {
        ptrLayout.autoRefresh(refreshing);
    }

    public void refreshWithMessage(boolean success, String message) {
        ptrLayout.loadMoreComplete(success, message);
    }

    public void setLoadMoreFail() {
        ptrLayout.setLoadMoreFail();
    }

    /**
     * True shows the empty-data layout; false sets it to GONE so it takes no space.
     */
    public void setNoDataVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;

        noDataView.setVisibility(visibility);
    }

    /**
     * A null list returns before clearing, so setListData(null, true) keeps the current items.
     * Otherwise the clear and the append end in a single notify from the one-argument overload.
     */
    public void setListData(List<BaseBean> data, boolean clear) {
        if (data == null) {
            return;
        }

        if (clear) {
            dataList.clear();
        }

        setListData(data);
    }

    /**
     * Appends to the existing items; even an empty list triggers a full notifyDataSetChanged.
     */
    public void setListData(List<BaseBean> data) {
        if (data == null) {
            return;
        }

        dataList.addAll(data);

        adapterWrapper.notifyDataSetChanged();
    }

    /**
     * A bean that ObjectUtils reports as empty is ignored; otherwise it is appended and the whole
     * list is refreshed.
     */
    public void setListData(BaseBean bean) {
        if (!ObjectUtils.isNotEmpty(bean)) {
            return;
        }

        dataList.add(bean);

        adapterWrapper.notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place and refreshes through the wrapper.
     */
    public void clearData() {
        dataList.clear();

        adapterWrapper.notifyDataSetChanged();
    }

    /**
     * A non-empty list reuses or creates the banner, refills it and adds it as header 0. An empty
     * list only removes an existing banner, and the instance is kept for later reuse.
     */
    public void setBannberData(List<ContentStruct> list) {
        if (ObjectUtils.isNotEmpty(list)) {
            if (!ObjectUtils.isNotEmpty(bannerView)) {
                bannerView = new BannerView(context);
            }

            bannerView.setData(list, "", "");

            adapterWrapper.addHeader(bannerView, 0);
        } else {
            if (ObjectUtils.isNotEmpty(bannerView)) {
                adapterWrapper.removeHeader(bannerView);
            }
        }
    }

    /**
     * Follows the same pattern as setBannberData for the recycling banner, which is also made
     * focusable, including in touch mode, before its data is set.
     */
    public void setRecycleBannberData(List<ContentStruct> list) {
        if (ObjectUtils.isNotEmpty(list)) {
            if (!ObjectUtils.isNotEmpty(recycleBannerView)) {
                recycleBannerView = new RecycleBannerView(context);
            }

            recycleBannerView.setFocusable(true);
            recycleBannerView.setFocusableInTouchMode(true);

            recycleBannerView.setData(list);

            adapterWrapper.addHeader(recycleBannerView, 0);
        } else {
            if (ObjectUtils.isNotEmpty(recycleBannerView)) {
                adapterWrapper.removeHeader(recycleBannerView);
            }
        }
    }

    /**
     * A non-empty title replaces serviceTitle; otherwise the previous or default title is kept and
     * passed on. The service view goes to header slot 1.
     */
    public void setReconmmendServiceData(List<Block.MenusEntity> list, String title) {
        if (ObjectUtils.isNotEmpty(title)) {
            serviceTitle = title;
        }

        if (ObjectUtils.isNotEmpty(list)) {
            if (!ObjectUtils.isNotEmpty(serviceView)) {
                serviceView = new RecommendServiceView(context);
            }

            serviceView.setData(list, serviceTitle);

            adapterWrapper.addHeader(serviceView, 1);
        } else {
            if (ObjectUtils.isNotEmpty(serviceView)) {
                adapterWrapper.removeHeader(serviceView);
            }
        }
    }

    /**
     * Only the first item of the list is shown, and the view goes to header slot 2.
     */
    public void setNewFlashData(List<ContentStruct> list) {
        if (ObjectUtils.isNotEmpty(list)) {
            if (!ObjectUtils.isNotEmpty(newsFlashView)) {
                newsFlashView = new NewsFlashView(context);
            }

            newsFlashView.setData(list.get(0));

            adapterWrapper.addHeader(newsFlashView, 2);
        } else {
            if (ObjectUtils.isNotEmpty(newsFlashView)) {
                adapterWrapper.removeHeader(newsFlashView);
            }
        }
    }

    public void setPtrBackgroundColor(int color) {
        ptrLayout.setBackgroundColor(color);
    }

    public void setRecyclerViewBackgroundColor(int color) {
        recyclerView.setBackgroundColor(color);
    }

    /**
     * When set, this listener replaces the default opening of ContentStruct items in
     * ContentItemClickListener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnGridItemClickListener(OnGridItemClickListener listener) {
        this.gridItemClickListener = listener;
    }

    public void setOnFollowBtnClickListener(OnFollowClickListener listener) {
        this.followListener = listener;
    }

    /**
     * Forwarded by ContentScrollListener after RecyclerView's own handling.
     */
    public void setOnListScrollerlistener(OnListScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Goes straight to ptrLayout rather than being stored, unlike the other listener setters.
     */
    public void setPtrPositionChangeListener(PtrClassicFrameLayout.PositionChangeListener listener) {
        ptrLayout.setOnPositionChangeListener(listener);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    /**
     * Forwarded by ChildAttachListener, which is registered once in initAdapter.
     */
    public void setOnChildAttachStateChangeListener(OnChildAttachStateListener listener) {
        this.childAttachListener = listener;
    }

    public void setOnVideoStatusChangeListener(OnVideoPlaybackListener listener) {
        this.videoListener = listener;
    }

    /**
     * Inserts any view as a header at the given slot of the wrapper.
     */
    public void addViewAt(View view, int position) {
        adapterWrapper.addHeader(view, position);
    }

    public void scrollTo(int item) {
        recyclerView.scrollToPosition(item);
    }

    public interface OnRefreshListener {
        void onRefresh(PtrFrameLayout frame);
    }

    /**
     * Called from ContentListLoadMoreListener when the pull layout asks for more items;
     * setListData(List) appends without clearing.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public interface OnGridItemClickListener {
        void onGridItemClick(RecyclerView.ViewHolder holder, int item, int grid);
    }

    public interface OnListScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public interface OnFollowClickListener {
        void onFollowClick(ContentItemHolder2 holder, ContentStruct struct);
    }

    public interface OnButtonClickListener {
        void onLikeClick(ContentStruct struct);

        void onShareClick(ContentStruct struct);

        void onCommentClick(ContentStruct struct);

        void onItemTouch(RecyclerView.ViewHolder holder, View view, MotionEvent event, BubbleView bubbleView, ContentStruct struct);
    }

    public interface OnChildAttachStateListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    public interface OnVideoPlaybackListener {
        void onVideoStart(RecyclerView.ViewHolder holder);

        void onVideoProgress(RecyclerView.ViewHolder holder, int percent, int duration);

        void onVideoEnd(RecyclerView.ViewHolder holder);

        void onPrepared();
    }
}
