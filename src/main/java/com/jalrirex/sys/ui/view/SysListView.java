/*
 * Shows a pull-to-refresh, load-more list of mixed content for a menu or channel, loaded once per
 * instance. The entry setData methods resolve a menu id and a category id. A menu id starts a
 * children-menu request whose reply goes to SysListMenuCallback2, while a category id alone starts
 * a refresh. Content then comes from the category list or from switchValues, and every content
 * reply goes to the shared dataCallback. The view also keeps the follow flags of official accounts
 * in items in step with follow clicks, login changes and outside follow events.
 */
package com.jalrirex.sys.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.OfficialApi;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ChannelEntity;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.sys.R;
import com.jalrirex.sys.adapter.MixedListAdapter;
import com.jalrirex.sys.api.SysContentApi;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SysListView extends BaseFrameLayout implements LoadingView.ReloadListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * refreshLayout, loadingView, listAdapter, items and page are package-private, so the helper
     * callbacks in this package that receive this view can reach them.
     */
    PtrClassicFrameLayout refreshLayout;

    LoadingView loadingView;

    MixedListAdapter listAdapter;
    com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;

    List<BaseBean> items;
    Block.MenusEntity menu;
    List<Block.MenusEntity> children = new ArrayList<>();
    List<String> switchValues = new ArrayList<>();

    /**
     * The page number sent with each content request, starting at 1.
     */
    int page = 1;
    private String lastId = "";

    String catId = "";

    /**
     * Set together with pendingStruct when a follow click happens while logged out. Nothing in
     * this class clears them.
     */
    boolean  waitingLogin;
    ContentStruct pendingStruct;
    /**
     * Guards the setData(menu) and setData(channel) entry points, so only the first accepted call
     * loads.
     */
    private boolean firstLoad = true;

    public SysListView(Context context) {
        super(context);
        initView(context);
    }

    public SysListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SysListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void getIds() {
        if (ObjectUtils.isNotEmpty(menu) &&
                ObjectUtils.isNotEmpty(menu.getType_data()) &&
                ObjectUtils.isNotEmpty(menu.getType_data().getCatid())) {
            catId = menu.getType_data().getCatid();
        } else {
            for (int i = 0; i < children.size(); i++) {
                Block.MenusEntity subMenu = children.get(i);
                if (ObjectUtils.isNotEmpty(subMenu.getJump()) &&
                        ObjectUtils.isNotEmpty(subMenu.getJump().getSwitch_type()) &&
                        ObjectUtils.isNotEmpty(subMenu.getJump().getSwitch_value())) {
                    switchValues.add(subMenu.getJump().getSwitch_value());
                }
            }
        }
    }

    public void setData(Block.MenusEntity menu) {
        // A call after the first accepted one is ignored. An empty menu is also ignored and does
        // not use up the first load.
        if (!ObjectUtils.isNotEmpty(menu) || !firstLoad) {
            return;
        }

        // The flag flips before type_data is checked. A menu without type_data therefore still
        // blocks later calls and ends in the no-data error.
        firstLoad = false;
        loadingView.showLoading();

        if (!ObjectUtils.isNotEmpty(menu) || !ObjectUtils.isNotEmpty(menu.getType_data())) {
            loadingView.showErrorWithMessage("暂无数据");

            if (refreshLayout.isRefreshing()) {
                refreshLayout.refreshComplete();
            } else if (refreshLayout.isLoadingMore()) {
                refreshLayout.loadMoreComplete(false, "暂无数据");
            }
            return;
        }

        setData(menu.getType_data().getMenuid(),menu.getType_data().getCatid());
    }

    public void setData(ChannelEntity channel) {

        if (!firstLoad) {
            return;
        }
        // Unlike the menu variant, the flag flips even for an empty channel, and the background
        // turns white before the check.
        firstLoad = false;

        this.setBackgroundColor(context.getResources().getColor(R.color.base_color_FFFFFF));

        loadingView.showLoading();

        if (!ObjectUtils.isNotEmpty(channel) || !ObjectUtils.isNotEmpty(channel.getType_data())) {
            loadingView.showErrorWithMessage("暂无数据");

            if (refreshLayout.isRefreshing()) {
                refreshLayout.refreshComplete();
            } else if (refreshLayout.isLoadingMore()) {
                refreshLayout.loadMoreComplete(false, "暂无数据");
            }
            return;
        }

        setData(channel.getType_data().getMenuid(), channel.getType_data().getCatid());
    }

    private void initAdapter() {
        items = new ArrayList<>();
        listAdapter = new MixedListAdapter(context, items);
        listAdapter.setListener(new SysListItemClickListener(this));
        listAdapter.setListener(new SysListStructCallback(this));
        // The mixed adapter is wrapped in RecyclerAdapterWithHF. The RecyclerView holds that
        // wrapper, not listAdapter.
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(listAdapter);
        layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrapperAdapter);


    }

    /**
     * Called on reload. loadByMenuId records pendingMenuId, and that is what makes the menu
     * request repeatable here.
     */
    final void loadData() {
        // 菜单尚未取到时，先按记录的菜单id重新请求
        if (menu == null && !TextUtils.isEmpty(pendingMenuId)) {
            loadByMenuId(pendingMenuId);
        } else {
            loadContent();
        }
    }

    private void loadBySwitchValues() {
        SysContentApi.getInstance().requestLatestContents(switchValues, page, dataCallback);
    }

    final void loadContent() {
        // catId takes precedence; switchValues are used only when there is no category id. With
        // neither, the no-data error is shown and any running refresh or load-more is closed.
        if (ObjectUtils.isNotEmpty(catId)) {
            loadCategory();
        } else if (!switchValues.isEmpty()) {
            loadBySwitchValues();
        } else {
            loadingView.showErrorWithMessage("暂无数据");

            if (refreshLayout.isRefreshing()) {
                refreshLayout.refreshComplete();
            } else if (refreshLayout.isLoadingMore()) {
                refreshLayout.loadMoreComplete(false, "暂无数据");
            }
        }
    }

    private void loadCategory() {
        // Asks for 15 items of the current page and passes lastId as well. Both content paths
        // share dataCallback.
        ApiRequests.getInstance().getColumnListWithSize(catId, page, 15, lastId, dataCallback);
    }

    /**
     * Field initializers run before any constructor body, so this callback already exists when
     * initView runs and when any load starts.
     */
    JsonCallback dataCallback = new SysListContentCallback2(this);

    private void fetchOfficialInfo(List<BaseBean> beans) {
        if (!ObjectUtils.isNotEmpty(beans)) {
            return;
        }

        // Collects the official id of every ContentStruct item that has an official account. The
        // lookup is sent even if no id was found.
        List<String> ids = new ArrayList<>();
        for (BaseBean bean :
                beans) {
            if (bean instanceof  ContentStruct) {
                ContentStruct struct = (ContentStruct)bean;
                if (!ObjectUtils.isNotEmpty(struct.getOfficialAccount())) {
                    continue;
                }
                ids.add(struct.getOfficialAccount().getOfficial_id());
            }
        }

        fetchOfficialInfoByIds(ids);
    }

    /**
     * Typed twin of fetchOfficialInfo, for a list that holds only ContentStruct.
     */
    void fetchStructOfficialInfo(List<ContentStruct> beans) {
        if (!ObjectUtils.isNotEmpty(beans)) {
            return;
        }

        List<String> ids = new ArrayList<>();
        for (ContentStruct bean :
                beans) {
            if (!ObjectUtils.isNotEmpty(bean.getOfficialAccount())) {
                continue;
            }

            ids.add(bean.getOfficialAccount().getOfficial_id());
        }

        fetchOfficialInfoByIds(ids);
    }

    private void fetchOfficialInfoByIds(List<String> ids) {
        // The reply goes to SysListOfficialStatusCallback, which receives this view.
        OfficialApi.getInstance().getOfficialsByIds(ids, new SysListOfficialStatusCallback(this));
    }

    /**
     * Gives each struct's official account the icon of the child menu whose jump first value
     * equals its official id. Example: a child whose jump first value is "a1" sets its icon on
     * every struct with official id "a1". When several children match, the last one in menu order
     * wins. Does nothing without a menu or children.
     */
    void applyOfficialIcons(List<ContentStruct> beans) {
        if (!ObjectUtils.isNotEmpty(beans) ||
                !ObjectUtils.isNotEmpty(menu) ||
                !ObjectUtils.isNotEmpty(menu.getChildren())) {
            return;
        }

        for (ContentStruct struct:
                beans) {
            for (Block.MenusEntity subMenu :
                    menu.getChildren()) {
                String officialId = null;
                if (ObjectUtils.isNotEmpty(subMenu.getJump())) {
                    officialId = subMenu.getJump().getFirstValue();
                }

                if (ObjectUtils.isNotEmpty(officialId) &&
                        ObjectUtils.isNotEmpty(struct.getOfficialAccount()) &&
                        officialId.equals(struct.getOfficialAccount().getOfficial_id())) {
                    struct.getOfficialAccount().setImage(subMenu.getIcon());
                }
            }
        }
    }

    private void initRefresh() {
        refreshLayout.disableWhenHorizontalMove(true);
        // Pulls go to SysListRefreshHandler and load-more to SysListLoadMoreListener; each gets
        // this view.
        refreshLayout.setPtrHandler(new SysListRefreshHandler(this));
        refreshLayout.setOnLoadMoreListener(new SysListLoadMoreListener(this));
        refreshLayout.setLoadMoreEnable(true);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.sys_view_sys_list_layout, this);
        refreshLayout = (PtrClassicFrameLayout)view.findViewById(R.id.ptr_layout);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        loadingView = (LoadingView)view.findViewById(R.id.loading_view);
        // This view is the reload listener, so a tap on the error state calls onReload.
        loadingView.setOnClickReloadListener(this);

        // initAdapter must run after the views are found, because it sets the layout manager and
        // adapter on recyclerView.
        initAdapter();
        initRefresh();
    }

    @Override
    public void onReload() {
        loadingView.showLoading();
        loadData();
    }

    String pendingMenuId;

    public void setData(String menuId, String catId) {
        // With a category id and a menu id, catId is stored and the menu is fetched. With a
        // category id alone, a refresh starts instead of a direct request. With only a menu id,
        // the menu is fetched.
        if (ObjectUtils.isNotEmpty(catId)) {
            this.catId = catId;

            if (ObjectUtils.isNotEmpty(menuId)) {
                loadByMenuId(menuId);
            } else {
                loadingView.showLoading();
                refreshLayout.autoRefresh();
            }
        } else if (ObjectUtils.isNotEmpty(menuId)) {
            loadingView.showLoading();
            loadByMenuId(menuId);
        } else {
            loadingView.showErrorWithMessage("暂无数据");

            if (refreshLayout.isRefreshing()) {
                refreshLayout.refreshComplete();
            } else if (refreshLayout.isLoadingMore()) {
                refreshLayout.loadMoreComplete(false, "暂无数据");
            }

        }
    }

    private void loadByMenuId(String menuId) {
        // Recorded before the request, so loadData can repeat it while menu is still null.
        pendingMenuId = menuId;

        loadingView.showLoading();
        SysContentApi.getInstance().requestChildrenMenus(menuId, new SysListMenuCallback2(this));
    }




    public void onLoginEvent(MessageEvent event) {
        if (!ObjectUtils.isNotEmpty(event) || !ObjectUtils.isNotEmpty(items)) {
            return;
        }

        // A login value of 1 refetches official info for all items. Any other value clears the
        // follow flag on every official account and refreshes the list.
        if (event.getLogin() == 1) {
            fetchOfficialInfo(items);
        } else {
            for (BaseBean bean: items) {
                if (bean instanceof ContentStruct) {
                    ContentStruct struct = (ContentStruct)bean;
                    if (ObjectUtils.isNotEmpty(struct.getOfficialAccount())) {
                        struct.getOfficialAccount().setIsfollow(false);
                    }

                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Starts the refresh layout's automatic refresh, when the layout exists.
     */
    public void refreshComplete() {
        if (ObjectUtils.isNotEmpty(refreshLayout)) {
            refreshLayout.autoRefresh();
        }
    }

    private void unfollowOfficial(ContentStruct struct) {
        String officialId = struct.getOfficialAccount().getOfficial_id();
        OfficialApi.getInstance().unfollowOfficial(officialId, new SysListUnfollowCallback(this, struct, officialId));
    }

    /**
     * Package-private, unlike unfollowOfficial. It expects the struct to have an official account,
     * which onFollowClicked checks before calling it.
     */
    void followOfficial(ContentStruct struct) {
        String officialId = struct.getOfficialAccount().getOfficial_id();
        OfficialApi.getInstance().followOfficial(officialId, new SysListFollowCallback(this, struct, officialId));
    }

    public void onFollowEvent(OfficialFollowEvent event) {
        if (!ObjectUtils.isNotEmpty(event) ||
                !ObjectUtils.isNotEmpty(event.getId()) ||
                !ObjectUtils.isNotEmpty(items)) {
            return;
        }

        for (BaseBean bean: items) {
            if (bean instanceof ContentStruct) {
                ContentStruct struct = (ContentStruct)bean;
                if (!ObjectUtils.isNotEmpty(struct.getOfficialAccount())) {
                    continue;
                }

                // Every struct with that official id is updated, so one account shown several
                // times stays in step.
                if (event.getId().equals(struct.getOfficialAccount().getOfficial_id())) {
                    struct.getOfficialAccount().setIsfollow(event.isFollow());

                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    void onFollowClicked(ContentStruct struct) {
        // 未登录时先跳转登录，并记下待关注的内容
        if (!UserSession.isLogin()) {
            ToastUtil.show(context, "请先登录");
            ARouter.getInstance().build("/universal_user/Login").navigation();
            waitingLogin = true;
            pendingStruct = struct;
            return;
        }

        // A struct without an official account is a no-op. Otherwise the current follow flag
        // decides whether to unfollow or follow.
        if (!ObjectUtils.isNotEmpty(struct.getOfficialAccount())) {
            return;
        }

        if (struct.getOfficialAccount().isIsfollow()) {
            unfollowOfficial(struct);
        } else {
            followOfficial(struct);
        }
    }


}
