/*
 * A frame layout listing the channels the user follows, with pull-to-refresh, load-more, a loading
 * view and an empty-state layout. The list loads from ArticleActionApi as soon as the view is
 * built. Row taps open ReadilyshootConListAct under request code 201. The host must forward
 * onActivityResult here so the returned follow state can be applied to the matching row. The
 * follow button toggles state through follow and unfollow callbacks that receive the bean.
 */
package com.jalrirex.shot.readilyshoot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrirex.app.common.cptr.PtrClassicFrameLayout;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.DividerDecoration;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;
import com.jalrirex.shot.readilyshoot.adapter.ChannelFollowAdapter;
import com.jalrirex.shot.request.ArticleActionApi;

import core.util.base.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFollowChannelListView extends BaseFrameLayout {

	/**
	 * Kept for starting activities; ChannelClickListener casts it to an Activity.
	 */
	Context context;
	View noDataLayout;
	/**
	 * The same list instance is given to the adapter, so in-place edits show after a notify on the
	 * wrapper.
	 */
	List<ReadilyShootTypeBean> channelList;
	ChannelFollowAdapter channelAdapter;
	/**
	 * Wraps channelAdapter to supply item clicks; changes are notified on this wrapper.
	 */
	com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
	PtrClassicFrameLayout refreshLayout;
	LoadingView loadingView;
	private RecyclerView recyclerView;

	public MyFollowChannelListView(Context context) {
		super(context);
		init(context);
	}

	public MyFollowChannelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyFollowChannelListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Shared by all three constructors; the layout is inflated straight into this view and
	 * attached to it.
	 */
	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.shot_my_follow_channel_view, this, true);
		refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_layout);

		recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
		loadingView = (LoadingView) view.findViewById(R.id.loading_view);

		noDataLayout = view.findViewById(R.id.no_data_layout);
		// Retry from the error screen shows loading again and repeats loadChannels.
		loadingView.setOnClickReloadListener(new ReloadListener(this));

		recyclerView.setFocusable(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		RecyclerView.ItemDecoration itemDecoration = new DividerDecoration(MyFollowChannelListView.this.context);
		recyclerView.addItemDecoration(itemDecoration);

		channelList = new ArrayList<>();
		channelAdapter = new ChannelFollowAdapter(getContext(), channelList);
		channelAdapter.setListener(new ChannelSelectListener(this));
		wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(channelAdapter);
		wrapperAdapter.setOnItemClickListener(new ChannelClickListener(this));
		recyclerView.setAdapter(wrapperAdapter);

		// Pull-to-refresh and load-more go to FollowListRefreshHandler and FollowLoadMoreListener.
		refreshLayout.setPtrHandler(new FollowListRefreshHandler(this));
		refreshLayout.setOnLoadMoreListener(new FollowLoadMoreListener(this));

		// The first request starts right away in init, with the loading view covering the list.
		loadingView.showLoading();
		loadChannels();
	}

	/**
	 * For example, a result with follow_state true sets is_follow to "1" and adds one fan; false
	 * sets "0" and removes one. Other request codes, and results that are not RESULT_OK, are
	 * ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
			String channelId = data.getStringExtra("id");
			boolean isFollow = data.getBooleanExtra("follow_state", false);
			if (ObjectUtils.isNotEmpty(channelId)) {
				// Only the first channel whose id matches is updated.
				for (ReadilyShootTypeBean type : channelList) {
					if (channelId.equals(type.getChannel_id())) {
						if (isFollow) {
							type.setIs_follow("1");
							type.addFans(1);
						} else {
							type.setIs_follow("0");
							type.addFans(-1);
						}
						wrapperAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}

	/**
	 * The response goes to FollowListCallback, which holds this view.
	 */
	public void loadChannels() {
		ArticleActionApi.getInstance().getFollowedChannels(new FollowListCallback(this));
	}

	/**
	 * Each callback receives the bean, so the response can update that row.
	 */
	void toggleFollow(ReadilyShootTypeBean bean) {
		if (bean.isFollow()) {
			unfollow(bean);
		} else {
			follow(bean);
		}
	}

	private void unfollow(ReadilyShootTypeBean bean) {
		ArticleActionApi.getInstance().unfollowChannel(bean.getChannel_id(), new UnfollowCallback(this, bean));
	}

	private void follow(ReadilyShootTypeBean bean) {
		ArticleActionApi.getInstance().followChannel(bean.getChannel_id(), new FollowCallback(this, bean));
	}
}
