/*
 * Shows a pull-to-refresh, load-more list of content items for a public account, with an optional
 * header row of service menus. The view holds paging state (pageNo, firstPage, keyword,
 * searchWord) that separate callback and listener classes read and write. Keyword searches report
 * back through PublicAccountListCallback2, search words through ListLoadCallback, and official and
 * government lists through their own callbacks. loadPage and loadCachedPage set the ids and reset
 * pageNo to 1. Based on dataLoaded and the cache age, they either clear the list and schedule a
 * refresh task or only redraw the current items.
 */
package com.jalrirex.main.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.image.ImageLoader2;
import core.util.base.ScreenUtils;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ContentListResult;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.ui.view.contentlistview.DividerItemDecoration;
import com.jalrirex.app.common.util.prefs.PrefsKeyReader;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.gov.repository.GovAffairApi;
import com.jalrirex.main.R;
import com.jalrirex.official.adapter.ContentAdapter;
import com.jalrirex.official.api.OfficialApi;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

import core.util.base.HashUtils;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * <p>功能：公众号列表界面<p>
 */

public class PublicAccountListView extends FrameLayout {
    private RecyclerView recyclerView;
    /**
     * Package-visible so the callbacks can end refresh and load-more directly.
     */
    PtrClassicFrameLayout ptrLayout;
    /**
     * Wraps contentAdapter to add header support; adding or removing headerView always goes
     * through this adapter.
     */
    RecyclerAdapterWithHF adapter;
    /**
     * Backing list shared with contentAdapter. Callbacks append to it, and loadPage and
     * loadCachedPage clear it.
     */
    List<ContentStruct> contentList;
    /**
     * Value stored in PrefsKeyReader for the current pageId, or the server time in milliseconds as
     * text when none is stored. HashUtils.toLong turns it into the creation time used for
     * cacheAgeMillis.
     */
    private String cacheKey;
    private LinearLayoutManager layoutManager;
    private ContentAdapter contentAdapter;
    private String pageId = "";
    private String accountId = "";
    /**
     * Page number the search requests send next. loadPage and loadCachedPage reset it to 1, and
     * the result callbacks advance it.
     */
    int pageNo = 1;
    private String tabId = "";
    private String type = "";
    /**
     * Read by loadPage and loadCachedPage; while it is false, both always clear the list and
     * reload.
     */
    public boolean dataLoaded = false;
    public long cacheAgeMillis = 0;
    String keyword = "";
    String searchWord = "";
    /**
     * While false, the result callbacks remove headerView from the adapter.
     */
    boolean firstPage = true;
    Context context;

