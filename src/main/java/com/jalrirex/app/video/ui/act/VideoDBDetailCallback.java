/*
 * Applies the detail reply for a video page to VideoDBActivity. On success it stores the content,
 * sets up the header, like button, playback, related list and comments from its fields, then sends
 * a media-view event and visit statistics. Series content goes through updateSeriesList and
 * requestSeriesUrl, while a single video takes its quality URLs and starts playing here. Null
 * replies, non-zero codes, empty data and network errors all end in the loading view's error
 * state.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.Nowcat;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.video.R;
import com.jalrirex.protollib.model.MediaViewEventBean;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class VideoDBDetailCallback extends JsonCallback<SingleResult<ContentStruct>> {

    final VideoDBActivity activity;

    VideoDBDetailCallback(VideoDBActivity videoDBActivity) {
        this.activity = videoDBActivity;
    }

    /**
     * Network failures show the error state plus the shared HTTP error text.
     */
    @Override
    public void onError(Call call, Exception e) {
        this.activity.dismissLoading();
        this.activity.loadingView.showError();
        ToastUtil.show(this.activity.context, this.activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<ContentStruct> response) {
        this.activity.dismissLoading();
        // A null response gets the error state without a toast.
        if (response == null) {
            this.activity.loadingView.showError();
            return;
        }
        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                this.activity.loadingView.hide();
                this.activity.currentContent = response.getData();
                // DLNA casting is enabled only when the jump, category id and content id are all
                // present.
                if (ObjectUtils.isNotEmpty(this.activity.currentContent) && ObjectUtils.isNotEmpty(this.activity.currentContent.getJump()) && ObjectUtils.isNotEmpty(this.activity.currentContent.getCatid()) && ObjectUtils.isNotEmpty(this.activity.currentContent.getId())) {
                    this.activity.videoView.setDlnaEnable(true);
                }
                this.activity.parseDescription(this.activity.currentContent.getContent());
                // The notice keyed "float_type_browse" is cleared once the detail has loaded.
                NoticeToast.clearNotice(this.activity.context, "float_type_browse");
                this.activity.requestThumbsUpStatus();
                Nowcat nowcat = this.activity.currentContent.getNowcat();
                // Without a Nowcat the top container is hidden and no follow status is fetched.
                if (nowcat != null) {
                    this.activity.followId = nowcat.getCatid();
                    // The column image gets all four corners rounded with radius 30 and margin 0,
                    // over a transparent placeholder.
                    ImageLoader2.getInstance().displayRoundedCorners(this.activity.context, this.activity.imageTitle, nowcat.getImage(), R.drawable.common_bg_transparent, new RoundedCornersTransformation(this.activity.context, 30, 0, RoundedCornersTransformation.CornerType.ALL));
                    this.activity.lanmuTitle.setText(nowcat.getCatname());
                    this.activity.fetchFollowStatus();
                } else {
                    this.activity.topContainer.setVisibility(View.GONE);
                }
                // Only islike == 1 shows the like button; any other value hides it.
                if (this.activity.currentContent.getIslike() == 1) {
                    this.activity.likeView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.likeView.setVisibility(View.GONE);
                }
                // A non-empty series list switches to episode mode: the related list and show-more
                // are hidden and recordPosition restarts at 0.
                if (ObjectUtils.isNotEmpty(this.activity.currentContent.getSeries_list()) && this.activity.currentContent.getSeries_list().size() > 0) {
                    this.activity.updateSeriesList();
                    this.activity.requestSeriesUrl();
                    this.activity.relativeListView.setVisibility(View.GONE);
                    this.activity.showMoreLayout.setVisibility(View.GONE);
                    this.activity.recordPosition = 0L;
                } else {
                    // Single videos take five quality URLs; videoUrl and sdUrl both receive
                    // the plain videourl.
                    this.activity.videoUrl = this.activity.currentContent.getVideourl();
                    this.activity.udUrl = this.activity.currentContent.getVideourl_fhd();
                    this.activity.hdUrl = this.activity.currentContent.getVideourl_hd();
                    this.activity.sdUrl = this.activity.currentContent.getVideourl();
                    this.activity.ldUrl = this.activity.currentContent.getVideourl_low();
                    // DLNA is started before local playback only when floatDismissed is set.
                    if (this.activity.floatDismissed) {
                        this.activity.startDlna();
                    }
                    this.activity.startVideoPlayback();
                    // Related videos load only when allow_relation is the string "1"; any other
                    // value, null included, skips them.
                    if ("1".equals(this.activity.currentContent.getAllow_relation())) {
                        this.activity.loadRelatedIfNeeded();
                    }
                }
                // Runs for both series and single videos, after the playback branch.
                this.activity.updateContentView();
                // Comments follow the same "1" rule: enabled means the comment button, load-more
                // and a first comment load; otherwise both are disabled and nothing is fetched.
                if ("1".equals(this.activity.currentContent.getAllow_comment())) {
                    this.activity.bottomView.setCommentEnable(true);
                    this.activity.refreshLayout.setLoadMoreEnable(true);
                    this.activity.loadComments();
                } else {
                    this.activity.bottomView.setCommentEnable(false);
                    this.activity.refreshLayout.setLoadMoreEnable(false);
                }
                this.activity.sourceTag = this.activity.currentContent.getUse_comment_system();
                // The media-view event always uses type "video" and duration "0"; is_push comes
                // from the activity's pushFlag.
                MediaViewEventBean bean = new MediaViewEventBean();
                bean.setCat_id(this.activity.currentContent.getCatid());
                bean.setContent_id(this.activity.currentContent.getId());
                bean.setTitle(this.activity.currentContent.getTitle());
                bean.setChannel(this.activity.currentContent.getCopyfrom());
                bean.setIs_push(this.activity.pushFlag);
                bean.setType("video");
                bean.setDuration("0");
                // With an official account the segmentation is a JSON object of its id, name and
                // type, sent even if a put fails part way; without one it is an empty string.
                if (ObjectUtils.isNotEmpty(this.activity.currentContent.getOfficialAccount())) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("official_id", this.activity.currentContent.getOfficialAccount().getOfficial_id());
                        obj.put("official_name", this.activity.currentContent.getOfficialAccount().getName());
                        obj.put("official_type", this.activity.currentContent.getOfficialAccount().getOfficial_type());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    bean.setSegmentation(obj.toString());
                } else {
                    bean.setSegmentation("");
                }
                MATool.getInstance().sendMeidaView(this.activity.context, this.activity.pageName, bean, 1);
                // Statistics failures are caught so they cannot undo the page setup above.
                try {
                    StatisticsTool.logNewsVisit(UserSession.getUserId(), this.activity.currentContent.getId(), this.activity.currentContent.getTitle(), "", "0", this.activity.currentContent.getCatid(), 0, "0");
                    StatisticsTool.logPageVisit(UserSession.getUserId(), this.activity.currentContent.getId(), this.activity.currentContent.getTitle(), 0, 1, 0, "0", "0", "", this.activity.currentContent.getCatid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Code 0 with empty data gets the error state and a fixed no-data toast.
            this.activity.loadingView.showError();
            ToastUtil.show(this.activity.context, "没有数据");
            return;
        }
        // Non-zero codes show the server's message.
        this.activity.loadingView.showError();
        ToastUtil.show(this.activity.context, "" + response.getMessage());
    }
}
