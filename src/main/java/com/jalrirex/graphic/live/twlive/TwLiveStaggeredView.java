/*
 * Builds the staggered live page: a RecyclerView with a VirtualLayoutManager inside a
 * SmartRefreshLayout. Its DelegateAdapter stacks a horizontal category row, a single-item row for
 * the position list and a two-column staggered grid of live items. A load entry point stores
 * switchType, catId and hasCategories, and refreshAll then scrolls up and starts autoRefresh.
 * getLiveCategory starts the request chain: categories through CategoryListCallback, then the
 * position list through PositionListCallback, then the grid through RefreshCallback.
 * LoadMoreCallback appends later pages. The callbacks write directly into this view's
 * package-visible fields, such as liveItems, categories, page and refreshLayout.
 */
package com.jalrirex.graphic.live.twlive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.GraphicLiveListData;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.refresh.MyCustomFooter;
import com.jalrirex.app.common.ui.refresh.MyCustomHeader;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.api.LiveApi;
import com.jalrirex.graphic.live.convert.LiveContentConverter;
import com.jalrirex.graphic.live.model.GraphicLiveCategory;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import core.util.base.ObjectUtils;

public class TwLiveStaggeredView extends BaseFrameLayout implements LoadingView.ReloadListener{
    /**
     * Set only by loadFromJumpWithFlag from a non-null jump. When it is present, getLiveCategory
     * fetches categories for this id first.
     */
    private String firstCatId;
    private View rootView;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout noDataView;
    LoadingView loadingView;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private NoticeAdapter liveListAdapter;
    MainLiveAdapter staggeredAdapter;
    HorizontalCategoryAdapter categoryAdapter;

    private GraphicLiveListData liveListData;
    private Block.MenusEntity menu;
    /**
     * DelegateAdapter lays out its adapters in list order, so the category row sits above the
     * position row and the grid.
     */
    private List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    /**
     * Rows of the horizontal category row. fillCategories refills them and then calls
     * notifyDataSetChanged on categoryAdapter.
     */
    List<BaseBean> categoryItems = new ArrayList<>();
    private List<BaseBean> liveListItems = new ArrayList<>();
    /**
     * Rows of the staggered grid, shared with the callbacks. RefreshCallback replaces them,
     * LoadMoreCallback appends to them and addCategoryTab inserts the category tab among them.
     */
    List<BaseBean> liveItems = new ArrayList<>();

    public interface OnDataLoadEndListener {
        void onDataLoadEnd(GraphicListData data);
    }
    OnDataLoadEndListener dataLoadEndListener;

    String catId = "";
    int page = 1;
    private String switchType = "microlive_list";
    /**
     * When true, the horizontal category row is not filled, and the categories appear as a tab
     * inside the grid instead.
     */
    boolean hasCategories = false;
    /**
     * Index that updateSelection marks as selected. -1 or an index past the end leaves every
     * category unselected.
     */
    int selectedIndex = 0;
    /**
     * Cleared by the first of loadFromJumpWithFlag or setupWithCategories and never set back to
     * true in this class, so later calls are ignored.
     */
    private boolean canLoad = true;

    /**
     * Shared category holder. It is filled by setupWithCategories or CategoryListCallback and read
     * by fillCategories, addCategoryTab and CategoryClickListener.
     */
    GraphicLiveCategory categories = new GraphicLiveCategory();
    JsonCallback<SingleResult<GraphicListData>> refreshCallback = new RefreshCallback(this);
    JsonCallback<SingleResult<GraphicListData>> loadMoreCallback = new LoadMoreCallback(this);
    JsonCallback<SingleResult<GraphicListData>> positionListCallback = new PositionListCallback(this);

    public Block.MenusEntity getmMenu() {
        return menu;
    }

    public void setOnDataLoadEndListener(OnDataLoadEndListener onDataLoadEndListener) {
        this.dataLoadEndListener = onDataLoadEndListener;
    }

    public void setmMenu(Block.MenusEntity menu) {
        this.menu = menu;
    }

    public TwLiveStaggeredView(Context context) {
        super(context);
        initView(context);
    }

    public TwLiveStaggeredView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TwLiveStaggeredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        rootView = LayoutInflater.from(context).inflate(R.layout.graphic_video_live_staggered_view_layout,this);
        initViews();

        initRefresh();

