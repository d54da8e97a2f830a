/*
 * Runs a full-screen vertical list of videos for one category. It loads pages from getSpecialList,
 * stamps every item as a video row and auto-plays the first fully visible video, stopping it once
 * it scrolls mostly out of view. It also batches taps or holds on the like button into vote
 * requests, and opens comment popups, sharing and favorites. onCreate must call initView before
 * initData, because setupListeners reads the list view's layout manager. The play helpers share
 * lastPlayPos, the list position of the playing row or -1 for none, plus the visible-position
 * fields. While system auto-rotate is on, the accelerometer is watched so that a strong sideways
 * reading switches the player to fullscreen.
 */
package com.jalrirex.app.video.ui.act;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.DelayedTaskScheduler;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.list.CommentListManager;
import com.jalrirex.app.comment.network.CommentRequest;
import com.jalrirex.app.comment.ui.view.CommentListView;
import com.jalrirex.app.comment.popup.CommentPopup;
import com.jalrirex.app.common.api.ApiRequests;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.api.VoteApi;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.Nowcat;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.ui.base.BaseActivity;
import com.jalrirex.app.common.ui.base.PopupWindowHelper;
import com.jalrirex.app.common.ui.view.LoadingView;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListAdapter2;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.contentlistview.ContentViewHolder;
import com.jalrirex.app.common.ui.view.likeview.BubbleView;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.ViewVisibilityUtils;
import com.jalrirex.app.video.R;
import com.jalrirex.protollib.model.MediaViewEventBean;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.share.sdk.ShareManager;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ARouter opens this screen through this route path; its extras or jump model supply the category
 * and content ids.
 */
@Route(path = "/universal_video/VideoPlayList")
public class VideoPlayListActivity extends BaseActivity implements LoadingView.ReloadListener {
	
	/**
	 * The pattern is greedy and does not cross line breaks, so on "<p>a</p><p>b</p>" group 1 is
	 * "a</p><p>b". resolveDescription takes the first non-empty match.
	 */
	private static Pattern contentPattern = Pattern.compile("<p>(.*)</p>");
	
	private RelativeLayout topBarLayout;
	private ImageView backImage, volumeImage;
	private FrameLayout listLayout;
	LoadingView loadingView;
	ContentListView listView;
	DelayedTaskScheduler scheduler;
	CommentListView commentListView;
	CommentPopup commentPopup;
	private String shareDescription;
	
	ContentStruct currentStruct;
	PopupWindowHelper commentPopupHelper;
	
	/**
	 * The page number is 1-based; refreshList resets it to 1 before asking for the first page.
	 */
	int page = 1;
	private String catId = "";
	private String conId = "";
	LinearLayoutManager layoutManager;
	CommentListManager commentManager;
	int selectedPosition;
	List<BaseBean> dataList = new ArrayList<>();
	/**
	 * This flag makes loadContent run only once, even if it is called again.
	 */
	private boolean initialLoad = true;
	/**
	 * This is the list position, headers included, of the row whose video is playing, or -1.
	 * stopLastPlayed, nextIndex and pauseIfOffscreen all read it.
	 */
	int lastPlayPos = -1;
	int pendingIndex;
	/**
	 * A value of -1 means no pending scroll, and scrollToSavedPosition then returns at once.
	 */
	int scrollToPos = -1;
	/**
	 * These visible and fully visible positions bound the loops in playFirstVisible, pauseIfHidden
	 * and loadCommentCounts, and the edge checks in pauseIfOffscreen.
	 */
	int firstVisiblePos,firstCompletePos,completelyVisibleCount;
	int lastVisiblePos,lastChildIndex,lastCompletePos;
	boolean loadedFlag = false;
	/**
	 * Any switch type containing "rmt_" selects the other CMS type for favorites in initData.
	 */
	private String switchType = "vod_list";
    private String cmsType = "cando_cms";
	
	/**
	 * The first-page and load-more responses go to separate callbacks, so each page kind can be
	 * bound differently.
	 */
	JsonCallback<SingleResult<ConListData>> firstPageCallback = new PlayListLoadCallback(this);
	JsonCallback<SingleResult<ConListData>> moreCallback = new LoadMoreCallback(this);
	
