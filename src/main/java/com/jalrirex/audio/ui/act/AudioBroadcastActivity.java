/*
 * Plays live radio channels. Content ids come from the launch intent and, when present, from the
 * jump model. They key the requests for content detail, comment count and like status. Playback
 * runs in AudioPlayService, which this activity drives with intents that carry a flag. The
 * service's broadcasts come back through two receivers, which act only when their url matches
 * playingUrl. Both receivers and the buttons go through updatePlayState, which owns the play
 * button's icon, spin animation and clickability. Callback and listener objects are separate
 * classes given this activity, and they use its package-private fields such as currentItem and
 * bottomView.
 */
package com.jalrirex.audio.ui.act;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.audioplayer.service.AudioPlayService;
import com.jalrirex.app.audioplayer.util.AudioUrlUtils;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.model.CommentCountBean;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.api.VoteApi;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.FavAddResult;
import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.app.common.model.LiveListStruct;
import com.jalrirex.app.common.model.PlayBillStruct;
import com.jalrirex.app.common.model.ThumbsUp;
import com.jalrirex.app.common.model.ThumbsUpData;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.dialog.NoTitleDialog;
import com.jalrirex.app.common.ui.view.DetailBottomView;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.likeview.LikeView;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.prefs.NoWifiPrefs;
import com.jalrirex.audio.R;
import com.jalrirex.audio.bill.AudioBillPopupWindow;
import com.jalrirex.audio.list.BroadcastListPopup;
import com.jalrirex.audio.record.AudioBroadcastView;
import com.zhy.http.okhttp.OkHttpUtils;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收听广播
 *
 */
@Route(path = "/universal_audio/AudioBroadcast")
public class AudioBroadcastActivity extends BaseActivity implements LoadingView.ReloadListener {

	AudioBroadcastView broadcastView;

	LikeView likeView;

	private LinearLayout listLayout;

	private ImageView listImage;

	private LinearLayout previousLayout;

	private ImageView previousImage;

	private LinearLayout playLayout;

	private ImageView playImage;

	private LinearLayout nextLayout;

	private ImageView nextImage;

	private LinearLayout replayLayout;

	private ImageView replayImage;

	protected CommentPopup commentPopup;/* 评论弹框 */

	/**
	 * Comes from the "catID" extra or the jump model's first value. Together with conId it forms
	 * the tag prefix that cancelRequests uses.
	 */
	String catId;

	/**
	 * When empty, loadLiveList sends "191" in its place.
	 */
	private String parentCatId;

	String conId;

	private String channelTitle;

	/**
	 * Replaced by an empty LiveItemStruct in initData, so getters such as getAndroid_url in
	 * cancelRequests and sendPlayCommand have an object to call before content detail arrives.
	 */
	LiveItemStruct currentItem;

	/**
	 * Position in itemList. Previous and next change it before scrolling broadcastView to it, and
	 * the list popup is opened with it.
	 */
	int index;

	DetailBottomView bottomView;

	BroadcastListPopup listPopup;

	AudioBillPopupWindow billPopup;

	LoadingView loadingView;

	private Animation rotateAnimation;

	private PlayStateReceiver playReceiver;

	private AudioStateReceiver stateReceiver;

	/**
	 * Cleared on a start broadcast, and taken from the "isLoseAudioFocus" extra on pause and stop
	 * broadcasts.
	 */
	private boolean loseAudioFocus = false;

	/**
	 * Passed to the comment count request and to the comment popup.
	 */
	String liveType = "rmt";

	List<LiveItemStruct> itemList = new ArrayList<>();

	/**
	 * The url both receivers compare against, so while it is empty every broadcast is ignored.
	 * sendPlayCommand sets it for each flag other than 1.
	 */
	String playingUrl = "";

	/**
	 * Defaults to "fmlive" and is replaced by the jump model's switch type. A value containing
	 * "rmt_" selects the official-account cmsType.
	 */
	String switchType = "fmlive";

	/**
	 * Sent with favorite add and cancel requests.
	 */
	private String cmsType = "cando_cms";

