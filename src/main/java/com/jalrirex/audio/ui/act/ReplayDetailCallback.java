/*
 * Turns the replay page's detail response into page state. On code 0 with data, the content is
 * stored on the activity first, and each later step reads it. Those steps set the like status and
 * like view, comment availability, share text, the cover and blurred background, the header, a
 * related list reload and a media view report. Other codes toast the server message, a network
 * error toasts the generic HTTP error, and onAfter hides the loading view.
 */
package com.jalrirex.audio.ui.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.drawable.CircleDrawable;
import com.jalrirex.audio.R;
import com.jalrirex.protollib.model.MediaViewEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 获取详情回调（回放页）
 */
class ReplayDetailCallback extends JsonCallback<SingleResult<ContentStruct>> {

    final AudioReplayActivity activity;

    ReplayDetailCallback(AudioReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // The hide lives in onAfter, so neither the early returns in onResponse nor onError need
        // their own hide call.
        activity.loadingView.hide();
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<ContentStruct> response) {
        // A null response or empty data returns silently, with no toast.
        if (response == null) {
            return;
        }
        if (response.getCode() == 0) {
            if (!ObjectUtils.isNotEmpty(response.getData())) {
                return;
            }
            // This must be assigned before loadLikeStatus and the steps below, because all of them
            // read activity.content.
            activity.content = response.getData();

            if (activity.content == null) {
                return;
            }

            activity.loadLikeStatus();
            // islike 1 shows the like view; any other value hides it.
            if (activity.content.getIslike() == 1) {
                activity.likeView.setVisibility(View.VISIBLE);
            } else {
                activity.likeView.setVisibility(View.GONE);
            }

            // allow_comment must be the string "1" to enable commenting. Null or any other value
            // disables the comment button and load more, and initComments is then never called.
            if (!"1".equals(activity.content.getAllow_comment())) {
                activity.bottomView.setCommentEnable(false);
                activity.refreshLayout.setLoadMoreEnable(false);
            } else {
                activity.bottomView.setCommentEnable(true);
                activity.refreshLayout.setLoadMoreEnable(true);
                activity.initComments();
            }

            // A zero or negative like count leaves the like view's current count unchanged.
            if (activity.content.getLike_count() > 0) {
                activity.likeView.setCount(activity.content.getLike_count());
            }
            activity.updateShareContent(activity.content.getContent());

            // 默认封面
            Bitmap placebg = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.app_config_placeholder_img_audio_record);
            // The decoded placeholder is wrapped in a CircleDrawable and passed as the head icon's
            // default drawable to displayWithDrawable.
            CircleDrawable defDraw = new CircleDrawable(placebg);
            //加载图片
            ImageLoader2.getInstance().displayWithDrawable(activity.context, activity.headIcon,
                    activity.content.getThumb(), defDraw);
            // The same thumb is shown blurred as the page background, with audio_bg passed as the
            // default resource.
            ImageLoader2.getInstance().displayBlurred(activity.context, activity.bgImage,
                    activity.content.getThumb(), R.drawable.audio_bg);

            // 显示基本信息
            activity.bindHeader();

            // 加载相关列表
            activity.reloadRelatedList();

            //上报媒资点播事件
            MediaViewEventBean eventBean = new MediaViewEventBean();
            // The media view event has type radio_relive, a fixed duration of "0" and an empty
            // segmentation. is_push takes pushFlag as stored on the activity.
            eventBean.setCat_id(activity.content.getCatid());
            eventBean.setContent_id(activity.content.getId());
            eventBean.setTitle(activity.content.getTitle());
            eventBean.setChannel(activity.content.getCopyfrom());
            eventBean.setIs_push(activity.pushFlag);
            eventBean.setType("radio_relive");
            eventBean.setDuration("0");
            eventBean.setSegmentation("");
            MATool.getInstance().sendMeidaView(
                    activity.context, activity.pageName, eventBean, 1);
        } else {
            // Non-zero codes show the server message and leave the activity content unchanged.
            ToastUtil.show(activity.context, response.getMessage());
        }
    }
}
