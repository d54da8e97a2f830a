/*
 * Lists the children of one menu as official accounts with their follow state, and a tap follows
 * or unfollows the account. initData wraps each child in a MenusEntityOfficialStatus, shows the
 * rows, and asks OfficialApi for the statuses of the ids in the children's jump data. The status,
 * follow and unfollow callbacks and the bus subscribers all receive this activity. A tap from a
 * logged-out user opens login instead and records that tap in pendingLogin and pendingStatus.
 */
package com.jalrirex.sys.ui.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.api.OfficialApi;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.MenusEntityOfficialStatus;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.model.OfficialFollowEvent;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DividerDecoration;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.sys.R;
import com.jalrirex.sys.adapter.MenuStatusAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/** 菜单代表的官方ui页面 */
@Route(path = "/universal_sys/SysMenuListActivity")
public class SysMenuListActivity extends BaseActivity {

    private HeaderView headerView;
    private RecyclerView recyclerView;

    /**
     * Passed to the adapter in initRecycler; bindStatuses clears and refills it rather than
     * reassigning it.
     */
    List<MenusEntityOfficialStatus> statusList;
    MenuStatusAdapter adapter;

    private Block.MenusEntity menu;

    private Disposable messageSubscription;
    private Disposable followSubscription;

    /**
     * In this class, pendingLogin and pendingStatus are only written by onStatusClick, for a tap
     * refused because no user is logged in.
     */
    boolean pendingLogin;
    MenusEntityOfficialStatus pendingStatus;

    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setClickCallback(new SysMenuListHeaderListener(this));
    }

    /**
     * Wraps each child in a new status and refreshes the list at once, so rows appear before the
     * official states are requested.
     */
    private void bindStatuses() {
        if (!ObjectUtils.isNotEmpty(menu)) {
            return;
        }

        statusList.clear();
        // getChildren() is iterated without a null check, so the menu must carry a children list.
        for (Block.MenusEntity entity : menu.getChildren()) {
            MenusEntityOfficialStatus status = new MenusEntityOfficialStatus(entity);
            statusList.add(status);
        }

        adapter.notifyDataSetChanged();

        //获取子菜单官方状态
        fetchMenuStatuses(statusList);
    }

    /**
     * Must run before initData, because bindStatuses uses statusList and adapter. The item click
     * listener is set on the RecyclerAdapterWithHF wrapper, not on MenuStatusAdapter.
     */
    private void initRecycler() {

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setFocusable(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new DividerDecoration(context));

        statusList = new ArrayList<>();

        adapter = new MenuStatusAdapter(context, statusList);
        adapter.setListener(new SysMenuListOfficialStatusListener(this));

        com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF mAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);

        mAdapter.setOnItemClickListener(new SysMenuListItemClickListener(this));

        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Without a "model" extra (the menu JumpUtils.openMenu hands on) the list stays empty and no
     * bus subscriptions are made.
     */
    public void initData() {
        // The cast throws if the model extra holds another type. A missing extra yields null and
        // an early return.
        menu = (Block.MenusEntity) getIntent().getSerializableExtra("model");

        if (!ObjectUtils.isNotEmpty(menu)) {
            return;
        }

        pageName = menu.getName();

        headerView.setTitle(menu.getName());

        bindStatuses();

        //监听消息更新
        messageSubscription = RxBus.getInstance()
                .toObservable(MessageEvent.class).subscribe(new SysMenuListMessageSubscriber(this));
        //监听关注事件
        followSubscription = RxBus.getInstance()
                .toObservable(OfficialFollowEvent.class).subscribe( new OfficialFollowConsumer(this));
    }

    public void initView() {
        initHeader();
        initRecycler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sys_activity_menu_list_layout);

        initView();

        initData();
    }

    @Override
    protected void onDestroy() {
        // Here super.onDestroy runs before the subscriptions are disposed.
        super.onDestroy();

        if (ObjectUtils.isNotEmpty(messageSubscription)) {
            messageSubscription.dispose();
        }
        if (ObjectUtils.isNotEmpty(followSubscription)) {
            followSubscription.dispose();
        }
    }

    @Override
    public void onClick(View v) {

    }

    //请求官方状态
    private void fetchOfficialStatuses(List<String> ids) {
        OfficialApi.getInstance()
                    .getOfficialsByIds(ids, new OfficialStatusCallback(this));
    }

    /**
     * 获取子菜单官方状态
     * */
    void fetchMenuStatuses(List<MenusEntityOfficialStatus> statuses) {

        // Children without jump data are skipped, so ids can be shorter than the list: three
        // children with one lacking jump give two ids. An empty list is still sent.
        List<String> ids = new ArrayList<>();

        // Each status is read as a Block.MenusEntity, and the first value of its jump data is the
        // id requested.
        for (Block.MenusEntity entity : statuses) {
            if (ObjectUtils.isNotEmpty(entity.getJump())) {
                ids.add(entity.getJump().getFirstValue());
            }
        }

        fetchOfficialStatuses(ids);
    }

    //取消关注
    private void unfollowOfficial(final MenusEntityOfficialStatus status) {
        // The same id is both the request key and, together with the status, the data given to
        // UnfollowCallback.
        String accountId = status.getOfficialID();

        OfficialApi.getInstance()
                    .unfollowOfficial(accountId, new UnfollowCallback(this, status, accountId));
    }

    //点击事件
    void onStatusClick(MenusEntityOfficialStatus status) {
        // A logged-out tap shows a toast and opens the login route, and no follow request is sent.
        if (!UserSession.isLogin()) {
            ToastUtil.show(context, "请先登录");
            ARouter.getInstance().build("/universal_user/Login").navigation();

            //登陆检测
            pendingLogin = true;
            pendingStatus = status;

            return;
        }

        // A row without an official status bean is ignored, so taps do nothing until one is set.
        if (!ObjectUtils.isNotEmpty(status.getOfficialStatusBean())) {
            return;
        }

        if (status.getOfficialStatusBean().isFollow()) {
            //如果已经关注
            unfollowOfficial(status);
        } else {
            //未关注将会关注
            followOfficial(status);
        }
    }

    //关注
    void followOfficial(final MenusEntityOfficialStatus status) {
        // Package-visible, unlike unfollowOfficial. FollowCallback receives the status and the id,
        // as UnfollowCallback does.
        String accountId = status.getOfficialID();

        OfficialApi.getInstance()
                .followOfficial(accountId, new FollowCallback(this, status, accountId));
    }
}