	/**
	 * Decides whether a play tap pauses or starts. startPlayback and pausePlayback set it ahead of
	 * time, and PlayStateReceiver sets it again from the service's broadcasts.
	 */
	boolean playing = false;

	/**
	 * True only after a stop broadcast; a pause or start broadcast clears it.
	 */
	private boolean paused = false;

	private NoTitleDialog mobileDataDialog;

	/**
	 * Each callback is built once with this activity and reused for every request of its kind.
	 */
	JsonCallback<SingleResult<ContentStruct>> contentCallback = new ContentCallback(this);

	JsonCallback<SingleResult<LiveListStruct>> liveListCallback = new LiveListCallback(this);

	JsonCallback<SingleResult<ThumbsUpData>> thumbsUpDataCallback = new ThumbsUpStatusCallback(this);

	JsonCallback<SingleResult<ThumbsUp>> thumbsUpCallback = new ThumbsUpCallback3(this);

	JsonCallback<SingleResult<String>> cancelFavCallback = new AudioUnfavoriteCallback(this);

	JsonCallback<SingleResult<FavAddResult>> addFavCallback = new FavAddCallback(this);

	JsonCallback<CommentCountBean> commentCountCallback = new CommentCountCallback(this);

	/**
	 * While true, sendPlayCommand skips both the metered-network dialog and the traffic toast.
	 */
	boolean mobileNoticeShown = false;
	/**
	 * Keeps the "playing on data" toast to once per activity instance.
	 */
	private boolean trafficNoticeShown = false;
	private String emptyText = "";

	private void unregisterStateReceiver() {
		if (ObjectUtils.isNotEmpty(stateReceiver)) {
			unregisterReceiver(stateReceiver);
		}
	}

	private void unregisterPlayReceiver() {
		if (ObjectUtils.isNotEmpty(playReceiver)) {
			unregisterReceiver(playReceiver);
		}
	}

