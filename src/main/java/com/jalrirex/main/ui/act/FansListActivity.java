/*
 * Lists a user's fans with pull-to-refresh and load-more, and each row has a follow toggle.
 * onCreate sets up the header, then initView builds the RecyclerView with a UserFollowAdapter over
 * statuses, wrapped in RecyclerAdapterWithHF. Then initData reads the "userid" extra and requests
 * the current page via loadFans. Row follow taps come back to onFollowClick, which calls follow or
 * unfollow for logged-in users, or sends the user to login and remembers the row in pendingStatus.
 * The RxBus subscriptions live from initData until onDestroy.
 */
package com.jalrirex.main.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DividerDecoration;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.main.R;
import com.jalrirex.main.adapter.UserFollowAdapter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/universal_main/FansListActivity")
public class FansListActivity extends BaseActivity {

    private HeaderView headerView;
    private RecyclerView recyclerView;
    PtrClassicFrameLayout ptrLayout;
    LoadingView loadingView;
    View noDataLayout;

    private String userId;

    /**
     * The list handed to UserFollowAdapter in initView; the rows change their own entries and then
     * notify adapter.
     */
    List<UserFollowStatus> statuses;
    UserFollowAdapter adapter;

    private final int loginRequestCode = 201;
    private final int followRequestCode = 101;
    boolean pendingFollow;
    /**
     * The row whose follow tap was made while logged out, kept together with pendingFollow.
     */
    UserFollowStatus pendingStatus;
    /**
     * Starts at 1. loadFans sends whatever value page holds at the time of the call.
     */
    int page = 1;

    private Disposable fansFollowSubscription;
    private Disposable messageSubscription;

    /**
     * Returns false when nobody is logged in or the session id is empty.
     */
    private boolean isSelfUser() {
        String userId = UserSession.getUserId();
        return ObjectUtils.isNotEmpty(userId) && userId.equals(this.userId);
    }

    final void loadFans() {
        UserApi.getInstance().getFansList(userId, page, new FollowerListCallback(this));
    }

    private void initHeader() {
        headerView = (HeaderView) findViewById(R.id.header_view);
        headerView.setClickCallback(new FansHeaderListener(this));
    }

    /**
     * Without a "userid" extra, no request is sent and no title is set, but the subscriptions are
     * still made.
     */
    public void initData() {
        userId = getIntent().getStringExtra("userid");
        if (ObjectUtils.isNotEmpty(userId)) {
            loadingView.showLoading();
            loadFans();

            if (isSelfUser()) {
                // The title depends on whether the list belongs to the logged-in user.
                pageName = "我的粉丝";
            } else {
                pageName = "Ta的粉丝";
            }
            headerView.setTitle(pageName);
        }

        fansFollowSubscription = RxBus.getInstance().toObservable(EventFansFollow.class)
                .subscribe(new FansFollowEventConsumer(this));
        messageSubscription = RxBus.getInstance().toObservable(MessageEvent.class)
                .subscribe(new MessageEventConsumer(this));
    }

    public void initView() {
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        noDataLayout = findViewById(R.id.no_data_layout);

        loadingView.setOnClickReloadListener(new FansReloadListener(this));
        recyclerView.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(context));

        statuses = new ArrayList<UserFollowStatus>();
        // The adapter gets the same list that the activity and its callbacks update.
        adapter = new UserFollowAdapter(context, statuses);
        adapter.setOnFollowClickListener(new FansFollowListener(this));
        RecyclerAdapterWithHF wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        wrapperAdapter.setOnItemClickListener(new FansItemClickListener(this));
        recyclerView.setAdapter(wrapperAdapter);

        ptrLayout.setPtrHandler(new FansRefreshHandler(this));
        // Load-more is switched on here, and its handler is attached just below.
        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setOnLoadMoreListener(new FansLoadMoreListener(this));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onClick(View view) {
        int id = view.getId();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fans_list);
        // initHeader runs before initData because initData sets the header title.
        initHeader();
        initView();
        initData();
    }

    @Override protected void onDestroy() {
        if (ObjectUtils.isNotEmpty(fansFollowSubscription)) {
            fansFollowSubscription.dispose();
        }
        if (ObjectUtils.isNotEmpty(messageSubscription)) {
            messageSubscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * The callback receives the row itself so it can update that row's status and fan count.
     */
    final void follow(UserFollowStatus status) {
        UserApi.getInstance().followUser(status.getUserid(), new FollowUserCallback(this, status));
    }

    /**
     * Unlike the profile page, login here is opened with loginRequestCode. The tapped row is kept
     * in pendingStatus together with pendingFollow.
     */
    void onFollowClick(UserFollowStatus status) {
        if (UserSession.isLogin()) {
            if (status.isFollow()) {
                unfollow(status);
            } else {
                follow(status);
            }
        } else {
            ToastUtil.show(context, "请先登录");
            ARouter.getInstance().build("/universal_user/Login").navigation(this, this.loginRequestCode);
            pendingFollow = true;
            pendingStatus = status;
        }
    }

    /**
     * The unfollow callback also receives the row so it can update it.
     */
    private void unfollow(UserFollowStatus status) {
        UserApi.getInstance().unfollowUser(status.getUserid(), new FansListUnfollowCallback(this, status));
    }
}