        initAdapters();

    }

    public void loadFromJump(JumpModel jump, int position) {
        // Only the microlive_position switch type turns on the in-grid category tab. Unlike
        // loadFromJumpWithFlag, this method reads jump without a null check.
        boolean hasCategories = "microlive_position".equals(jump.getSwitch_type());

        loadFromJumpWithFlag(jump, hasCategories, position);
    }

    public void loadFromJumpWithFlag(JumpModel jump, boolean hasCategories, int position) {
        if (!canLoad) return;
        canLoad = false;

        this.selectedIndex = position;
        this.hasCategories = hasCategories;

        if (ObjectUtils.isNotEmpty(jump)) {
            switchType = jump.getSwitch_type();
            // firstCatId keeps the jump's id, and getLiveCategory later uses it to request that
            // id's categories.
            catId = jump.getFirstValue();
            firstCatId = catId;
        }

        refreshAll();
    }

    public void setupWithCategories(JumpModel jump, List<CategoryStruct> list, boolean hasCategories, int position) {
        if (!canLoad) return;
        canLoad = false;

        categories.setCategoryBeanList(list);
        this.selectedIndex = position;
        this.hasCategories = hasCategories;

        if (ObjectUtils.isNotEmpty(jump)) {
            switchType = jump.getSwitch_type();
        }

        // -1 or an out-of-range index keeps the current catId. For example, position 1 in a list
        // of three uses the second category's catid.
        if (-1 != position && ObjectUtils.isNotEmpty(list)) {
            if ( position < list.size()) {
                catId = list.get(position).getCatid();
            }
        }

        refreshAll();
    }

    @Override
    public void onReload() {
        // Retry from the loading view takes the same path as a fresh load: show loading, scroll up
        // and start autoRefresh.
        loadingView.showLoading();
        scrollToTop();
    }

    /**
     * Picks the first request of the chain: the category fetch when firstCatId is set, otherwise
     * the position list when hasCategories is set, otherwise the grid directly.
     * CategoryListCallback and PositionListCallback both go on to call loadData(refreshCallback).
     */
    final void getLiveCategory() {
        if (ObjectUtils.isNotEmpty(firstCatId)) {
            CategoryListCallback categoryListCallback = new CategoryListCallback(this);
            LiveApi.getInstance().fetchCategories(firstCatId, categoryListCallback);
        } else if (hasCategories){
            loadCategoryList(positionListCallback);
        } else {
            loadData(refreshCallback);
        }
    }

    /**
     * Builds the category tab item for the grid. With eight categories it holds the first five
     * plus a MORE_ID entry, six items in all; with five or fewer it reuses the list as is. The tab
     * goes at index 1 so the first live item stays on top, or at index 0 when the grid is empty.
     * Each call adds another tab, so it relies on liveItems having just been refilled, as
     * RefreshCallback does.
     */
    final void addCategoryTab() {
        if (hasCategories) {
            if (ObjectUtils.isNotEmpty(categories) && ObjectUtils.isNotEmpty(categories.getCategoryBeanList())) {
                GraphicLiveCategory content = new GraphicLiveCategory();

                List<CategoryStruct> tList = categories.getCategoryBeanList();
                // Show at most five categories followed by a "more" entry
                if (tList.size() >= 6) {
                    List<CategoryStruct> eList = new ArrayList<>();
                    for (int i = 0; i < 5; i++) {
                        eList.add(tList.get(i));
                    }
                    CategoryStruct moreItem = new CategoryStruct();
                    moreItem.setCatname("更多");
                    moreItem.setCatid("MORE_ID");
                    eList.add(moreItem);
                    content.setCategoryBeanList(eList);
                }else {
                    content.setCategoryBeanList(tList);
                }
                if (ObjectUtils.isNotEmpty(liveItems)) {
                    liveItems.add(1, content);
                } else {
                    liveItems.add(content);
                }
            }
        }
    }

    private void initRefresh() {
        // 下拉刷新配置
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setRefreshHeader(new MyCustomHeader(context));
        refreshLayout.setRefreshFooter(new MyCustomFooter(context));
        // One listener object handles both pull-to-refresh and load-more for this view.
        refreshLayout.setOnRefreshLoadMoreListener(new TwLiveStaggeredRefreshListener(this));
    }

    private void initAdapters() {
        layoutManager = new VirtualLayoutManager(context);
        this.recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        this.recyclerView.setRecycledViewPool(viewPool);
        // The shared pool keeps at most 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        final LinearLayoutHelper categoryHelper = new LinearLayoutHelper();
        categoryAdapter = new HorizontalCategoryAdapter(context, categoryHelper, categoryItems);
        categoryAdapter.setOnCategoryClickListener(new TwLiveCategorySelectListener(this));
        adapters.add(categoryAdapter);

        liveListData = new GraphicLiveListData();
        // The position row always holds this one GraphicLiveListData item; updateLiveList changes
        // the item's contents, not the row list.
        liveListItems.add(liveListData);

        final LinearLayoutHelper liveListHelper = new LinearLayoutHelper();
        liveListAdapter = new NoticeAdapter(context,liveListHelper, liveListItems);
        adapters.add(liveListAdapter);

        int space = (int) context.getResources().getDimension(R.dimen.dp5);
        // Two lanes with no gap between them; the margins set below add the dp5 spacing around the
        // grid.
        final MarginLayoutHelper staggeredHelper = new StaggeredGridLayoutHelper(2, 0);
        staggeredHelper.setMargin(space, space,space, space);
        staggeredAdapter = new MainLiveAdapter(context,staggeredHelper, liveItems);
        staggeredAdapter.setOnVideoClickListener(new TwLiveItemClickListener(this));
        staggeredAdapter.setCategoryListener(new CategoryClickListener(this));
        adapters.add(staggeredAdapter);

        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        this.recyclerView.setAdapter(delegateAdapter);
    }

    private void initViews() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.live_list_rv);
        loadingView = rootView.findViewById(R.id.loading_view);
        loadingView.setOnClickReloadListener(this);
        noDataView = rootView.findViewById(R.id.no_data_view);
    }

    private void refreshAll() {
        loadingView.showLoading();

        fillCategories();
        // scrollToTop also calls autoRefresh, so refreshAll both resets the scroll position and
        // starts a pull refresh.
        scrollToTop();
    }

    final void updateSelection() {
        if ( !ObjectUtils.isNotEmpty(categoryItems) ) return;
        for (int i = 0, len = categoryItems.size(); i < len; i++) {
            BaseBean base = categoryItems.get(i);
            if (base instanceof CategoryStruct) {
                if (i == selectedIndex) {
                    ((CategoryStruct)base).setSelected(true);
                } else {
                    ((CategoryStruct)base).setSelected(false);
                }
            }
        }
    }

    private void fillCategories() {
        // Returns early when hasCategories is set, leaving the horizontal row as it was; in that
        // mode addCategoryTab shows the categories inside the grid.
        if (hasCategories) return;

        if (ObjectUtils.isNotEmpty(categories) && ObjectUtils.isNotEmpty(categories.getCategoryBeanList())) {
            this.categoryItems.clear();
            this.categoryItems.addAll(categories.getCategoryBeanList());
            updateSelection();
            this.categoryAdapter.notifyDataSetChanged();
        }
    }

    public void loadLiveList(JsonCallback callback) {
        LiveApi.getInstance().fetchLiveList(catId,page,0,"-1",callback);
    }

    public void scrollToTop() {
        this.recyclerView.scrollToPosition(0);
        // autoRefresh shows the header and fires the refresh listener, so this call also starts a
        // full reload.
        this.refreshLayout.autoRefresh();
    }

    public void loadCategoryList(JsonCallback callback) {
        // Unlike the other loaders, this one ignores catId and sends an empty id with fixed
        // arguments; only page comes from the view's state.
        LiveApi.getInstance().fetchLiveList("",page,3,"1",callback);
    }

    public void loadPositionList(JsonCallback callback) {
        LiveApi.getInstance().fetchLivePosition(catId,page,0,-1,callback);
    }

    public void loadData(JsonCallback callback) {
        // Any other value, including null, falls back to loadLiveList.
        if (ObjectUtils.isNotEmpty(switchType) && "microlive_position".equals(switchType)) {
            loadPositionList(callback);
        } else {
            loadLiveList(callback);
        }
    }

    void updateLiveList(List<GraphicVideoLive> beanList) {
        // Keeps only the items whose status from LiveContentConverter is 1; for example, three
        // items with statuses 1, 2 and 1 leave two in the row. A null list leaves the current row
        // data unchanged.
        if (beanList == null) return;

        List<BaseBean> list = new ArrayList<>();
        for (GraphicVideoLive graphicVideoLive: beanList) {
            if (1 == LiveContentConverter.getLiveStatus(graphicVideoLive)) {
                list.add(graphicVideoLive);
            }
        }

        liveListData.setDataList(list);
    }

}