	/**
	 * Reads ids from the intent, lets the jump model override them, picks cmsType, then starts
	 * loading. loadingView must already be bound by initView.
	 */
	public void initData() {
		parentCatId = getIntent().getStringExtra("parent_catid");
		catId = getIntent().getStringExtra("catID");
		conId = getIntent().getStringExtra("conID");
		channelTitle = getIntent().getStringExtra("title");
		index = getIntent().getIntExtra("index", 0);
		// Only when both switch type and value are present do the jump values override the extras,
		// by position. Values {"12","34","56"} give catId "12", conId "34" and parentCatId "56",
		// while a single value changes catId only.
		if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
			catId = jumpModel.getFirstValue();
			if (jumpModel.getValues().length >= 2) {
				conId = jumpModel.getSecondValue();
			}
			if (jumpModel.getValues().length >= 3) {
				parentCatId = jumpModel.getValues()[2];
			}
			switchType = jumpModel.getSwitch_type();
		}
		// For example, switchType "rmt_radio" gives "official_account_cms", while the default
		// "fmlive" gives "cando_cms".
		if(ObjectUtils.isNotEmpty(switchType) && switchType.contains("rmt_")){
			cmsType = "official_account_cms";
		}else {
			cmsType = "cando_cms";
		}
		// Set before any request, so code that reads currentItem never sees null.
		currentItem = new LiveItemStruct();
		loadingView.showLoading();
		loadAllData();
	}

	public void initView() {
		broadcastView = findViewById(R.id.broadcast_view);
		broadcastView.setOnItemSelectedListener(new LiveItemSelectListener(this));
		broadcastView.setOnScrollEndListener(new ScrollEndHandler(this));

		likeView = findViewById(R.id.like_view);
		likeView.setOnLikeListener(new LikeClickListener(this));

		listLayout = findViewById(R.id.broadcast_list_layout);
		previousLayout = findViewById(R.id.broadcast_previous_layout);
		playLayout = findViewById(R.id.broadcast_play_layout);
		nextLayout = findViewById(R.id.broadcast_next_layout);
		replayLayout = findViewById(R.id.broadcast_replay_layout);

		listImage = findViewById(R.id.broadcast_list_img);
		previousImage = findViewById(R.id.broadcast_previous_img);
		playImage = findViewById(R.id.broadcast_play_img);
		nextImage = findViewById(R.id.broadcast_next_img);
		replayImage = findViewById(R.id.broadcast_replay_img);

		bottomView = findViewById(R.id.bottom_view);
		bottomView.setShareEnable(true);
		bottomView.setClickListener(new DetailBottomClickListener(this));

		loadingView = findViewById(R.id.loading_view);
		loadingView.setOnClickReloadListener(this);

		// Each layout and its image both carry this activity as listener, so onClick accepts
		// either id, and the enable helpers switch both together.
		listLayout.setOnClickListener(this);
		previousLayout.setOnClickListener(this);
		playLayout.setOnClickListener(this);
		nextLayout.setOnClickListener(this);
		replayLayout.setOnClickListener(this);

		listImage.setOnClickListener(this);
		previousImage.setOnClickListener(this);
		playImage.setOnClickListener(this);
		nextImage.setOnClickListener(this);
		replayImage.setOnClickListener(this);

		// item没有赋值之前不可点击
		setListEnabled(false);
		// 第一个时 上一个按钮不可点击
		setPreviousEnabled(false);
		// Next and replay start disabled as well.
		setNextEnabled(false);
		setReplayEnabled(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 18 is the one toggleFavorite uses when it sends a guest to login, so a
		// successful login repeats the favorite toggle. Code 22 calls sendComment only if the
		// comment popup is still showing.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
				case 22:
					if (commentPopup != null && commentPopup.isShowing()) {
						commentPopup.sendComment();
					}
					break;

				case 18:
					if (currentItem != null) {
						toggleFavorite(currentItem);
					}
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		// The checks are separate ifs, but each id belongs to only one button's pair, so one
		// branch runs per click.
		if (R.id.broadcast_list_layout == id || R.id.broadcast_list_img == id) {
			// 显示节目列表
            showListPopup();

        }

		if (R.id.broadcast_previous_layout == id || R.id.broadcast_previous_img == id){
            // 前一条
            Logger.debug("onClick disEnable click");
            // 阻止连续点击
            setPreviousEnabledDimmed(false,false);
            // The buttons are blocked without dimming, so they look unchanged. Requests tagged
            // with the old catId and conId are cancelled and the play icon is reset. The service
            // then gets flag 4 for the current item's url before index moves.
            setNextEnabledDimmed(false,false);
            cancelRequests();
            // 先切换按钮
            updatePlayState(2);
            sendPlayCommand(4);
            broadcastView.setSmoothScroll(true);
            // The pre-decrement changes index first: from 3 the view scrolls to 2.
            broadcastView.scrollToPosition(--index);
        }

		if (R.id.broadcast_play_layout == id || R.id.broadcast_play_img == id){
            // 播放暂停
            if (playing) {
                pausePlayback();
            } else {
                startPlayback();
            }
        }

		if (R.id.broadcast_next_layout == id || R.id.broadcast_next_img == id) {

            // Same sequence as previous, with index moved forward.
            Logger.debug("onClick disEnable click");
            // 阻止连续点击
            setPreviousEnabledDimmed(false,false);
            setNextEnabledDimmed(false,false);
            cancelRequests();
            // 先切换按钮
            updatePlayState(2);
            sendPlayCommand(4);
            broadcastView.setSmoothScroll(true);
            // From 3 the view scrolls to 4.
            broadcastView.scrollToPosition(++index);
        }

		if (R.id.broadcast_replay_layout == id || R.id.broadcast_replay_img == id) {
            // 回听
            setReplayEnabledDimmed(false,false);
            // Replay is blocked without dimming while the play bill loads; showBillPopup enables
            // it again.
            loadPlayBill(currentItem.getPlaybillid());
        }
	}

	/**
	 * Receivers are registered before any view exists. initView must run before initData, which
	 * shows loadingView and starts requests.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_act_broadcast);
		registerPlayReceiver();
		registerStateReceiver();
		pageName = getString(R.string.audio_broadcast);
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Statistics run inside the try, so an exception there cannot skip super.onDestroy or the
		// cleanup after it.
		try {
			StatisticsTool.stopTvTimer();
			if (ObjectUtils.isNotEmpty(currentItem)) {
				StatisticsTool.logNewsVisit(UserSession.getUserId(), currentItem.getId(),
						currentItem.getTitle(), "", "1", currentItem.getCatid(), 0, "5");
				StatisticsTool.logPageVisit(UserSession.getUserId(), currentItem.getId(),
						currentItem.getTitle(), 0, 1, 0, "1", "5", "", currentItem.getCatid());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
		unregisterPlayReceiver();
		unregisterStateReceiver();
		// Cancels the in-flight requests tagged with the current ids and the current item's url,
		// then stops the like view's timers.
		cancelRequests();
		if (ObjectUtils.isNotEmpty(likeView)) {
			likeView.cancelTimers();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent below. Unlike initData, this does not
		// re-read parentCatId, switchType or cmsType, and the jump model can override only catId
		// and conId.
		setIntent(intent);
		/**
		 * 堆栈中存在实例时，再次点击本页面启动可走到这里
		 */
		catId = getIntent().getStringExtra("catID");
		conId = getIntent().getStringExtra("conID");
		channelTitle = getIntent().getStringExtra("title");
		index = getIntent().getIntExtra("index", 0);
		readLaunchExtras();
		if (ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())) {
			catId = jumpModel.getFirstValue();
			if (jumpModel.getValues().length >= 2) {
				conId = jumpModel.getSecondValue();
			}
		}
		loadingView.showLoading();
		loadAllData();
	}

    @Override
    protected void onResume() {
        super.onResume();

        // 登录后添加了收藏，返回该页面改变图标显示为已收藏
        bottomView.setUserImage();
    }

    /**
     * Tags are catId and conId joined by underscores, plus a suffix. catId "12" and conId "34"
     * give "12_34_getContentDetail", and a null id appears as "null" in the tag. The last tag is
     * the current item's play url.
     */
    private void cancelRequests() {
		String prefix = catId + "_" + conId;
        cancelRequestByTag(prefix + "_getContentDetail");
        cancelRequestByTag(prefix + "_getZBContentList");
        cancelRequestByTag(prefix + "_getZanCangData");
        cancelRequestByTag(prefix + "_getCommentList");
		cancelRequestByTag(currentItem.getAndroid_url());
    }

	private void initCommentPopup() {
		// Built once; its ids are set again on each opening, so a comment goes to the item shown.
		if (commentPopup == null) {
			commentPopup = new CommentPopup(this, currentItem != null ? currentItem.getCatid() : catId,
					currentItem != null ? currentItem.getId() : conId, liveType, switchType, "");
		}
		commentPopup.setTarget(currentItem != null ? currentItem.getCatid() : catId,
				currentItem != null ? currentItem.getId() : conId);
	}

	/**
	 * Without a catId no request is sent, and a toast reports it instead.
	 */
	final void loadCommentCount() {
		if(ObjectUtils.isNotEmpty(catId)){
			CommentRequest.getInstance().loadCommentCount(switchType, liveType, catId, conId, commentCountCallback);
		}else {
			ToastUtil.show(context,"栏目ID为空，无法获取数据");
		}

	}

	/**
	 * Rotates from 360 to 0 degrees about the view centre, so the icon turns counter-clockwise. It
	 * makes one full turn per second at constant speed and repeats until cancelled.
	 */
	private void initRotateAnimation() {
		rotateAnimation = new RotateAnimation(360f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(1000);//设置动画持续周期
		rotateAnimation.setRepeatCount(-1);//设置重复次数
		rotateAnimation.setRepeatMode(Animation.RESTART);
		rotateAnimation.setInterpolator(new LinearInterpolator());
	}

	final void loadAllData() {
		loadContentDetail();
		loadCommentCount();
		loadThumbsUp();
	}

	private void loadContentDetail() {
		LiveApi.getInstance().getContentForVideo(switchType, "", catId, conId, contentCallback);
	}

	/**
	 * With a null handler, onReceive runs on the main thread.
	 */
	private void registerStateReceiver() {
		stateReceiver = new AudioStateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(AudioPlayService.AUDIO_STATE_ACTION);
		registerReceiver(stateReceiver, filter, null, null);
	}

	/**
	 * Listens for the service's start, stop and pause actions from onCreate until onDestroy.
	 */
	private void registerPlayReceiver() {

        playReceiver = new PlayStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_STOP_ACTION);
        filter.addAction(AudioPlayService.UPDATE_STATUS_WIDGET_PAUSE_ACTION);
        registerReceiver(playReceiver, filter, null, null);
	}

	private class PlayStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}

			// 只处理当前播放地址的广播
			String currentUrl = intent.getStringExtra("url");
			// Both urls must be non-empty and match per AudioUrlUtils.isSameUrl. Broadcasts for
			// other audio, or any that arrive before playingUrl is set, are therefore ignored.
			if (!(ObjectUtils.isNotEmpty(currentUrl) && ObjectUtils.isNotEmpty(playingUrl)
					&& AudioUrlUtils.isSameUrl(currentUrl, playingUrl))) {
				return;
			}

			String action = intent.getAction();
			if (action == null) {
				return;
			}

			// Start shows the pause icon. Pause and stop both show the play icon and differ only
			// in the value they give paused.
			if (AudioPlayService.UPDATE_STATUS_WIDGET_START_ACTION.equals(action)) {

				// 播放状态
				broadcastView.startPlayback();
				updatePlayState(1);

				paused = false;
				playing = true;
				loseAudioFocus = false;
			} else if (AudioPlayService.UPDATE_STATUS_WIDGET_PAUSE_ACTION.equals(action)) {

				// 暂停状态
				updatePlayState(2);
				broadcastView.stopPlayback();

				playing = false;
				paused = false;
				loseAudioFocus = intent.getBooleanExtra("isLoseAudioFocus", false);
			} else if (AudioPlayService.UPDATE_STATUS_WIDGET_STOP_ACTION.equals(action)) {

				// 停止状态
				playing = false;
				paused = true;
				updatePlayState(2);
				broadcastView.stopPlayback();

				loseAudioFocus = intent.getBooleanExtra("isLoseAudioFocus", false);
			}
		}
	}

	public class AudioStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}

			String currentUrl = intent.getStringExtra("url");
			if (!(ObjectUtils.isNotEmpty(currentUrl) && ObjectUtils.isNotEmpty(playingUrl)
					&& AudioUrlUtils.isSameUrl(currentUrl, playingUrl))) {
				return;
			}

			// Only state 1000 is acted on, switching the button to its playing icon. A missing
			// "data" extra reads as 1001 and, like any other value, is ignored.
			int state = intent.getIntExtra("data", 1001);
			if (state == 1000) {
				updatePlayState(1);
			}
		}
	}

	/**
	 * The popup is created once. On each show its listener is set again and it receives the
	 * current itemList and index.
	 */
	private void showListPopup() {
		if (!ObjectUtils.isNotEmpty(listPopup)) {
			listPopup = new BroadcastListPopup(context);
		}
		listPopup.setItemListener(new ProgramSelectListener(this));
		listPopup.showList(itemList, index);
		listPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	final void showCommentPopup() {
		initCommentPopup();
		commentPopup.dimBackground(true);
		commentPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		// The reply listener is attached after each show.
		commentPopup.setReplyListener(new CommentPostListener(this));
	}

	/**
	 * Built once; later calls only show it again if it is hidden, so repeated play taps never
	 * stack dialogs.
	 */
	public void showMobileDataDialog() {
		if (mobileDataDialog == null) {
			NoTitleDialog.NoTitleDialogBuilder builder = new NoTitleDialog.NoTitleDialogBuilder(context);
			builder.setMessage("是否在非WIFI情况下收听广播");
			builder.setPositiveButton("继续收听", new OneTimeConfirmListener(this));
			builder.setNegativeButton("返回", getResources().getColorStateList(R.color.dialog_cancel_color),
					new ExitDialogListener(this));
			mobileDataDialog = builder.create(true);
			mobileDataDialog.show();
		} else {
			if (!mobileDataDialog.isShowing()) {
				mobileDataDialog.show();
			}
		}
	}

	/**
	 * playing is set and the buffering state is shown before the command is sent. Flag 1 may still
	 * stop at the metered-network dialog.
	 */
	public void startPlayback() {
		playing = true;
		broadcastView.startPlayback();
		updatePlayState(3);
		sendPlayCommand(1);
	}

	/**
	 * Creates the animation on first use.
	 */
	public void startPlayAnimation() {
		if (!ObjectUtils.isNotEmpty(rotateAnimation)) {
			initRotateAnimation();
		}
		playImage.startAnimation(rotateAnimation);
	}

	public void pausePlayback() {
		playing = false;
		broadcastView.stopPlayback();
		updatePlayState(2);
		sendPlayCommand(2);
	}

	/**
	 * Does nothing until the animation has been created.
	 */
	public void stopPlayAnimation() {
		if (ObjectUtils.isNotEmpty(rotateAnimation)) {
			rotateAnimation.cancel();
			playImage.clearAnimation();
		}
	}

	@Override
	public void onRefresh() {
		bottomView.clearUserImage();
	}

	public void loadLiveList() {
		LiveApi.getInstance().getLiveList(liveListCallback, switchType, ObjectUtils.isNotEmpty(parentCatId) ? parentCatId : "191", catId, conId);
	}

	public void loadThumbsUp() {
		VoteApi.getInstance().getThumbsUpStatus(thumbsUpDataCallback, catId, conId, UserSession.getAuth(),
				ScreenUtil2.getDeviceId(context), switchType);
	}

	/**
	 * Disabled means half alpha and not clickable on both the image and its layout, since both
	 * carry the listener. The list, next and replay setters follow the same pattern.
	 */
	void setPreviousEnabled(boolean able) {
		if (able) {
			previousImage.setAlpha(1.0f);
			previousImage.setClickable(true);
			previousLayout.setClickable(true);
		} else {
			previousImage.setAlpha(0.5f);
			previousImage.setClickable(false);
			previousLayout.setClickable(false);
		}
	}

	void setReplayEnabled(boolean able) {
		if (able) {
			replayImage.setAlpha(1.0f);
			replayImage.setClickable(true);
			replayLayout.setClickable(true);
		} else {
			replayImage.setAlpha(0.5f);
			replayImage.setClickable(false);
			replayLayout.setClickable(false);
		}
	}

	private void cancelRequestByTag(String tag) {
		OkHttpUtils.getInstance().cancelTag(tag);
	}

	public void loadPlayBill(String id) {
		if (!ObjectUtils.isNotEmpty(id)) {
			return;
		}
		showDataLoading();
		LiveApi.getInstance().getPlayBillWithId(switchType, id, new PlayBillCallback(this));
	}

	void setListEnabled(boolean able) {
		if (able) {
			listImage.setAlpha(1.0f);
			listImage.setClickable(true);
			listLayout.setClickable(true);
		} else {
			listImage.setAlpha(0.5f);
			listImage.setClickable(false);
			listLayout.setClickable(false);
		}
	}

	void setNextEnabled(boolean able) {
		if (able) {
			nextImage.setAlpha(1.0f);
			nextImage.setClickable(true);
			nextLayout.setClickable(true);
		} else {
			nextImage.setAlpha(0.5f);
			nextImage.setClickable(false);
			nextLayout.setClickable(false);
		}
	}

	/**
	 * With able false and dimmed false, only clicks are blocked and the alpha stays as it was.
	 * With dimmed true the image also fades to 0.5.
	 */
	private void setPreviousEnabledDimmed(boolean able, boolean dimmed) {
		if (able) {
			previousImage.setAlpha(1.0f);
			previousImage.setClickable(true);
			previousLayout.setClickable(true);
		} else {
			if (dimmed) {
				previousImage.setAlpha(0.5f);
			}
			previousImage.setClickable(false);
			previousLayout.setClickable(false);
		}
	}

	/**
	 * Loading swaps in the spinning loading icon and blocks play clicks. Leaving loading only
	 * stops the spin and unblocks clicks, so the caller sets the icon afterwards, as
	 * updatePlayState does.
	 */
	private void setPlayButtonLoading(boolean isLoading) {
		if (isLoading) {
			playImage.setImageResource(R.drawable.audio_icon_loading);
			startPlayAnimation();
			playImage.setClickable(false);
			playLayout.setClickable(false);
		} else {
			stopPlayAnimation();
			playImage.setClickable(true);
			playLayout.setClickable(true);
		}
	}

	private void setReplayEnabledDimmed(boolean able, boolean dimmed) {
		if (able) {
			replayImage.setAlpha(1.0f);
			replayImage.setClickable(true);
			replayLayout.setClickable(true);
		} else {
			if (dimmed) {
				replayImage.setAlpha(0.5f);
			}
			replayImage.setClickable(false);
			replayLayout.setClickable(false);
		}
	}

	private void setNextEnabledDimmed(boolean able, boolean dimmed) {
		if (able) {
			nextImage.setAlpha(1.0f);
			nextImage.setClickable(true);
			nextLayout.setClickable(true);
		} else {
			if (dimmed) {
				nextImage.setAlpha(0.5f);
			}
			nextImage.setClickable(false);
			nextLayout.setClickable(false);
		}
	}

	/**
	 * State 1 means playing and shows the pause icon, 2 means stopped and shows the play icon, and
	 * 3 means buffering. Any other value changes nothing.
	 */
	void updatePlayState(int state) {
		switch (state) {
			case 1:
				// 播放中
				setPlayButtonLoading(false);
				playImage.setImageResource(R.drawable.audio_icon_pause);
				break;

			case 2:
				// 停止
				setPlayButtonLoading(false);

				playImage.setImageResource(R.drawable.audio_icon_play);
				break;

			case 3:
				// 缓冲中
				setPlayButtonLoading(true);
				break;

		}
	}

	/**
	 * A new popup is built on each call, and showing it enables replay again after onClick blocked
	 * it.
	 */
	void showBillPopup(List<PlayBillStruct> list) {

        billPopup = new AudioBillPopupWindow(context);
        billPopup.setOnItemSelectedListener(new PlayBillClickListener(this));
        billPopup.show(list, currentItem.getTitle());
		billPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        setReplayEnabled(true);
	}

	private void fetchAndPlay(String url, final int flag) {

		// Asks LiveApi for the playable url; PlayUrlCallback is given the flag.
		LiveApi.getInstance().getLivePlayUrl(new PlayUrlCallback(this, flag), url);
	}

	/**
	 * The type is sent as a string, so 1 becomes "1".
	 */
	void likeContent(int type, int nums) {
		VoteApi.getInstance().submitThumbsUp(thumbsUpCallback, UserSession.getAuth(), currentItem.getCatid()
				, currentItem.getId(), ScreenUtil2.getDeviceId(context), type + "", nums, switchType);
	}

	/**
	 * For play (flag 1) on a metered connection that isn't Wi-Fi, and while mobileNoticeShown is
	 * false, "every_time" mode always shows the dialog and returns without playing. "one_time"
	 * mode does the same until NoWifiPrefs records the notice.
	 */
	public void sendPlayCommand(final int flag) {
		// Only flag 1 on a connected, non-Wi-Fi, metered network, with mobileNoticeShown false,
		// enters these checks. When neither mode returns early, the traffic toast appears once and
		// playback goes on.
		if (1 == flag && NetworkUtils.isConnected(context) &&
				!(NetworkUtils.isWifi(context))) {
			if (!(NetworkUtils.isUnmeteredNetwork(context)) && !mobileNoticeShown) {
				if ("every_time".equals(NoWifiPrefs.getNoWifiNoticeMode())) {
					showMobileDataDialog();
					return;
				} else if ("one_time".equals(NoWifiPrefs.getNoWifiNoticeMode())) {
					if (!NoWifiPrefs.isNoWifiNotice()) {
						showMobileDataDialog();
						return;
					}
				}
				if (1 == flag && !trafficNoticeShown) { // 未连接WiFi,则给出流量提醒
					ToastUtil.show(context.getApplicationContext(), "正在使用流量播放音频");
					trafficNoticeShown = true;
				}
			}
		}
		// Flag 1 resolves the url through fetchAndPlay and leaves playingUrl unchanged here. Every
		// other flag, such as 2 from pausePlayback or 4 from previous and next, sets playingUrl
		// and goes straight to the service. For example, flag 4 skips the network checks, sets
		// playingUrl to the item's url and starts the service with flag 4.
		if (1 == flag) {
			fetchAndPlay(currentItem.getAndroid_url(), flag);
		} else {
			playingUrl = currentItem.getAndroid_url();


			Logger.debug("flag==" + flag);
			Intent mIntent = new Intent(getApplicationContext(), AudioPlayService.class);
            mIntent.putExtra("url", currentItem.getAndroid_url());
            mIntent.putExtra("position", AudioUrlUtils.defaultId);
            mIntent.putExtra("flag", flag);
            mIntent.putExtra("isLiving", 1);
            /**
             * 传入电台title及锁屏显示正文
             */
            mIntent.putExtra("title", currentItem.getTitle());
            mIntent.putExtra("content", currentItem.getTitle());

			startService(mIntent);
		}
	}

	/**
	 * 添加/取消收藏
	 */
	void toggleFavorite(LiveItemStruct data) {
		// 是否已收藏
		if (data.getIfinfavorite() > 0) {
			// 取消收藏
			showDataLoading();
			// A positive ifinfavorite is treated as the existing favorite's id and sent as a
			// string to cancel it.
			ApiRequests.getInstance().cancelFavorite(UserSession.getAuth(), data.getIfinfavorite() + "",
					cmsType, cancelFavCallback);
		} else {

			if (UserSession.isLogin()) {
				// 收藏
				showDataLoading();
				ApiRequests.getInstance().addFavorite(data.getCatid(), data.getId(), UserSession.getAuth(),
						cmsType, addFavCallback);
			} else {
                // Guests go to login with request code 18, and onActivityResult toggles again when
                // login returns RESULT_OK.
                ARouter.getInstance().build("/universal_user/Login").navigation((Activity) context,
                        18);
			}
		}

	}

	@Override
	public void onReload() {
		// Re-sends the same three requests as initData without re-reading any ids.
		loadingView.showLoading();
		loadAllData();
	}

	/**
	 * Unlike the path in sendPlayCommand, this leaves playingUrl unchanged, so broadcasts only match
	 * if playingUrl already equals url. The jump model is attached only when present.
	 */
	void startAudioService(String url, int flag) {

		Logger.debug("flag==" + flag);
		// The extras match sendPlayCommand's service path: position AudioUrlUtils.defaultId,
		// isLiving 1, and the item title as both title and content.
		Intent mIntent = new Intent(getApplicationContext(), AudioPlayService.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("position", AudioUrlUtils.defaultId);
        mIntent.putExtra("flag", flag);
        mIntent.putExtra("isLiving", 1);
        /**
         * 传入电台title及锁屏显示正文
         */
        mIntent.putExtra("title", currentItem.getTitle());
        mIntent.putExtra("content", currentItem.getTitle());
		if (ObjectUtils.isNotEmpty(jumpModel)){
			mIntent.putExtra("jump", jumpModel);
		}
		startService(mIntent);
	}

}
