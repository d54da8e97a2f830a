/*
 * Shows a pull-to-refresh list of live items for one category, with a no-data view and a loading
 * overlay stacked in one frame. loadCategory stores the category, cache key and list type, then
 * restarts the list from the top. Requests go through loadData, which picks the position endpoint
 * or the plain list endpoint by listType. A banner, fetched by code or read from preferences, is
 * kept as the first entry of items. bannerStatus and listStatus record the progress of the banner
 * and the list, and updateViewState reads that pair to choose between the loading, error, empty
 * and list states.
 */
package com.jalrirex.graphic.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.OfficialApi;
import com.jalrirex.app.common.model.BannerBean;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.model.response.GraphicListData;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.GsonHelper;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.graphic.live.R;
import com.jalrirex.graphic.live.api.LiveApi;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频直播，列表布局
 */

public class GraphicLiveListView extends BaseFrameLayout implements LoadingView.ReloadListener {

    ContentListView contentListView;        //内容列表
    LiveListDataLoadListener dataLoadFinishListener;
    LoadingView loadingView;
    View emptyView;
    /**
     * Page number sent with every list request; starts at 1.
     */
    int page = 1;//当前页数
    Block.MenusEntity menuEntity;
    private String categoryId = "";     //当前栏目id
    String cacheKey = "";       //轮播的缓存key
    private String sourceTag = "";
    private String listType = "microlive_list";//当前列表类型

    /**
     * Rows handed to the list; index 0 holds the banner whenever one is set, see setBanner.
     */
    List<BaseBean> items = new ArrayList<>();       //列表主体

    List<BaseBean> pendingItems = new ArrayList<>();

    private boolean firstLoad = true;
    private boolean loadMore = false;

    /**
     * Each callback is built once per view with this view passed in.
     */
    JsonCallback<SingleResult<GraphicListData>> refreshCallback = new GraphicLiveListCallback(this);

    JsonCallback<SingleResult<GraphicListData>> loadMoreCallback = new GraphicLiveListLoadMoreCallback(this);

    public GraphicLiveListView(Context context) {
        super(context);
        initView(context);
    }

    public GraphicLiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GraphicLiveListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 从缓存读取轮播数据
     */
    final void getBannerFromCache() {
        // The preference key is listContentDir followed by cacheKey, as stored by loadCategory.
        // The banner changes only when the parsed object and its lists are both non-empty;
        // otherwise items is left as it was.
        String json = PrefsStore.getString(AppConstants.listContentDir + cacheKey);
        ConListData conListData = new GsonHelper<ConListData>().parseObject(json, ConListData.class);
        if (ObjectUtils.isNotEmpty(conListData) && ObjectUtils.isNotEmpty(conListData.getLists())) {
            setBanner(conListData.getLists());
        }
    }

    /**
     * 获取内容列表回调
     */
    public interface LiveListDataLoadListener {
        void onDataLoaded(CategoryStruct categoryInfo);
    }

    public void setOnDataLoadFinishListener(LiveListDataLoadListener listener) {
        dataLoadFinishListener = listener;
    }

    /**
     * Read together by updateViewState; both start at 0, and loadBanner sets bannerStatus to 2
     * when there is no banner code.
     */
    int bannerStatus = 0;
    int listStatus = 0;

    private void initView(Context context) {
        this.context = context;
        setBackgroundColor(context.getResources().getColor(R.color.base_color_FFFFFF));
        // Inflated without a parent and kept hidden until updateViewState finds both statuses at 2
        // with no items.
        emptyView = LayoutInflater.from(context).inflate(R.layout.common_layout_no_data_layout, null);
        emptyView.setVisibility(GONE);
        addView(emptyView);

        // Children are added in this order, so in the frame the loading view draws above the list
        // and the list draws above the empty view.
        contentListView = new ContentListView(context, true);
        addView(contentListView);
        loadingView = new LoadingView(context);
        loadingView.setOnClickReloadListener(this);
        addView(loadingView);

        contentListView.setRefreshListener(new ListRefreshListener(this));
        contentListView.setLoadMoreListener(new ListLoadMoreListener(this));
        contentListView.setOnItemClickListener(new ListItemClickListener(this));
    }

    /**
     * 加载视频直播列表
     */
    public void loadList(JsonCallback callBack) {
        // Uses the current categoryId and page fields, so loadCategory and any page change must
        // come before this call.
        LiveApi.getInstance().fetchLiveList(categoryId, page, 0, "-1", callBack);
    }

    /**
     * 加载标点数据
     */
    public void loadPositionList(JsonCallback callback) {
        LiveApi.getInstance().fetchLivePosition(categoryId, page, 0, -1, callback);
    }

    /**
     * 按列表类型加载数据
     */
    public void loadData(JsonCallback callback) {
        // Only the exact type "microlive_position" goes to the position endpoint; any other value,
        // including null or empty, loads the plain live list.
        if (ObjectUtils.isNotEmpty(listType) && "microlive_position".equals(listType)) {
            loadPositionList(callback);
        } else {
            loadList(callback);
        }
    }

