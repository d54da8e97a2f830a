/*
 * Shows a banner and a paged content list for a column or block, filling both from preference
 * caches first and then from the network. loadContent stores the ids and, unless a fresh cache
 * lets it stop early, shows cached data and schedules the refreshing state. A pull-to-refresh
 * reloads the banner through cacheCallback, resets pageIndex to 1 and loads child menus, after
 * which column data is requested with menuCallback. Load-more requests use loadMoreCallback. The
 * listener, runnable and callback classes in this package read and write this view's
 * package-private fields such as listView, bannerList, pageIndex and cacheKey.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.util.GsonHelper;
import com.jalrirex.app.common.util.prefs.PrefsKeyReader;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.main.R;
import com.jalrirex.sys.api.SysContentApi;
import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Home view showing a banner and a content list, with cached data support.
 */
public class XHomeViewNew extends BaseFrameLayout {
    ContentListView listView;
    /**
     * Shared with XHomeCacheCallback, which clears and refills it from the network; loadContent
     * refills it from the cache.
     */
    List<ContentStruct> bannerList = new ArrayList<>();
    /**
     * Items read from the list cache in loadContent, replaced only when the cached JSON has a
     * non-empty list.
     */
    List<BaseBean> listItems = new ArrayList<>();
    /**
     * Set by XHomeMenuCallback from a successful child-menu response.
     */
    ChildrenMenuList childrenMenus;

    private boolean compact = false;
    /**
     * While false, loadContent never returns early and always shows the cached data.
     */
    public boolean cacheEnabled = false;

    private String menuId;
    private String cacheId;
    /**
     * Page sent by requestColumnData; pull-to-refresh resets it to 1.
     */
    int pageIndex = 1;

    private Block.MenusEntity menusEntity;
    /**
     * When non-empty, requestColumnData asks for this block's area list instead of the column
     * list.
     */
    private String blockId = "";
    String contentId = "";

    private String bannerCache = "";
    private String listCache = "";
    /**
     * Adjusted current time minus HashUtils.toLong(cacheId), in milliseconds, computed in
     * loadContent.
     */
    public long cacheAge = 0;
    /**
     * Column id used for the banner and the suffix of the preference key that holds its cached
     * JSON.
     */
    String cacheKey = "";

    /**
     * Gets page 1 of the banner column, stores it and refreshes the banner.
     */
    JsonCallback<SingleResult<ConListData>> cacheCallback = new XHomeCacheCallback(this);
    JsonCallback<SingleResult<ConListData>> menuCallback = new XHomeViewNewRefreshCallback(this);
    /**
     * Used by XHomeLoadMoreListener for each load-more request.
     */
    JsonCallback<SingleResult<ConListData>> loadMoreCallback = new XHomeViewNewLoadMoreCallback(this);

    public XHomeViewNew(Context context) {
        super(context);
        initView(context);
    }

    public XHomeViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XHomeViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public XHomeViewNew(Context context, boolean compact) {
        super(context);
        this.compact = compact;
        initView(context);
    }

