/*
 * Handles the content detail response by storing the content on the activity and then driving the
 * page setup from it. The thumbs state of recent comments is set first. Then the official account
 * header, reward info, ad banner, first picture, body, topic or non-topic section, video, audio,
 * thumbs-up and related items are loaded in that order. The media view event and the visit
 * statistics are sent last. A network error, a null response or a non-zero code shows the loading
 * view's error state; the network error and the non-zero code also show a toast.
 */
package com.jalrirex.news.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.common.model.CommentStruct;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.SystemUtils;
import com.jalrirex.app.common.util.ThumbsStateChecker;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.news.R;
import com.jalrirex.protollib.model.MediaViewEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ContentCallback extends JsonCallback<SingleResult<ContentStruct>> {
	/**
	 * The activity whose fields this callback reads and fills; the callback keeps no other state.
	 */
	final TxtImgRefreshCopyActivity activity;

	ContentCallback(TxtImgRefreshCopyActivity act) {
		this.activity = act;
	}

	@Override
	public void onError(Call call, Exception e) {
		activity.loadingView.showError();
		ToastUtil.show(activity.context, "网络连接异常");
	}

	@Override
	public void onResponse(SingleResult<ContentStruct> response) {
		if (response == null) {
			activity.loadingView.showError();
			Logger.debug("--------->response==null");
			return;
		}
		if (response.getCode() == 0) {
			// A successful response with empty data returns without touching the loading view or
			// the activity's content.
			if (!ObjectUtils.isNotEmpty(response.getData()))
				return;
			// 处理评论点赞状态
			if (ObjectUtils.isNotEmpty(response.getData().getComment_recent_lists())) {
				// Each recent comment goes through ThumbsStateChecker and is written back at the
				// same index, so the list keeps its size and order.
				for (int i = 0; i < response.getData().getComment_recent_lists().size(); i++) {
					CommentStruct comment = response.getData().getComment_recent_lists().get(i);
					ThumbsStateChecker.handleThumbsState(comment);
					response.getData().getComment_recent_lists().set(i, comment);
				}
			}
			// Stored on the activity before the steps below, and every later step in this method
			// reads the content through activity.content.
			activity.content = response.getData();
			//设置订阅
			if (ObjectUtils.isNotEmpty(activity.content.getOfficialAccount())) {
				activity.loadFollowState();
				activity.accountLayout.setVisibility(View.VISIBLE);
				activity.followImage.setOnClickListener(activity);
				activity.catNameText.setText(activity.content.getOfficialAccount().getName());
			} else {
				activity.accountLayout.setVisibility(View.GONE);
			}
			//加载打赏信息
			activity.loadAppRight();

			// If the ad exists but has no thumb, the ad layout is hidden; if there is no ad at
			// all, the layout's visibility is left unchanged.
			if (ObjectUtils.isNotEmpty(activity.content.get_Ad_())){
				if (ObjectUtils.isNotEmpty(activity.content.get_Ad_().getThumb())){
					activity.adLayout.setVisibility(View.VISIBLE);
					ImageLoader2.getInstance().displayImageCached(activity.context,activity.usAdView,activity.content.get_Ad_().getThumb(),R.drawable.app_config_placeholder_img_1080x300);
				}else {
					activity.adLayout.setVisibility(View.GONE);
				}
			}
			// 多图展示
			if(ObjectUtils.isNotEmpty(activity.content.getPictureurls())) {
				activity.pictureLayout.setVisibility(View.VISIBLE);
				// The picture spans the screen width, and its height is (screen width minus the
				// dp20 offset) × 3 / 4 in integer math. For example, a 1080 px screen with a 60 px
				// offset gives 1020 × 3 / 4 = 765 px.
				activity.pictureImage.setLayoutParams(
						new RelativeLayout.LayoutParams(
								SystemUtils.getScreenWidth(activity.context),
								(ScreenUtil2.getScreenWidth(activity.context) -
										activity.getResources().getDimensionPixelOffset(R.dimen.dp20)) * 3 / 4));
				// Only the first picture URL is displayed; the gallery click listener is given
				// this callback, not the activity.
				ImageLoader2.getInstance().displayImageCached(activity.context, activity.pictureImage, activity.content.getPictureurls().get(
						0).getUrl(), R.drawable.app_config_placeholder_img_960x720);
				activity.pictureImage.setOnClickListener(new GalleryClickListener(this));
			}
			//填充数据
			activity.showContent();
			// An isTopic value of exactly "1" shows the topic view and loads its reviews; any
			// other value, including null, shows the non-topic view.
			if ("1".equals(activity.content.getIsTopic())) {//专题内容
				activity.topicView.setVisibility(View.VISIBLE);
				activity.loadReviews();
			} else {
				activity.notTopicView.setVisibility(View.VISIBLE);
			}

			// Video is set up with initVideo before playVideo receives the content; audio likewise
			// runs initAudioViews before initHeaderAudio.
			if (activity.content.hasVideoUrl()) {
				activity.initVideo();
				activity.playVideo(activity.content);
			}

			if (ObjectUtils.isNotEmpty(activity.content.getAudiourl())){
				Logger.debug("audiourl=="+activity.content.getAudiourl());
				activity.initAudioViews();
				activity.initHeaderAudio();
			}

			//加载点赞
			activity.loadThumbsUp();
			// Related items are loaded only when allow_relation is exactly "1".
			if ("1".equals(activity.content.getAllow_relation())) {
				activity.loadRelations();
			}

			TxtImgRefreshCopyActivity.callShowListenEntry(activity, activity.content);

			//mediaview引流统计
			MediaViewEventBean viewEventBean = new MediaViewEventBean();
			viewEventBean.setCat_id(activity.content.getCatid());
			viewEventBean.setContent_id(activity.content.getId());
			viewEventBean.setTitle(activity.content.getTitle());
			viewEventBean.setChannel(activity.content.getCopyfrom());
			viewEventBean.setIs_push(activity.pushFlag);
			viewEventBean.setType("content");
			viewEventBean.setDuration("0");
			// Segmentation is a JSON string with the official account's id, name and type, or an
			// empty string when there is no account. A JSONException during put is printed, and
			// the partly filled object is still sent.
			if (ObjectUtils.isNotEmpty(activity.content.getOfficialAccount())) {
				JSONObject object = new JSONObject();
				try {
					object.put("official_id", activity.content.getOfficialAccount().getOfficial_id());
					object.put("official_name", activity.content.getOfficialAccount().getName());
					object.put("official_type", activity.content.getOfficialAccount().getOfficial_type());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				viewEventBean.setSegmentation(object.toString());
			} else {
				viewEventBean.setSegmentation("");
			}
			MATool.getInstance().sendMeidaView(activity.context, activity.pageName, viewEventBean, 1);
			// Both visit logs sit inside one try, so an exception in the first skips the second
			// and is printed rather than thrown.
			try {
				// 统计
				StatisticsTool.logNewsVisit(UserSession.getUserId(),activity.content.getId(), activity.content.getTitle(), "", "0",activity.content.getCatid(),  0,"4");
				StatisticsTool.logPageVisit(UserSession.getUserId(),activity.content.getId(), activity.content.getTitle(), 0, 1, 0, "0",  "4", "", activity.content.getCatid());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A non-zero code shows the error state and a toast with the server's message.
			activity.loadingView.showError();
			ToastUtil.show(activity.context, response.getMessage());
		}
	}
}