    final void updateViewState() {
        // Both 1: the list is shown if items has any row, otherwise the error view; the empty view
        // stays hidden.
        if (bannerStatus == 1 && listStatus == 1) {
            if (ObjectUtils.isNotEmpty(items)) {
                loadingView.hide();
                emptyView.setVisibility(GONE);
            } else {
                loadingView.showError();
                emptyView.setVisibility(GONE);
            }
        } else if (bannerStatus == 2 && listStatus == 2) {
            // Both 2: with no rows the list is refreshed with a blank message, and the empty view
            // replaces the loading view.
            if (ObjectUtils.isNotEmpty(items)) {
                loadingView.hide();
                emptyView.setVisibility(GONE);
            } else {
                contentListView.refreshWithMessage(false, "   ");
                loadingView.hide();
                emptyView.setVisibility(VISIBLE);
            }
        } else if (bannerStatus == 3 || listStatus == 3) {
            // Reached only when the pair is neither both 1 nor both 2: a 3 on either side hides
            // loading and the empty view whatever items holds.
            loadingView.hide();
            emptyView.setVisibility(GONE);
        } else if (bannerStatus != 0 && listStatus != 0) {
            if (ObjectUtils.isNotEmpty(items)) {
                loadingView.hide();
                emptyView.setVisibility(GONE);
            } else {
                loadingView.showError();
                emptyView.setVisibility(GONE);
            }
        }
    }

    /**
     * 加载栏目内容
     */
    public void loadCategory(String categoryId, String cacheTMP, String listType) {
        // An empty category id returns before anything is stored, so the previous category, key
        // and list type stay in place and nothing reloads.
        if (!ObjectUtils.isNotEmpty(categoryId)) {
            return;
        }
        this.listType = listType;
        this.categoryId = categoryId;
        this.cacheKey = cacheTMP;
        // The loading overlay is shown first, then refresh scrolls to the top and asks the list to
        // refresh.
        loadingView.showLoading();
        refresh();
    }

    /**
     * 加载轮播图
     *
     * @param bannerCode 轮播编码
     */
    private void loadBanner(String bannerCode) {
        // With no code, no request is made and bannerStatus is set to 2 at once.
        if (!ObjectUtils.isNotEmpty(bannerCode)) {
            Logger.debug("banner no data");
            bannerStatus = 2;
            return;
        }
        // Requests the column by code with the arguments "1" and 5; BannerCallback receives this
        // view and the code.
        OfficialApi.getInstance().getColumnListByCode(bannerCode, "1", 5, new BannerCallback(this,bannerCode));
    }

    /**
     * 设置轮播图
     */
    void setBanner(List<ContentStruct> bannerList) {
        // A non-empty list replaces the first-row banner, and an empty or null list only removes
        // it. Index 0 counts as the banner only when it is a BannerBean with layout type 65280, so
        // repeated calls never stack banners.
        if (ObjectUtils.isNotEmpty(bannerList)) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setmDataList(bannerList);
            bannerBean.setItemLayoutType(65280);

            if (items.size() > 0 && items.get(0) instanceof BannerBean && 65280 == items.get(0).getItemLayoutType()) {
                items.remove(0);
            }

            items.add(0, bannerBean);
        } else {

            if (items.size() > 0 && items.get(0) instanceof BannerBean && 65280 == items.get(0).getItemLayoutType()) {
                items.remove(0);
            }
        }
    }

    /**
     * 回到顶部并刷新列表
     */
    public void refresh() {
        Logger.debug("refresh");
        // Scrolls to the first row before asking the list to refresh, so every reload starts at
        // the top.
        contentListView.scrollTo(0);
        contentListView.refresh();
    }

    /**
     * 添加子栏目
     */
    void addChildrenMenu(Block.MenusEntity menuEntity) {
        // Appends a ChildrenMenuList after the current rows only when the entity and its children
        // are both non-empty. Duplicates are not checked, so each call adds another row.
        if (ObjectUtils.isNotEmpty(menuEntity) && ObjectUtils.isNotEmpty(menuEntity.getChildren())) {
            ChildrenMenuList childrenMenuList = new ChildrenMenuList();
            childrenMenuList.setChildren(menuEntity.getChildren());
            items.add(childrenMenuList);
        }
    }

    /**
     * 设置列表数据
     */
    final void setListData(List<BaseBean> datas, boolean notifyList) {
        // Passes the rows and the notifyList flag straight to ContentListView.
        contentListView.setListData(datas, notifyList);
    }

    @Override
    public void onReload() {
        // When offline, the error view comes back at once and no refresh is started.
        loadingView.showLoading();
        if (NetworkUtils.isConnected(context)) {
            refresh();
        } else {
            loadingView.showError();
        }
    }

}