	private int matchedIndex = 0;
	private String sourceLabel = "";
	/**
	 * pendingLikeCount holds likes not yet sent; submitLikes sends them and zeroes it. When
	 * likeTapCount is exactly 10 on release, likeLimitReached blocks further presses until
	 * resetLikeState.
	 */
	int pendingLikeCount = 0;
	int likeTapCount = 0;
	int likeCount = 0;
	ContentStruct selectedContent;
	boolean likeActive = false;
	boolean likeHeld = false;
	boolean likeTimerStarted = false;
	boolean likeLimitReached = false;
	/**
	 * These times come from SystemClock.uptimeMillis and decide whether a release was a quick tap
	 * and whether a press continues a burst.
	 */
	private long doubleTapTime = 0;
	private long unusedTime = 0;
	private long lastDownTime = 0;
	private long lastUpTime = 0;
	Handler mHandler = new PlayListHandler(this);
	private TimerTask pollTask;
	boolean likeAnimating = false;
	/**
	 * This 60-second timer ticks every 100 ms and is started once per like burst
	 * (likeTimerStarted). resetLikeState and onDestroy cancel it.
	 */
	CountDownTimer pageTimer = new PlayListCountDownTimer(this, 60000, 100);
	/**
	 * This 1-second timer is started after a quick tap and cancelled if the next press lands
	 * within 1000 ms of that tap.
	 */
	private CountDownTimer playTimer = new PlayListPlayCountDownTimer(this, 1000, 100);
	
	private SensorManager sensorManager;
	private SensorListener sensorListener ;
	private RotationObserver rotationObserver;
	/**
	 * firstResume and wasPlaying let onResume restart playback only after a pause that interrupted
	 * a playing video.
	 */
	private boolean firstResume = true;
	private boolean wasPlaying = false;
	boolean volumeMuted = false;

	private int retryCount = 0;

	@Override
	public void initData() {
		// The intent extras may be null; the jump model below overrides them when it carries both
		// a switch type and a value.
		catId = getIntent().getStringExtra("catID");
		conId = getIntent().getStringExtra("conID");
		if(ObjectUtils.isNotEmpty(jumpModel.getSwitch_type()) && ObjectUtils.isNotEmpty(jumpModel.getSwitch_value())){
			catId = jumpModel.getFirstValue();
			// The content id is taken only when the jump model holds at least two values;
			// otherwise the extra stays in use.
			if(jumpModel.getValues().length >= 2){
				conId = jumpModel.getSecondValue();
			}
			switchType = jumpModel.getSwitch_type();
		}
        if(ObjectUtils.isNotEmpty(switchType) && switchType.contains("rmt_")){
            cmsType = "official_account_cms";
        }else{
            cmsType = "cando_cms";
        }
		// The listeners must be set before loadContent, so that the first page's scroll and attach
		// events reach them.
		setupListeners();
        loadContent(catId,conId);
	}

