/*
 * Handles the JSON response for one content item on the audio page and fills AudioActivity from
 * it. The item is stored in the activity's content field. From there it sets the like state,
 * comment enabling, description, cover images, playback start, header and related content, then
 * records media-view and visit statistics. It works only through the activity's fields and
 * methods, so those views must exist before the request completes. onAfter hides the loading view,
 * and onError shows a generic network-error toast.
 */
package com.jalrirex.audio.ui.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.jalrirex.app.base.image.ImageLoader2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.common.util.drawable.CircleDrawable;
import com.jalrirex.audio.R;
import com.jalrirex.protollib.model.MediaViewEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class AudioContentCallback extends JsonCallback<SingleResult<ContentStruct>> {

    final AudioActivity activity;

    AudioContentCallback(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        activity.loadingView.hide();
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<ContentStruct> response) {
        // A null response is only logged, and nothing on the page changes.
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        // Code 0 means success; any other code shows the server's message as a toast.
        if (response.getCode() == 0) {

            // Empty data returns before the assignment, so content keeps its earlier value.
            if (!ObjectUtils.isNotEmpty(response.getData())) return;
            activity.content = response.getData();
            if (activity.content == null) return;

            // Thumbs-up data is requested as soon as content is set, before the views below are
            // filled.
            activity.requestThumbsUpData();

            // Only an islike value of 1 shows the like view; any other value hides it.
            if(activity.content.getIslike()==1){
                activity.likeView.setVisibility(View.VISIBLE);
            }else{
                activity.likeView.setVisibility(View.GONE);
            }
            // Comments are on only when allow_comment is exactly the string "1". In that case
            // load-more is enabled and the comment manager is set up, which LoadMoreHandler and
            // PullRefreshHandler later reach through commentManager.
            if (!"1".equals(activity.content.getAllow_comment())) {
                activity.bottomView.setCommentEnable(false);
                activity.refreshLayout.setLoadMoreEnable(false);
            } else {
                activity.bottomView.setCommentEnable(true);
                activity.refreshLayout.setLoadMoreEnable(true);
                activity.initCommentManager();
            }

            // A zero or negative like count leaves the like view's count unchanged.
            if (activity.content.getLike_count() > 0) {
                activity.likeView.setCount(activity.content.getLike_count());
            }

            activity.setDescriptionFromHtml(activity.content.getContent());
            // The record placeholder is decoded and wrapped as a circular drawable for the head
            // icon. The same thumbnail is then shown blurred as the background, with audio_bg
            // passed as its resource.
            Bitmap map=BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_config_placeholder_img_audio_record);
            CircleDrawable drawable=new CircleDrawable(map);
            ImageLoader2.getInstance().displayWithDrawable(activity.context,activity.headIcon,activity.content.getThumb(),drawable);
            ImageLoader2.getInstance().displayBlurred(activity.context, activity.bgImage,
                    activity.content.getThumb(), R.drawable.audio_bg);
            // When an audio URL is present, the play button is swapped for the progress bar and
            // command 1 goes to sendPlayCommand.
            if (ObjectUtils.isNotEmpty(activity.content.getAudiourl())) {
                activity.playButton.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.sendPlayCommand(1);
            }

            activity.setHeaderData();

            // Related content is reloaded only when allow_relation is the string "1".
            if ("1".equals(activity.content.getAllow_relation())) {
                activity.reloadContent();
            }

            // The media-view event is typed audio, with duration "0" and empty segmentation, and
            // carries the push flag and page name.
            MediaViewEventBean bean=new MediaViewEventBean();

            bean.setCat_id(activity.content.getCatid());
            bean.setContent_id(activity.content.getId());
            bean.setTitle(activity.content.getTitle());
            bean.setChannel(activity.content.getCopyfrom());
            bean.setIs_push(activity.pushFlag);
            bean.setType("audio");
            bean.setDuration("0");
            bean.setSegmentation("");

            MATool.getInstance().sendMeidaView(activity.context,activity.pageName,bean,1);

            // Statistics failures are caught and printed, so they cannot stop the page from
            // finishing its setup.
            try {
                StatisticsTool.logNewsVisit(UserSession.getUserId(), activity.content.getId(), activity.content.getTitle(), "", "0",activity.content.getCatid() , 0, "12");
                StatisticsTool.logPageVisit(UserSession.getUserId(), activity.content.getId(), activity.content.getTitle(), 0, 1, 0, "0", "12", "", activity.content.getCatid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(activity.context, response.getMessage());
        }

    }
}
