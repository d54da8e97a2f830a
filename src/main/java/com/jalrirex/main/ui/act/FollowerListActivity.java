/*
 * Shows the users a given user follows, with pull-to-refresh, paging and a follow button on each
 * row. onCreate builds the header, then the list views and adapter, then reads the "userid" extra,
 * starts the first load and subscribes to follow and message events on RxBus. onDestroy disposes
 * both subscriptions. A follow tap from a logged-out user opens login and parks the row in
 * pendingFollow and pendingStatus.
 */
package com.jalrirex.main.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.app.common.api.UserApi;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.view.DividerDecoration;
import com.jalrirex.app.common.ui.view.HeaderView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.main.R;
import com.jalrirex.main.adapter.UserFollowAdapter;

import java.util.ArrayList;
import java.util.List;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import io.reactivex.disposables.Disposable;

/**
 * 关注列表Activity
 */
@Route(path = "/universal_main/FollowerListActivity")
public class FollowerListActivity extends BaseActivity {
	/**
	 * Request code for the login screen opened from handleFollowClick.
	 */
	private final int loginRequestCode = 201;
	private final int fansHomeRequestCode = 101;
	private String userId; //用户id
	private RecyclerView recyclerView;
	UserFollowAdapter adapter;
	private HeaderView headerView;
	PtrClassicFrameLayout ptrLayout;
	LoadingView loadingView;
	View noDataLayout;

	List<UserFollowStatus> followers; //关注集合
	/**
	 * Page number sent with the next request; it starts at 1.
	 */
	int page = 1; //当前页

	/**
	 * Set together with pendingStatus when a logged-out user taps follow and is sent to login.
	 */
	boolean pendingFollow; //待处理的关注
	UserFollowStatus pendingStatus; //待处理的关注信息

	/**
	 * Both are kept so that onDestroy can dispose the RxBus subscriptions made in initData.
	 */
	private Disposable fansFollowSubscription;
	private Disposable messageSubscription;

	/**
	 * 判断是否当前用户
	 */
	private boolean isCurrentUser() {
		String userId = null;
		userId = UserSession.getUserId();

		// Gives true only when someone is logged in and their session id equals the id this screen
		// was opened for. An empty session id gives false.
		return ObjectUtils.isNotEmpty(userId) && userId.equals(this.userId);
	}

	/**
	 * 加载关注数据
	 */
	final void loadFollowers() {
		// Requests the page held in page for this.userId, and FollowerListCallback2 receives the
		// result.
		UserApi.getInstance().getFollowersList(this.userId, page, new FollowerListCallback2(this));
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
	}

	private void initHeaderView() {
		headerView = (HeaderView) findViewById(R.id.header_view);
		headerView.setClickCallback(new HeaderCallback(this));
	}

	public void initData() {
		// Without a non-empty "userid" extra nothing loads and the title stays unset, but the bus
		// subscriptions below are still made.
		this.userId = getIntent().getStringExtra("userid");
		if (ObjectUtils.isNotEmpty(this.userId)) {
			loadingView.showLoading();
			loadFollowers();
			if (isCurrentUser()) {
				this.pageName = "我的关注";
			} else {
				this.pageName = "Ta的关注";
			}
			headerView.setTitle(this.pageName);
		}

		fansFollowSubscription = RxBus.getInstance().toObservable(EventFansFollow.class)
				.subscribe(new FollowerFollowEventConsumer(this));

		messageSubscription = RxBus.getInstance().toObservable(MessageEvent.class)
				.subscribe(new FollowerMessageEventConsumer(this));
	}

	public void initView() {
		ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);
		recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		noDataLayout = findViewById(R.id.no_data_layout);

		loadingView.setOnClickReloadListener(new LoadingCallback(this));

		recyclerView.setFocusable(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		//添加分割线
		recyclerView.addItemDecoration(new DividerDecoration(context));
		// The adapter is built on this list instance.
		followers = new ArrayList<UserFollowStatus>();
		adapter = new UserFollowAdapter(context, followers);
		adapter.setOnFollowClickListener(new FollowStatusListener(this));
		//带点击事件的recycle的adapter
		com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
		wrapAdapter.setOnItemClickListener(new FansItemClickListener2(this));

		recyclerView.setAdapter(wrapAdapter);

		ptrLayout.setPtrHandler(new RefreshHandler(this));
		ptrLayout.setLoadMoreEnable(true);
		ptrLayout.setOnLoadMoreListener(new FollowerLoadMoreListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_follower_list);
		// Order matters here: initData sets the header title and shows loadingView, so the header
		// and the views must be found first.
		initHeaderView();
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		if (ObjectUtils.isNotEmpty(fansFollowSubscription)) {
			// Disposing stops RxBus from calling back into this activity after it is destroyed.
			fansFollowSubscription.dispose();
		}

		if (ObjectUtils.isNotEmpty(messageSubscription)) {
			messageSubscription.dispose();
		}

		super.onDestroy();
	}

	/**
	 * 供关注按钮监听调用
	 */
	static void dispatchFollowClick(FollowerListActivity activity, UserFollowStatus status) {
		// Lets the follow-button listener reach the private handleFollowClick.
		activity.handleFollowClick(status);
	}

	/**
	 * 关注
	 */
	final void follow(final UserFollowStatus status) {
		UserApi.getInstance().followUser(status.getUserid(), new FollowCallback(this, status));

	}

	/**
	 * 处理关注按钮点击
	 */
	private void handleFollowClick(UserFollowStatus status) {
		// A logged-out tap opens login with request code 201 and records the row instead of
		// calling the API.
		if (!UserSession.isLogin()) {
			ToastUtil.show(context, "请先登录");
			ARouter.getInstance().build("/universal_user/Login").navigation(FollowerListActivity.this, loginRequestCode);
			pendingFollow = true;
			pendingStatus = status;
			return;
		}

		// The row's current state picks the action: followed rows are unfollowed and all others
		// are followed.
		if (status.isFollow()) {// 如果已关注
			unfollow(status);
		} else {
			follow(status);
		}
	}

	/**
	 * 取消关注
	 */
	private void unfollow(UserFollowStatus status) {
		UserApi.getInstance().unfollowUser(status.getUserid(), new UnfollowCallback(this, status));
	}

}