    public PublicAccountListView(@NonNull Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public PublicAccountListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public PublicAccountListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    private void initView() {
        // Inflating with this view as parent attaches the layout directly, so findViewById on this
        // view finds the refresh layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_public_account_list, this);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.main_ptr_layout); // 下拉刷新
        ptrLayout.disableWhenHorizontalMove(true);
        // Pull-down goes to RefreshHandler and reaching the end goes to LoadMoreListener; both
        // hold this view.
        ptrLayout.setPtrHandler(new RefreshHandler(this));
        ptrLayout.setOnLoadMoreListener( new LoadMoreListener(this));
        recyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
        // initRecyclerView creates adapter, which showServiceMenus and the callbacks later use to
        // add and remove headerView.
        initRecyclerView();

        initHeader();
    }

    View headerView;
    private LinearLayout serviceItemLayout;

    private void initHeader() {
        // Inflated without a parent so showServiceMenus can attach it later as an adapter header.
        headerView = LayoutInflater.from(context).inflate(R.layout.public_account_list_header, null);
        serviceItemLayout = (LinearLayout) headerView.findViewById(R.id.service_item_layout);
    }

    /**
     * 获取列表数据
     */
    final void loadOfficialList() {
        OfficialApi.getInstance().getContentDetailWithSuffix(type, pageId, "1", "3",
                new PublicAccountListCallback(this));
    }


    /**
     * keyword takes priority. searchWord is used only when keyword is empty, and nothing is
     * requested when both are empty.
     */
    final void loadKeywordContent(){
        if (ObjectUtils.isNotEmpty(keyword)) {
            searchContent(contentListCallback, keyword);
        } else if (ObjectUtils.isNotEmpty(searchWord))
            loadConList(conListCallback, searchWord);
    }

    /**
     * One callback instance serves every keyword page, so all paging state lives on this view
     * rather than in the callback.
     */
    JsonCallback<SingleResult<ContentListResult>> contentListCallback = new PublicAccountListCallback2(this);

    /**
     * 搜索栏目内容
     *
     * @param keyword 搜索关键字
     */
    private void searchContent(JsonCallback<SingleResult<ContentListResult>> callback, String keyword) {
        if (ObjectUtils.isNotEmpty(keyword)) {
            // Requests page pageNo with 15 items, limited to the listed fields.
            ApiRequests.getInstance().searchContent(keyword, "id", pageNo,
                    15, "is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl", callback);
        } else {
            // An empty keyword shows a toast instead of a request, so no callback runs to end the
            // refresh indicators.
            ToastUtil.show(context, "关键字不能为空");
        }
    }

    final void loadGovList(){
        GovAffairApi.getInstance().loadChildMenus(accountId, new ChildrenMenuCallback(this));
    }

    JsonCallback<SingleResult<ConListData>> conListCallback = new ListLoadCallback(this);

    /**
     * 获取内容列表
     */
    private void loadConList(JsonCallback<SingleResult<ConListData>> callback, String searchWord) {
        // Unlike searchContent, an empty searchWord makes no request and shows no message.
        if (ObjectUtils.isNotEmpty(searchWord)) {
            ApiRequests.getInstance().getAreaList(searchWord, 15, pageNo, callback);
        }
    }

    final void showServiceMenus(List<Block.MenusEntity> menus) {
        // Null or empty menus hide the header and detach it from the adapter.
        if (!ObjectUtils.isNotEmpty(menus)) {
            headerView.setVisibility(GONE);
            adapter.removeHeader(headerView);
        } else {
            headerView.setVisibility(VISIBLE);
            // Removing before adding keeps the header from being attached twice when menus are
            // shown again.
            adapter.removeHeader(headerView);
            adapter.addHeader(headerView);
            int teamNum = menus.size();
            // Old items are removed so repeated calls replace the menu row instead of extending
            // it.
            serviceItemLayout.removeAllViews();
            for (int i = 0; i < teamNum; i++) {
                View serviceView = LayoutInflater.from(context).inflate(R.layout.item_official_service, null, false);
                // Each item is a quarter of the screen wide, for example 270 px on a 1080 px
                // screen, so four items fill one screen width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 4, ViewGroup.LayoutParams.MATCH_PARENT);
                serviceView.setLayoutParams(params);
                ImageView imageView = (ImageView) serviceView.findViewById(R.id.item_service_img);
                TextView menuNameText = (TextView) serviceView.findViewById(R.id.item_service_txt);
                ImageLoader2.getInstance().displayImageCached(context, imageView,
                        menus.get(i).getIcon(), R.drawable.app_config_placeholder_img_320x320);
                if (ObjectUtils.isNotEmpty(menus.get(i).getName())) {
                    menuNameText.setText(menus.get(i).getName());
                }
                // Each item carries its menu entry as its tag and gets its own MenuClickListener
                // that holds this view.
                serviceView.setTag(menus.get(i));
                serviceView.setOnClickListener(new MenuClickListener(this));
                serviceItemLayout.addView(serviceView);
            }
            // The header's content changed, so the wrapping adapter is notified rather than
            // contentAdapter.
            adapter.notifyDataSetChanged();
        }
    }


    private void initRecyclerView() {
        // The list is created before the adapter that wraps it, and the same list object is kept
        // for the view's lifetime.
        contentList = new ArrayList<>();
        contentAdapter = new ContentAdapter(context, contentList);
        contentAdapter.setListener(new ItemClickAdapterListener(this));
        adapter = new RecyclerAdapterWithHF(contentAdapter);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * 重置到头部
     */
    public void resetToTop(){
        scrollToTop();
        // AccountListRefreshTask runs 200 ms after the scroll request and is posted through
        // ptrLayout.
        ptrLayout.postDelayed(new AccountListRefreshTask(this), 200);
    }

    /**
     * 加载分页 缓存资讯
     */
    public void loadCachedPage(String tabId, String pageId, String accountId) {
        this.tabId = tabId;
        this.pageNo = 1;
        this.pageId = pageId;
        this.accountId = accountId;
        // When no key is stored for pageId, the current server time is used as the key.
        this.cacheKey = ObjectUtils.isNotEmpty(PrefsKeyReader.getStringByKey(this.pageId)) ?
                PrefsKeyReader.getStringByKey(this.pageId) : "" + ServerTimePrefs.getServerTimeMillis();
        long createTimeMillis = HashUtils.toLong(cacheKey);
        // Age is local time plus the server offset (getTimeDiff scaled by 1000) minus the creation
        // time. Example: a key created 40 minutes ago gives 2400000 ms, which is above 1800000, so
        // the list reloads.
        cacheAgeMillis = System.currentTimeMillis()
                + ServerTimePrefs.getTimeDiff() * 1000L
                - createTimeMillis;
        // 已加载且未超过 30 分钟时只刷新列表
        if (!dataLoaded || cacheAgeMillis > 1800000L) {
            contentList.clear();
            adapter.notifyDataSetChanged();
            // Clearing and notifying empties the screen at once; RefreshRetryTask then runs 200 ms
            // later through ptrLayout.
            ptrLayout.postDelayed(new RefreshRetryTask(this), 200);
        } else {
            // Otherwise the current items are only redrawn, and pageNo stays at the 1 set above.
            if (null != contentAdapter)
                contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载分页内容
     */
    public void loadPage(String tabId, String pageId, String accountId, boolean autoRefresh) {
        // Works like loadCachedPage, except that autoRefresh forces a reload and RefreshStartTask
        // is posted instead of RefreshRetryTask.
        this.tabId = tabId;
        this.pageNo = 1;
        this.pageId = pageId;
        this.accountId = accountId;
        if (ObjectUtils.isNotEmpty(PrefsKeyReader.getStringByKey(this.pageId)))
            this.cacheKey = PrefsKeyReader.getStringByKey(this.pageId);
        else
            this.cacheKey = ServerTimePrefs.getServerTimeMillis() + "";
        long createTimeMillis = HashUtils.toLong(cacheKey);
        cacheAgeMillis = System.currentTimeMillis() + ServerTimePrefs.getTimeDiff() * 1000L - createTimeMillis;
        // 已加载且未超过 30 分钟时只刷新列表
        if (autoRefresh || !dataLoaded || cacheAgeMillis > 1800000L) {
            // Reached when autoRefresh is set, data was never loaded, or the age exceeds 1800000
            // ms. Example: dataLoaded true, an age of 600000 and autoRefresh false take the else
            // branch.
            contentList.clear();
            adapter.notifyDataSetChanged();
            ptrLayout.postDelayed(new RefreshStartTask(this), 200);
        } else {
            if (null != contentAdapter) {
                contentAdapter.notifyDataSetChanged();
            }
        }
    }
}