    /**
     * Get the menus entity
     */
    public Block.MenusEntity getMenusEntity() {
        return menusEntity;
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.debug("XHomeViewNew onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    /**
     * Set menu ID for content loading
     */
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * Set menus entity
     */
    public void setMenusEntity(Block.MenusEntity menusEntity) {
        this.menusEntity = menusEntity;
    }

    /**
     * Builds the white content list and attaches its pull-to-refresh and load-more listeners;
     * every constructor calls it.
     */
    private void initView(Context context) {
        this.context = context;
        listView = new ContentListView(this.context, true);
        listView.setBackgroundColor(this.context.getResources().getColor(R.color.base_color_FFFFFF));
        this.addView(listView);

        listView.setRefreshListener(new XHomeRefreshListener(this));

        listView.setLoadMoreListener(new XHomeLoadMoreListener(this));
    }

    /**
     * Without a menuId, column data is requested at once. Otherwise child menus are fetched first,
     * and XHomeMenuCallback.onAfter then requests the column data with menuCallback.
     */
    final void loadMenus() {
        if (!ObjectUtils.isNotEmpty(menuId)) {
            requestColumnData(menuCallback);
            return;
        }
        SysContentApi.getInstance().requestChildrenMenus(menuId, new XHomeMenuCallback(this));
    }

    /**
     * Does nothing while cacheKey is empty; otherwise fetches page 1 of the banner column.
     */
    final void loadCachedData() {
        if (ObjectUtils.isNotEmpty(cacheKey)) {
            ApiRequests.getInstance().getColumnList(cacheKey, 1, cacheCallback);
        }
    }


    /**
     * Load content by block ID
     */
    public void load(String firstValue, String secondValue, String blockId, String extra) {
        // An empty blockId keeps the one set earlier, so a later call cannot clear it.
        if (ObjectUtils.isNotEmpty(blockId)) {
            this.blockId = blockId;
        }
        // firstValue becomes contentId and secondValue becomes cacheKey.
        loadContent(firstValue, secondValue, extra);
    }

    /**
     * Scroll list to top and start refreshing
     */
    public void refreshList() {
        // Scrolls to the top first; the refreshing state is set 200 ms later by a posted runnable.
        listView.scrollTo(0);
        listView.postDelayed(new XHomeScrollRefreshRunnable(this), 200);
    }

    /**
     * Load content from a jump model
     */
    public void loadFromJump(JumpModel jumpModel) {
        if (ObjectUtils.isNotEmpty(jumpModel)) {
            // The jump's first and second values become contentId and cacheKey, and pageName is
            // set to an empty string.
            loadContent(jumpModel.getFirstValue(), jumpModel.getSecondValue(), "");
        }
    }

    /**
     * Load content with cache support
     */
    public void loadContent(String contentId, String cacheKey, String extra) {
        this.contentId = contentId;
        this.cacheKey = cacheKey;

        this.pageName = extra;

        // cacheId is the preference string stored for contentId, or the server time in
        // milliseconds when none is stored.
        if (ObjectUtils.isNotEmpty(PrefsKeyReader.getStringByKey(contentId))) {
            cacheId = PrefsKeyReader.getStringByKey(contentId);
        } else {
            cacheId = ServerTimePrefs.getServerTimeMillis() + "";
        }
        // The time difference from ServerTimePrefs is multiplied by 1000 before it is added. For
        // example, if HashUtils.toLong(cacheId) is 10 minutes before the adjusted now, cacheAge is
        // 600000.
        cacheAge = System.currentTimeMillis() + ServerTimePrefs.getTimeDiff() * 1000L - HashUtils.toLong(cacheId);
        // Reload only when caching is off or the cache is older than 30 minutes
        if (cacheEnabled && cacheAge <= 1000 * 30 * 60) {
            // With caching on, ages up to 1,800,000 ms return here: 600000 stops, while 2400000
            // goes on to read the caches.
            return;
        }

        // The cached JSON is parsed again for each check and for the copy. If it is empty or has
        // no lists, bannerList keeps its earlier contents and is still shown.
        bannerCache = PrefsStore.getString(AppConstants.listContentDir + cacheKey);
        if (ObjectUtils.isNotEmpty(new GsonHelper<ConListData>().parseObject(bannerCache, ConListData.class)) &&
                ObjectUtils.isNotEmpty(new GsonHelper<ConListData>().parseObject(bannerCache, ConListData.class).getLists())) {
            bannerList.clear();
            bannerList.addAll(new GsonHelper<ConListData>().parseObject(bannerCache, ConListData.class).getLists());
        }
        showBanner(bannerList);

        // The list cache key ends in contentId, while the banner cache key ends in cacheKey.
        listCache = PrefsStore.getString(AppConstants.listContentDir + contentId);
        if (ObjectUtils.isNotEmpty(new GsonHelper<ConListData>().parseObject(listCache, ConListData.class)) &&
                ObjectUtils.isNotEmpty(new GsonHelper<ConListData>().parseObject(listCache, ConListData.class).getLists())) {
            listItems.clear();
            listItems.addAll(new GsonHelper<ConListData>().parseObject(listCache, ConListData.class).getLists());
        }
        showList(listItems, true);

        // After the cached data is shown, the list's refreshing state is set 200 ms later.
        listView.postDelayed(new XHomeDelayedRefreshRunnable(this), 200);
    }

    void showBanner(List<ContentStruct> bannerList) {
        listView.setBannberData(bannerList);
    }

    /**
     * Request content from server with provided callback
     */
    void requestColumnData(JsonCallback<SingleResult<ConListData>> requestCallback) {
        // blockId takes priority and its area list is requested 15 items per page. A contentId
        // alone requests the column list. With neither, the refresh animation ends and a toast
        // says the column id is empty.
        if (ObjectUtils.isNotEmpty(blockId)) {
            ApiRequests.getInstance().getAreaList(blockId, 15, pageIndex, requestCallback);
        } else if (ObjectUtils.isNotEmpty(contentId)) {
            Logger.debug("+++++++++++++++请求次数loadBtmConData+++" + pageIndex);
            ApiRequests.getInstance().getColumnList(contentId, pageIndex, requestCallback);
        } else {
            listView.refreshComplete();
            ToastUtil.show(context, "栏目ID为空，无法获取数据");
        }
    }

    final void showList(List<BaseBean> list, boolean refresh) {
        if (ObjectUtils.isNotEmpty(list)) {
            for (BaseBean o : list) {
                if (o instanceof ContentStruct) {
                    ContentStruct content = (ContentStruct) o;
                    String style = content.getApp_show_style();
                    // Content items whose app_show_style is "1" get item layout type 65282 before
                    // the list is set; other items keep their type. A null or empty list goes to
                    // setListData unchanged.
                    if (String.valueOf(1).equals(style)) {
                        o.setItemLayoutType(65282);
                    }
                }
            }
        }

        listView.setListData(list, refresh);
    }
}
