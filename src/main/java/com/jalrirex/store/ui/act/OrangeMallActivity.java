/*
 * Shows a mall list with two tabs, gold and game commodities, chosen by a radio group inside the
 * list header. Each tab has its own cache, goldList or gameList. Switching to a tab with cached
 * items shows them through refreshList; otherwise the list is requested from AwardApi with
 * listCallback. goldMode decides both the type string sent and which cache and adapter refreshList
 * uses. Pull to refresh, load more and reload are handed to helper classes that receive this
 * activity. onCreate must run initView before initData, because initData reads the header view
 * that initView inflates.
 */
package com.jalrirex.store.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.Commodity;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.ListUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.store.R;
import com.jalrirex.store.award.CommodityAdapter;
import com.jalrirex.store.award.CommodityPriceAdapter;
import com.jalrirex.store.award2.AwardApi;
import com.jalrirex.store.ui.view.AutoNoSwitchCenterDotGallery;
import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 橙商城页面
 */
@Route(path = "/universal_store/OrangeMall")
public class OrangeMallActivity extends BaseActivity implements LoadingView.ReloadListener, RadioGroup.OnCheckedChangeListener {

    List<CategoryStruct> categories = new ArrayList<CategoryStruct>();
    /**
     * true selects the gold tab; read by loadCommodities and refreshList.
     */
    boolean goldMode = true;

    LoadingView loadingView;
    PtrClassicFrameLayout refreshLayout;
    AutoNoSwitchCenterDotGallery galleryView;
    private ListView listView;
    private CommodityAdapter goldAdapter = null;
    private CommodityPriceAdapter gameAdapter = null;
    /**
     * Per-tab caches; refreshList copies from whichever one goldMode selects.
     */
    List<Commodity> goldList = new ArrayList<Commodity>();
    List<Commodity> gameList = new ArrayList<Commodity>();
    /**
     * The list the current adapter was built on; refreshList replaces it with the result of
     * ListUtils.copy.
     */
    private List<Commodity> displayList = new ArrayList<Commodity>();
    private RadioGroup radioGroup;
    private View headerLayout;
    private HeaderView headerView;
    /**
     * page is the value loadCommodities sends as the page number.
     */
    int page = 1;
    int goldPage = 1;
    int gamePage = 1;

    /**
     * showContent and showLoading are opposites: exactly one of the refresh layout and the loading
     * view is visible after either call.
     */
    public void showContent() {
        refreshLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_orange_mall);
        this.pageName = "橙商城";
        initHeader();
        initView();
        initData();
    }


    protected void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setTitle(pageName);
        headerView.setClickCallback(new OrangeMallHeaderListener(this));
    }

    public void initData() {
        loadingView.setOnClickReloadListener(this);
        listView.setOnItemClickListener(new CommodityClickListener(this));
        // Enables load more, with LoadMoreListener as its listener.
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler(new OrangeRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        // The radio group lives in the list header inflated by initView, so this lookup needs
        // initView to have run.
        radioGroup = (RadioGroup) headerLayout.findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(this);
        showLoading();
        // The first refresh is delayed 200 ms after the loading state is shown.
        refreshLayout.postDelayed(new DelayedRefreshTask(this), 200);
    }

    /**
     * 实例化控件
     */
    public void initView() {
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_to_refresh);
        listView = (ListView) findViewById(R.id.list_view);
        // The header is added to the list, so it scrolls with the rows.
        headerLayout = View.inflate(context, R.layout.act_orange_mall_listview_header_view, null);
        listView.addHeaderView(headerLayout);
        galleryView = (AutoNoSwitchCenterDotGallery) headerLayout.findViewById(R.id.auto_switch_gallery);
    }

    @Override
    public void onClick(final View v) {
    }

    @Override
    public void onReload() {
        showLoading();
        // Same 200 ms delayed start as the first load, through RefreshRunnable.
        refreshLayout.postDelayed(new RefreshRunnable(this), 200);
    }

    public void showLoading() {
        loadingView.showLoading();
        refreshLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checked) {
        if (checked == R.id.radio_button_left) {
            // Clearing displayList and notifying the previous tab's adapter empties the visible
            // rows before the new tab loads. For example, the first switch to the right tab with
            // gameList empty sets goldMode to false, so loadCommodities sends type "game".
            displayList.clear();
            if (gameAdapter != null) {
                gameAdapter.notifyDataSetChanged();
            }
            goldMode = true;
            if (ObjectUtils.isNotEmpty(goldList)) {
                refreshList();
            } else {
                showDataLoading();
                loadCommodities(listCallback);
            }
        } else if (checked == R.id.radio_button_right) {
            displayList.clear();
            if (goldAdapter != null) {
                goldAdapter.notifyDataSetChanged();
            }
            goldMode = false;
            if (ObjectUtils.isNotEmpty(gameList)) {
                refreshList();
            } else {
                showDataLoading();
                loadCommodities(listCallback);
            }
        }
    }

    /**
     * A new adapter is built on every call instead of reusing the old one, and the page then
     * leaves the loading state.
     */
    final void refreshList() {
        if (goldMode) {
            displayList = ListUtils.copy(goldList);
            goldAdapter = new CommodityAdapter(displayList, context);
            listView.setAdapter(goldAdapter);
        } else {
            displayList = ListUtils.copy(gameList);
            gameAdapter = new CommodityPriceAdapter(displayList, context);
            listView.setAdapter(gameAdapter);
        }
        showContent();
    }

    /**
     * The type is "gold" unless goldMode is false, then "game"; the remaining arguments are fixed
     * apart from page and the session user id.
     */
    void loadCommodities(JsonCallback<ListResult<Commodity>> listCallback) {
        String type = "gold";
        if (!goldMode) {
            type = "game";
        }
        AwardApi.getInstance().loadCommodityList(listCallback, UserSession.getUserId(), page, "1", 0, type);
    }

    /**
     * listCallback is a RefreshCallback and loadMoreCallback is a LoadMoreCallback.
     */
    JsonCallback<SingleResult<ConListData>> singleListCallback = new ConListCallback(this);

    /**
     * onCheckedChanged passes this callback to loadCommodities when the chosen tab has no cached
     * items.
     */
    @SuppressWarnings("deprecation")
    JsonCallback<ListResult<Commodity>> listCallback = new  RefreshCallback(this);

    @SuppressWarnings("deprecation")
    JsonCallback<ListResult<Commodity>> loadMoreCallback = new LoadMoreCallback(this);

}