	@Override
	public void initView() {
		topBarLayout = findViewById(R.id.video_top_bar_layout);
		backImage = findViewById(R.id.video_top_back_img);
		volumeImage = findViewById(R.id.video_top_volume_img);
		listLayout = findViewById(R.id.video_list_layout);

		// The list view is built in code and placed as the only child of the list frame.
		listView = new ContentListView(context,false);
		listView.setBackgroundColor(getResources().getColor(R.color.base_color_000000));
		listLayout.removeAllViews();
		listLayout.addView(listView);

		backImage.setOnClickListener(this);
		volumeImage.setOnClickListener(this);
		loadingView = findViewById(R.id.video_loading_view);
		loadingView.setOnClickReloadListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests 20, 21 and 22 each run a deferred comment action once the launched screen
		// returns OK. Any other code or result is ignored, including the login request 18 sent by
		// the favorite methods.
		if (resultCode == RESULT_OK ){
			switch (requestCode){
				case 20:
					if(commentManager != null){
						commentManager.relikeSelected();
					}
					break;
				case 21:
					if(commentManager != null){
						commentManager.dismissReplyPopup();
					}
					break;
				case 22:
					if(commentPopup != null && commentPopup.isShowing()){
						commentPopup.sendComment();
					}
					break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// When the player handles the back press itself, the activity stays open.
		if (Jzvd.backPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.video_top_back_img) {
			closeActivity();
		} else if (id == R.id.video_top_volume_img) {
			// The drawable level records the mute state: 0 shows sound on, 1 shows muted. Each
			// click flips both the level and the volume.
			if(volumeImage.getDrawable().getLevel() == 0){
				volumeImage.getDrawable().setLevel(1);
				muteVolume();
			}else{
				volumeImage.getDrawable().setLevel(0);
				restoreVolume();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_video_play_list);
		// Releases any video left playing by an earlier screen before this list starts its own.
		Jzvd.releaseAllVideos();

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorListener = new SensorListener();
		rotationObserver = new RotationObserver(new Handler());

		// pageName is set before initView and initData, because the statistics calls made later
		// read it.
		pageName = getResources().getString(R.string.video_list_activity);
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		try {
			// Logs a final play and visit event for the last current item. Any exception is
			// swallowed so the rest of the teardown still runs.
			if(ObjectUtils.isNotEmpty(currentStruct)){
				StatisticsTool.logNewsVideoPlay(UserSession.getUserId(),currentStruct.getId(),currentStruct.getTitle(), JZMediaManager.getDuration(),0);
				StatisticsTool.logNewsVisit(UserSession.getUserId(),currentStruct.getId(),currentStruct.getTitle(), "","1",currentStruct.getCatid(),0,"0");
			}
		}catch (Exception e) {
				e.printStackTrace();
		}
		// Both timers and the like scheduler are cancelled so that no tick or task fires into a
		// destroyed activity.
		pageTimer.cancel();
		playTimer.cancel();
		if (scheduler != null) {
			scheduler.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		rotationObserver.unregister();
		unregisterSensor();
		try {
			// The playing state is captured before stopLastPlayed and releaseAllVideos, so
			// onResume can tell whether playback was interrupted.
			wasPlaying = JZMediaManager.isPlaying();
		} catch (Exception e) {
			e.printStackTrace();
		}
		stopLastPlayed();
		Jzvd.releaseAllVideos();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug("activity : "+toString());
		rotationObserver.register();
		updateRotationSensor();
		// This runs only on a resume that follows a pause during playback. It clears any row still
		// marked as playing, then posts a refresh 300 ms later.
		if(firstResume == false && wasPlaying){
			stopLastPlayed();
			listView.postDelayed(new RecyclerRefreshRunnable(this),300);
		}
		firstResume = false;
	}

	/**
	 * Returns the position after the playing one, or -1 when nothing plays or that position would
	 * pass the data size. For example, with lastPlayPos 4 and 5 items, 5 >= 5 gives -1.
	 */
	final int nextIndex() {
		Logger.debug("mLastPlayPos" + lastPlayPos);
		int pos = lastPlayPos;
		if (pos != -1) {
			int next = pos + 1;
			if (next >= listView.getListData().size()) {
				return -1;
			}
			Logger.debug("nextIndex"+next);
			return next;
		}
		return -1;
	}

	// Listens to the accelerometer only while system auto-rotation is enabled
	private void updateRotationSensor() {
		// Defaults to 0, so a missing setting counts as auto-rotate being off.
		int hasRotation = 0;
		try {
			hasRotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		if(hasRotation == 1){
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}else{
			unregisterSensor();
		}
	}

	private void setupListeners() {
		layoutManager = (LinearLayoutManager) listView.getLayoutManager();
		listView.setOnItemClickListener(new PlayListItemClickListener(this));
		listView.setLoadMoreListener(new LoadMoreListener(this));
		listView.setOnListScrollerlistener(new ScrollListener(this));
		listView.setOnChildAttachStateChangeListener(new ChildViewAttachListener(this));
		listView.setOnButtonClickListener(new ContentItemListener(this));
		listView.setOnVideoStatusChangeListener(new PlayStateListener(this));
	}

	/**
	 * Scrolls the saved position to the top edge, then posts a runnable 200 ms later.
	 */
	final void scrollToSavedPosition() {
		int pos = scrollToPos;
		if (pos == -1) {
			return;
		}
		layoutManager.scrollToPositionWithOffset(pos, 0);
		listView.postDelayed(new ResetPositionRunnable(this), 200);
	}
	
	private void unregisterSensor(){
		if(ObjectUtils.isNotEmpty(sensorManager)){
			if(ObjectUtils.isNotEmpty(sensorListener)){
				sensorManager.unregisterListener(sensorListener);
			}
		}
	}

	/**
	 * The accelerometer includes gravity (about 9.8 m/s²), so a device simply held sideways stays
	 * under 12. Fullscreen is only triggered by a reading past ±12 on x, which needs a sharp tilt
	 * or shake.
	 */
	public class SensorListener implements SensorEventListener {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			if ((x > 12 || x < -12)) {
				if(JzvdMgr.getCurrentJzvd() != null){
					JzvdMgr.getCurrentJzvd().autoFullscreen(x);
					// Closes the comment popup and the share dialog so they do not stay over the
					// fullscreen player.
					if(ObjectUtils.isNotEmpty(commentPopupHelper)){
						commentPopupHelper.dismiss();
					}
					ShareManager.dismissDialog();
				}
			}
		}
	}

	final void muteVideo() {
		// Sets the left and right channel volumes of the shared media player; 0 is silent and 1 is
		// full.
		JZMediaManager.instance().jzMediaInterface.setVolume(0,0);
	}

	final void unmuteVideo() {
		JZMediaManager.instance().jzMediaInterface.setVolume(1,1);
	}
	
	final void showStopLikeNotice() {
		ToastUtil.show(context.getApplicationContext(), getResources().getString(R.string.stop_like_notice));
	}

	/**
	 * Called whenever a new video starts, so like limits and timers apply to each video
	 * separately.
	 */
	final void resetLikeState(){
		pageTimer.cancel();
		likeTapCount = 0;
		likeTimerStarted = false;
		likeAnimating = false;
		likeLimitReached = false;
	}
	
	private void restoreVolume(){
		volumeMuted = false;
		unmuteVideo();
	}
	private void muteVolume(){
		volumeMuted = true;
		muteVideo();
	}

	/**
	 * Removes the overlay back button that addBackButton put into the content frame, found by its
	 * fixed id.
	 */
	public void removeBackButton() {
		ViewGroup decorView = (ViewGroup)findViewById(android.R.id.content);
		View btn = decorView.findViewById(R.id.video_play_list_back_img);
		if(ObjectUtils.isNotEmpty(btn)){
			decorView.removeView(btn);
		}
	}

	public void stopLastPlayed() {
		Logger.debug("mLastPlayPos : " + lastPlayPos);
		if (lastPlayPos == -1) {
			return;
		}
		// The adapter is wrapped for headers and footers, so the data lookup uses the real
		// position while the view-holder lookup uses the wrapped one.
		RecyclerAdapterWithHF aw = (RecyclerAdapterWithHF) listView.getRecyclerView().getAdapter();
		ContentListAdapter2 adapter = (ContentListAdapter2) aw.getAdapter();
		int newPos = aw.getRealPosition(lastPlayPos);
		ContentStruct temp = (ContentStruct) adapter.getItem(newPos);
		if(isVideoItem(temp)){
			RecyclerView.ViewHolder holder = null;
			holder = listView.getRecyclerView().findViewHolderForAdapterPosition(lastPlayPos);
			// If the row is not bound, lastPlayPos stays set and the video is not released here.
			if (holder == null || !(holder instanceof ContentViewHolder)) {
				return;
			}
			ContentViewHolder viewHolder = (ContentViewHolder)holder;
			temp.setPlayVideo(false);
			viewHolder.stopVideo();
			Jzvd.releaseAllVideos();
			lastPlayPos = -1;
		}
	}

	/**
	 * Adds a 32dp white back icon with 8dp padding at the top-left of the activity's content
	 * frame, offset by 8dp and 6dp. It is given a fixed id so removeBackButton can find it.
	 */
	public void addBackButton() {
		ImageView myButton = new ImageView(context);
		myButton.setId(R.id.video_play_list_back_img);
		int dp32 = (int)getResources().getDimension(R.dimen.dp32);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp32,dp32);
		layoutParams.gravity = Gravity.TOP|Gravity.LEFT;
		layoutParams.leftMargin = (int)getResources().getDimension(R.dimen.dp8);
		layoutParams.topMargin = (int)getResources().getDimension(R.dimen.dp6);
		int dp8 = (int)getResources().getDimension(R.dimen.dp8);
		myButton.setPadding(dp8,dp8,dp8,dp8);
		myButton.setImageResource(R.drawable.common_icon_back_white);

		ViewGroup decorView = (ViewGroup)findViewById(android.R.id.content);
		decorView.addView(myButton,layoutParams);
	}


	public void refreshList() {
		loadingView.showLoading();
		page = 1;
		requestPage(firstPageCallback);
	}

	/**
	 * Builds the media-view event with push "0", type "video" and duration "0". The
	 * official-account details go in as JSON, or an empty string when there is no account, and a
	 * visit event is logged after.
	 */
	private void sendMediaView(ContentStruct item) {
		MediaViewEventBean bean = new MediaViewEventBean();
		bean.setCat_id(item.getCatid());
		bean.setContent_id(item.getId());
		bean.setTitle(item.getTitle());
		bean.setChannel(item.getCopyfrom());
		bean.setIs_push("0");
		bean.setType("video");
		bean.setDuration("0");
		if(ObjectUtils.isNotEmpty(item.getOfficialAccount())){
			JSONObject oaObject = new JSONObject();
			try {
				oaObject.put("official_id",item.getOfficialAccount().getOfficial_id());
				oaObject.put("official_name",item.getOfficialAccount().getName());
				oaObject.put("official_type",item.getOfficialAccount().getOfficial_type());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			bean.setSegmentation(oaObject.toString());
		}else{
			bean.setSegmentation("");
		}
		MATool.getInstance().sendMeidaView(context,pageName,bean, 1);

		try {
			StatisticsTool.logNewsVisit(UserSession.getUserId(),item.getId(),item.getTitle(),"","0",item.getCatid(),0,"0");
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The comment list and popup are created on first use and reused afterwards. Only the list's
	 * parameters are reloaded on each show, so the popup keeps the size it was created with.
	 */
	final void showCommentDialog(ContentStruct struct) {
		currentStruct = struct;
		int screenWidth = ScreenUtil2.getScreenWidth(context);
		ScreenUtil2.getScreenHeight(context);
		// remaining height below the video area (width * 210 / 375)
		int dialogHeight = SystemUtils.getScreenHeight(context) - SystemUtils.getStatusBarHeight() - ((screenWidth * 210)/375);
		if(!ObjectUtils.isNotEmpty(commentListView)) {
			commentListView = new CommentListView(context);
			commentListView.setOnCloseBtnClickListener(new CommentListRefreshListener(this));
			commentListView.setOnEditCommentBtnClickListener(new CommentLoadMoreListener(this));
			commentManager = commentListView.getCommentManager();
		}
		commentListView.setParamsAndLoad("content", switchType, struct.getCatid(), struct.getId(), struct.getAllow_audio_comment());
		if(!ObjectUtils.isNotEmpty(commentPopupHelper)) {
			PopupWindowHelper.Builder builder = new PopupWindowHelper.Builder(this);
			builder.setContentView(commentListView);
			builder.setSize(screenWidth,dialogHeight);
			builder.setFocusable(true);
			builder.setOutsideTouchable(true);
			commentPopupHelper = builder.create();
		}
		commentPopupHelper.showAtLocation(findViewById(R.id.video_play_list_main_layout), Gravity.BOTTOM,0,0);
		// The dismiss listener is attached again on each show, against the popup window the helper
		// holds.
		commentPopupHelper.getPopupWindow().setOnDismissListener(new PlayListPopupDismissListener(this));
	}

	final void showCommentPopup(ContentStruct item) {
		if(!ObjectUtils.isNotEmpty(item)){
			return;
		}
		if(commentPopup == null){
			// The popup is built with the first item's ids; setTarget then points it at the
			// current item on every show.
			commentPopup = new CommentPopup(this, item.getCatid(), item.getId(),"content", switchType, "");
		}
		commentPopup.setTarget(item.getCatid(), item.getId());
		commentPopup.dimBackground(true);
		commentPopup.showAtLocation((View) this.findViewById(R.id.video_play_list_main_layout), Gravity.BOTTOM, 0, 0);
		commentPopup.setReplyListener(new CommentSendListener(this,item));

		commentPopup.setOnDismissListener(new PopupDismissWindowResetListener(this));
	}

	void shareContent(ContentStruct struct) {
		if(!ObjectUtils.isNotEmpty(struct)){
			return;
		}
		// shareDescription must be resolved first, because the share call below reads it.
		resolveDescription(struct);
		ShareManager.setCollectListener(new ShareStatisticsCallback(this,struct));
		ShareManager.shareWithContent(context,struct.getUrl(), struct.getThumb(),
				struct.getTitle(), shareDescription,
				pageName, "video_play_share",null,struct
                ,new CollectBtnClickListener(this,struct));

        // sessionKey is set to the shared item's url after the share starts.
        sessionKey = struct.getUrl();
	}

	/**
	 * A row counts as a video only if it carries the layout type that bindCategory stamps on every
	 * item and has at least one of its four video URLs.
	 */
	private boolean isVideoItem(ContentStruct item) {
		return ObjectUtils.isNotEmpty(item) && 65285 == item.getItemLayoutType() &&
				(ObjectUtils.isNotEmpty(item.getVideourl()) || ObjectUtils.isNotEmpty(item.getVideourl_low()) || ObjectUtils.isNotEmpty(item.getVideourl_fhd()) || ObjectUtils.isNotEmpty(item.getVideourl_hd()));
	}
	
	/**
	 * pos is the wrapped list position. It is stored as lastPlayPos, while the real position is
	 * used for the data item and the view-holder lookup. Starting a video also resets the like
	 * state and sends a media-view event.
	 */
	void playItemAt(int pos){
		RecyclerAdapterWithHF aw = (RecyclerAdapterWithHF) listView.getRecyclerView().getAdapter();
		ContentListAdapter2 adapter = (ContentListAdapter2) aw.getAdapter();
		int newPos = aw.getRealPosition(pos);
		Logger.debug("pos :"+newPos);
		ContentStruct temp = (ContentStruct) adapter.getItem(newPos);
		if(isVideoItem(temp)){
			RecyclerView.ViewHolder holder = null;
			holder = listView.getRecyclerView().findViewHolderForAdapterPosition(newPos);
			if (holder == null || !(holder instanceof ContentViewHolder)) {
				return;
			}

			ContentViewHolder viewHolder = (ContentViewHolder)holder;
			lastPlayPos = pos;
			viewHolder.resetVideoView();
			temp.setPlayVideo(true);
			viewHolder.startVideo();
			currentStruct = temp;
			resetLikeState();
			sendMediaView(temp);
		}
	}

	/**
	 * Sends the item's favorite id to cancel it. A user who is not logged in is sent to login with
	 * request code 18 instead.
	 */
	void toggleFavorite(final ContentStruct struct) {
		if(UserSession.isLogin()) {
			showLoading("");
            ApiRequests.getInstance().cancelFavorite(UserSession.getAuth(),struct.getIfinfavorite() + "",cmsType,new PlayListCancelFavCallback(this,struct));
		}else{
			ARouter.getInstance().build("/universal_user/Login").navigation((Activity) context, 18);
		}
	}

	// Starts the first fully visible video item when nothing is playing yet
	void playFirstVisible(RecyclerView recyclerView) {
		Logger.debug("positionInList" + JZMediaManager.instance().positionInList);
		// Nothing starts while the media manager or this screen already has a playing position.
		if ((JZMediaManager.instance().positionInList == -1) && lastPlayPos == -1) {
			RecyclerAdapterWithHF aw = (RecyclerAdapterWithHF) recyclerView.getAdapter();
			ContentListAdapter2 adapter = (ContentListAdapter2) aw.getAdapter();
			Logger.debug("mFirstCompletelyVisibleItem" + firstCompletePos);
			Logger.debug("mLastCompletelyVisibleItem" + lastCompletePos);
			// Walks the fully visible wrapped positions in order, skipping rows whose holder is
			// not bound, and returns after starting the first video found.
			for (int i = firstCompletePos; i <= lastCompletePos; i++) {
				Logger.debug("i :"+i);
				int newPos = aw.getRealPosition(i);
				Logger.debug("pos :"+newPos);
				ContentStruct item = (ContentStruct) adapter.getItem(newPos);
				if(isVideoItem(item)){
					RecyclerView.ViewHolder holder = null;
						holder = recyclerView.findViewHolderForAdapterPosition(i);
					if (holder == null || !(holder instanceof ContentViewHolder)) {
						continue;
					}
					ContentViewHolder viewHolder = (ContentViewHolder)holder;
					lastPlayPos = i;
					viewHolder.resetVideoView();
					item.setPlayVideo(true);
					viewHolder.startVideo();
					currentStruct = item;
					resetLikeState();
					sendMediaView(item);
					return;
				}
			}
		}
	}

	/**
	 * Finds the first fully visible item still flagged as playing and asks its holder to show the
	 * playing state.
	 */
	void pauseIfHidden(RecyclerView recyclerView) {
		if(!ObjectUtils.isNotEmpty(recyclerView)){
			return;
		}
		RecyclerAdapterWithHF aw = (RecyclerAdapterWithHF) recyclerView.getAdapter();
		ContentListAdapter2 adapter = (ContentListAdapter2) aw.getAdapter();
		for (int i = firstCompletePos; i <= lastCompletePos; i++) {
			int newPos = aw.getRealPosition(i);
			ContentStruct temp = (ContentStruct) adapter.getItem(newPos);
			if (ObjectUtils.isNotEmpty(temp) && temp.isPlayVideo()) {
				RecyclerView.ViewHolder holder = null;
				holder = recyclerView.findViewHolderForAdapterPosition(i);
				if (holder == null || !(holder instanceof ContentViewHolder)) {
					continue;
				}
				ContentViewHolder viewHolder = (ContentViewHolder)holder;
				viewHolder.showVideoPlaying();
				return;
			}
		}
	}

	/**
	 * Uses the current page field, so callers set page before calling this.
	 */
	void requestPage(JsonCallback<SingleResult<ConListData>> callback) {
		ApiRequests.getInstance().getSpecialList(switchType,catId,conId,page,callback);
	}

	void bindCategory(CategoryStruct category, List<BaseBean> datas, boolean first) {
		int size = datas.size();
		for (int i = 0; i < size; i++) {
			ContentStruct temp = (ContentStruct) datas.get(i);
			// matchedIndex is recorded only for the first page. If several items match both ids,
			// the last one wins.
			if (first && catId.equals(temp.getCatid()) && conId.equals(temp.getId())) {
				matchedIndex = i;
			}
			Nowcat nowcat = new Nowcat();
			nowcat.setCatname(category.getCatname());
			nowcat.setImage(category.getImage());
			temp.setNowcat(nowcat);
			temp.setItemLayoutType(65285);
		}
		listView.setListData(datas, first);
		if(first){
			// On the first page, a refresh task is posted 1000 ms later so the rows have time to
			// lay out.
			listView.postDelayed(new RecyclerRefreshTask(this),1000);
		}
	}

	/**
	 * This is one-shot: initialLoad is cleared before the id check, so if either id is empty
	 * nothing loads and later calls return at once. onReload still goes through refreshList.
	 */
	public void loadContent(String catId, String conId) {
		if (!initialLoad) {
			return;
		}
		initialLoad = false;
		if (ObjectUtils.isNotEmpty(catId) && ObjectUtils.isNotEmpty(conId)) {
			this.catId = catId;
			this.conId = conId;
			refreshList();
		}
	}

	// Stops the playing item once less than half of it is visible at the list edge
	void pauseIfOffscreen(RecyclerView recyclerView) {
		Logger.debug("mLastPlayPos : " + lastPlayPos);
		if (lastPlayPos == -1) {
			return;
		}
		if(!ObjectUtils.isNotEmpty(recyclerView)){
			return;
		}
		RecyclerAdapterWithHF aw = (RecyclerAdapterWithHF) recyclerView.getAdapter();
		ContentListAdapter2 adapter = (ContentListAdapter2) aw.getAdapter();
		int newPos = aw.getRealPosition(lastPlayPos);
		ContentStruct temp = (ContentStruct) adapter.getItem(newPos);
		if(isVideoItem(temp)){
			// Only a playing row at the first or last visible position can be partly hidden, so
			// the check looks at child 0 or the last child index.
			if (lastPlayPos == firstVisiblePos || lastPlayPos == lastVisiblePos) {
				View itemView = null;
				if (lastPlayPos == firstVisiblePos) {
					itemView = layoutManager.getChildAt(0);
				} else if (lastPlayPos == lastVisiblePos) {
					itemView = layoutManager.getChildAt(lastChildIndex);
				}
				if (!ObjectUtils.isNotEmpty(itemView)) {
					return;
				}
				int currentPercent = ViewVisibilityUtils.getVisiblePercent(itemView);
				// Below 50% visibility the video is released and the row reset. Landscape is
				// skipped, because the player is fullscreen there and list scrolling does not
				// apply.
				if (currentPercent < 50) {
					RecyclerView.ViewHolder holder = null;
					holder = recyclerView.findViewHolderForAdapterPosition(lastPlayPos);
					if (holder == null || !(holder instanceof ContentViewHolder)) {
						return;
					}
					ContentViewHolder viewHolder = (ContentViewHolder)holder;
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
						return;
					}
					Jzvd.releaseAllVideos();
					temp.setPlayVideo(false);
					viewHolder.resetVideoView();
					lastPlayPos = -1;
				}
			}
		}
	}

	public void loadCommentCounts(RecyclerView recyclerView) {
		// dataList is indexed by the visible positions directly, and the loop stops at its size.
		// The holder may be null for an unbound row.
		for (int i = firstVisiblePos; i <= lastVisiblePos && i < dataList.size(); i++) {
			ContentStruct temp = (ContentStruct) dataList.get(i);
			ContentViewHolder vh = (ContentViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
			loadItemExtras(temp, vh);
		}
	}

	private void loadCommentCount(ContentStruct temp, ContentViewHolder vh) {
		if (!ObjectUtils.isNotEmpty(temp)) {
			return;
		}
        CommentRequest.getInstance().loadCommentCount(switchType,"content", temp.getCatid(), temp.getId(), new CommentCountCallback(this, temp, vh));
	}

	public void loadItemExtras(ContentStruct temp, ContentViewHolder vh) {
		loadThumbsUp(temp, vh);
		loadCommentCount(temp, vh);
	}

	public void loadThumbsUp(ContentStruct temp, ContentViewHolder vh){
		VoteApi.getInstance().getThumbsUpStatus(new ThumbsUpCallback(this, temp, vh), temp.getCatid(),temp.getId(), UserSession.getAuth(),ScreenUtil2.getDeviceId(context),switchType);
	}

	/**
	 * Sends all batched likes as one vote of type 1 with the pending count, then clears the count.
	 */
	void submitLikes(ContentStruct temp) {
		submitLike(temp, 1, pendingLikeCount);
		pendingLikeCount = 0;
	}
	
	public void checkStruct(ContentStruct temp) {
		if(!ObjectUtils.isNotEmpty(temp)){
			return;
		}
	}

	// Shows each bound row's like state again (the rows are not rebound, so a playing video goes on).
	final void refreshContentState() {
		RecyclerView rv = listView.getRecyclerView();
		for (int i = 0; i < rv.getChildCount(); i++) {
			RecyclerView.ViewHolder holder = rv.getChildViewHolder(rv.getChildAt(i));
			if (holder instanceof ContentViewHolder) {
				((ContentViewHolder) holder).updateLikeState();
			}
		}
	}
	
	// Press-and-hold / repeated taps on the like button; likes are batched and sent on release
	public boolean onLikeTouch(RecyclerView.ViewHolder holder, View view, MotionEvent event, BubbleView heart, ContentStruct temp) {
		// On DOWN, a press more than 1000 ms after the last quick tap starts a new count; a sooner
		// one cancels playTimer and keeps counting. For example, a tap ending at 5150 followed by
		// a press at 5800 continues the batch. The bubble task then repeats every 300 ms while the
		// finger is down.
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if(likeLimitReached){
            	showStopLikeNotice();
    			return true;
    		}
            if (!likeActive && !likeHeld) {
                likeActive = true;
                likeHeld = true;
                if(ObjectUtils.isNotEmpty(pageTimer) && !likeTimerStarted){
					pageTimer.start();
					likeTimerStarted = true;
				}
            }
            lastDownTime = SystemClock.uptimeMillis();
            if (lastDownTime - doubleTapTime >= 1000) {
            	pendingLikeCount = 0;
            	doubleTapTime = 0;
            } else {
            	playTimer.cancel();
            }
            startBubbleTimer(holder, temp, heart);
            return true;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if(likeLimitReached){
    			return false;
    		}
			likeActive = false;
			lastUpTime = SystemClock.uptimeMillis();
            // A release within 200 ms of the press counts as a quick tap: its time is kept and
            // playTimer starts, leaving the likes unsent for now. A longer hold sends the batch at
            // once.
            if (lastUpTime - lastDownTime <= 200) {
				doubleTapTime = lastUpTime;
				lastUpTime = lastDownTime = 0;
				playTimer.start();
            } else {
            	if (likeHeld) {
					likeHeld = false;
				}
            	submitLikes(temp);
            }
			if (ObjectUtils.isNotEmpty(scheduler)) {
				scheduler.cancel();
			}
			// The equality test means the limit is set only when the count is exactly 10 at
			// release.
			if(10 == likeTapCount){
				likeLimitReached = true;
			}
			return false;
		default:
			break;
		}
		return false;
	}

	/**
	 * The item's own description is used if it is non-empty. Otherwise the description is the
	 * first non-empty paragraph of the content with HTML entities decoded, or an empty string if
	 * none is found.
	 */
	public void resolveDescription(ContentStruct temp) {
		if (temp.getDescription() != null
				&& !temp.getDescription().equals("")) {
			shareDescription = temp.getDescription();
		} else {
			String des = null;
			shareDescription = "";
			Matcher m1 = contentPattern.matcher(temp.getContent());
			while (m1.find()) {
				if (m1.group(1) != null
						&& m1.group(1).length() > 0) {
					des = SystemUtils
							.decodeHtmlEntities(m1
									.group(1));
					break;
				}
			}
			if (des != null && !des.equals("")) {
				shareDescription = des;
			}
		}
	}

	final void spawnBubble(RecyclerView.ViewHolder holder, ContentStruct temp, BubbleView cloud){
		if(ObjectUtils.isNotEmpty(cloud)){
            // Posting with a 0 delay runs the bubble on the bubble view's UI queue after the
            // current touch handling finishes.
            cloud.postDelayed(new BubbleRunnable(this, cloud, temp, holder), 0);
        }
	}

	/**
	 * Adds the item to favorites under the chosen CMS type, or sends a user who is not logged in
	 * to login with request code 18.
	 */
	void addToFavorites(final ContentStruct struct) {
		if(UserSession.isLogin()) {
			showLoading("");
            ApiRequests.getInstance().addFavorite(struct.getCatid(),struct.getId(), UserSession.getAuth(),cmsType,new PlayListFavAddCallback(this, struct));
		}else{
			ARouter.getInstance().build("/universal_user/Login").navigation((Activity) context, 18);
		}
	}

	@Override
	public void onReload() {
		refreshList();
	}

	/**
	 * Watches the system auto-rotate setting and re-runs updateRotationSensor whenever it changes.
	 * onResume registers it and onPause unregisters it.
	 */
	private class RotationObserver extends ContentObserver {
		ContentResolver mResolver;

		public RotationObserver(Handler handler) {
			super(handler);
			mResolver = getContentResolver();
		}

		public void register() {
			mResolver.registerContentObserver(Settings.System
							.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false,
					this);
		}

		public void unregister(){
			mResolver.unregisterContentObserver(this);
		}
		
		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			updateRotationSensor();
		}
	}
	
	private void startBubbleTimer(RecyclerView.ViewHolder holder, ContentStruct temp, BubbleView heart) {
		// Cancels the earlier scheduler so that only one like task runs at a time.
		if(scheduler != null){
			scheduler.cancel();
			scheduler = null;
		}
		scheduler = new DelayedTaskScheduler();
		pollTask = new PlayListLikeTimerTask(this, holder, temp, heart);
		scheduler.schedule(pollTask, 0, 300);
	}
	
	/**
	 * Sends the vote type as a string together with the like count, device id and switch type.
	 */
	private void submitLike(ContentStruct temp, int type, int count){
        VoteApi.getInstance().submitThumbsUp(new ThumbsUpCallback2(this, temp),UserSession.getAuth(), temp.getCatid(),temp.getId(), ScreenUtil2.getDeviceId(context), type+"",count, switchType);
	}
}
