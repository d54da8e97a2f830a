/*
 * Applies the reply to the live content detail request to a VideoZBActivity. A null reply shows
 * the error view and returns; code 0 with data stores it as activity.content and then sets up
 * description, banner, titles, comments, like view, thumbs-up data and playback, followed by
 * statistics. Playback depends on tvorfm and, for event content, on live_status, and reads the
 * activity flags checked, floatDismissed and isReplay. afterContentLoaded runs after every
 * non-null reply, while network errors only show the error state.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;
import android.widget.RelativeLayout;

import core.util.base.DateUtil;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.StatisticsTool;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.app.video.R;
import com.jalrirex.protollib.model.MediaViewEventBean;
import com.jalrirex.protollib.util.MATool;

import okhttp3.Call;

/** HTTP callback for loading the live content detail. */
class ContentLoadCallback extends JsonCallback<SingleResult<ContentStruct>> {
    /**
     * Every view and flag touched below is a field of this activity.
     */
    final VideoZBActivity activity;

    ContentLoadCallback(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SingleResult<ContentStruct> response) {
        // Loading is dismissed first on every path, including the null reply.
        activity.dismissLoading();

        if (response == null) {
            activity.loadingView.showError();
            Logger.debug("--------->responcom_lvse==null");
            // The early return skips afterContentLoaded, which every other reply reaches.
            return;
        }

        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                // The loading view is hidden only when there is content to show.
                activity.loadingView.hide();
                activity.content = response.getData();
                // content must be assigned before updateDescription and every later step, because
                // they all read activity.content.
                activity.updateDescription(activity.content.getContent());

                // Show HF banner only when not a replay and both URL and bill content exist
                boolean showHfBanner = !activity.isReplay
                        && ObjectUtils.isNotEmpty(activity.content.getAndroid_hf_url())
                        && ObjectUtils.isNotEmpty(activity.content.getBillcontent());
                
                // Event content later hides the banner again, whatever this decision was.
                if (showHfBanner) {
                    activity.zbHfText.setVisibility(View.VISIBLE);
                } else {
                    activity.zbHfText.setVisibility(View.GONE);
                }
                activity.updateTitles();
                // The comment system becomes sourceType before setupComment runs below.
                activity.sourceType = activity.content.getUse_comment_system();
                // Only the exact string "1" enables comments; null or any other value disables
                // both the comment input and loading more of the list.
                if (!"1".equals(activity.content.getAllow_comment())) {
                    activity.bottomView.setCommentEnable(false);
                    activity.listFrame.setLoadMoreEnable(false);
                } else {
                    activity.bottomView.setCommentEnable(true);
                    activity.listFrame.setLoadMoreEnable(true);
                    activity.setupComment();
                }

                // Setup like view
                if (activity.content.getIslike() == 1) {
                    // Only islike 1 shows the like view; any other number hides it.
                    activity.likeView.setVisibility(View.VISIBLE);
                } else {
                    activity.likeView.setVisibility(View.GONE);
                }

                // Clears the browse notice before loadThumbsUpData runs.
                NoticeToast.clearNotice(activity.context, "float_type_browse");
                activity.loadThumbsUpData();
                
                // "event".equals is null-safe, so a missing tvorfm takes the VOD branch.
                if ("event".equals(activity.content.getTvorfm())) {
                    // Event live
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ScreenUtil2.getScreenWidth(activity.context),
                            ScreenUtil2.getScreenWidth(activity.context) * 32 / 71
                    );
                    // Cover height is width times 32 over 71 in integer math, e.g. a 1080 px
                    // screen gives 1080*32/71 = 486 px.
                    activity.liveLayout.setLayoutParams(params);
                    
                    // Show live cover initially
                    activity.liveLayout.setVisibility(View.VISIBLE);
                    // The cover stays visible unless a later branch hides it, so a live_status
                    // other than the four handled strings leaves it shown with panelContainer
                    // unchanged.
                    activity.eventLiveImg.setVisibility(View.VISIBLE);
                    activity.videoView.setVisibility(View.GONE);
                    activity.zbHfText.setVisibility(View.GONE);
                    
                    // Load live cover thumbnail
                    activity.loadBitmap(activity.content.getThumb_mob());
                    
                    // Check live status
                    if ("1".equals(activity.content.getLive_status())) {
                        // Pre-live
                        activity.panelContainer.setLayoutParams(params);
                        // Pre-live uses the cover size for the panel, shows the not-started layout
                        // with the start time, and starts a countdown.
                        activity.liveOverText.setVisibility(View.GONE);
                        activity.notStartLayout.setVisibility(View.VISIBLE);
                        // Start time is multiplied by 1000L before formatting, so the product is
                        // computed as a long.
                        activity.liveTimeText.setText("直播时间：" + DateUtil.format(activity.content.getStart_time() * 1000L, "yyyy-MM-dd HH:mm"));
                        // Remaining time is start minus the server's now, both scaled by 1000;
                        // e.g. start 1000 and now 940 give 60000.
                        activity.remainingMillis = activity.content.getStart_time() * 1000L - activity.content.getNowtime() * 1000L;
                        activity.countdownText.setVisibility(View.VISIBLE);
                        // The task runs at once and then every 1000 ms; a java.util.Timer accepts
                        // a given TimerTask only once, so this relies on recordingTask not having
                        // been scheduled before.
                        activity.timer.schedule(activity.recordingTask, 0, 1000);
                        activity.eventLiveImg.setImageResource(R.drawable.cf_icon_foreshow1);
                    } else if ("2".equals(activity.content.getLive_status())) {
                        // Live
                        if (activity.floatDismissed) {
                            // Casting starts whenever floatDismissed is set, even when checked
                            // blocks local playback below.
                            activity.startDlnaPlayback();
                        }
                        activity.liveLayout.setVisibility(View.GONE);
                        // checked blocks both the layout reset and the start of
                        // playback.
                        if (!activity.checked) {
                            // portraitParams replaces the cover-sized params only when local
                            // playback will start.
                            activity.panelContainer.setLayoutParams(activity.portraitParams);
                            activity.startPlayback();
                        }
                        activity.eventLiveImg.setImageResource(R.drawable.cf_icon_line);
                    } else if ("3".equals(activity.content.getLive_status())) {
                        // Post-live
                        activity.panelContainer.setLayoutParams(params);
                        activity.liveOverText.setVisibility(View.VISIBLE);
                        activity.notStartLayout.setVisibility(View.GONE);
                        // Ended content starts no playback; it keeps the cover with the end text
                        // and image.
                        activity.eventLiveImg.setImageResource(R.drawable.cf_icon_end);
                    } else if ("4".equals(activity.content.getLive_status())) {
                        // Playback
                        if (activity.floatDismissed) {
                            activity.startDlnaPlayback();
                        }
                        // Unlike the live case, playback takes the portrait layout even when
                        // checked is set.
                        activity.panelContainer.setLayoutParams(activity.portraitParams);
                        activity.liveOverText.setVisibility(View.VISIBLE);
                        activity.notStartLayout.setVisibility(View.GONE);
                        activity.eventLiveImg.setImageResource(R.drawable.cf_icon_replay);
                        
                        // Handle playback video
                        if (ObjectUtils.isNotEmpty(activity.content.getVideourl()) || 
                            ObjectUtils.isNotEmpty(activity.content.getVideourl_fhd()) ||
                            ObjectUtils.isNotEmpty(activity.content.getVideourl_hd()) ||
                            ObjectUtils.isNotEmpty(activity.content.getVideourl_low())) {
                            // videoType 1 (on demand) is set only when at least one of the four video URLs
                            // exists. Otherwise the cover set visible above stays shown.
                            activity.videoType = 1;
                            activity.liveLayout.setVisibility(View.GONE);
                            if (!activity.checked) {
                                activity.startPlayback();
                            }
                        }
                    }
                } else {
                    // VOD
                    activity.liveLayout.setVisibility(View.GONE);
                    // VOD never shows the event cover or its image.
                    activity.eventLiveImg.setVisibility(View.GONE);
                    // For VOD, both the cast start and playback are skipped while playback
                    // is suspended.
                    if (!activity.checked) {
                        if (activity.floatDismissed) {
                            activity.startDlnaPlayback();
                        }
                        // startPlayback follows any cast start, inside the same checked test.
                        activity.startPlayback();
                    }
                }
                
                // Statistics
                MediaViewEventBean model = new MediaViewEventBean();
                // Media-view statistics are sent on every successful load, whether or not playback
                // started.
                model.setCat_id(activity.content.getCatid());
                model.setContent_id(activity.content.getId());
                model.setTitle(activity.content.getTitle());
                model.setChannel(activity.content.getCopyfrom());
                model.setIs_push(activity.pushFlag);
                // The type depends only on isReplay, not on whether the content is an event or VOD.
                if (activity.isReplay) {
                    model.setType("tv_relive");
                } else {
                    model.setType("tv_live");
                }
                // Duration is always "0" and segmentation empty at load time.
                model.setDuration("0");
                model.setSegmentation("");
                MATool.getInstance().sendMeidaView(activity.context, activity.pageName, model, 1);
                
                // Statistics
                try {
                    // Both log calls share one try, so an exception in the first skips the second,
                    // and neither failure stops afterContentLoaded.
                    StatisticsTool.logNewsVisit(
                        UserSession.getUserId(),
                        activity.content.getId(),
                        activity.content.getTitle(),
                        "",
                        "0",
                        activity.content.getCatid(),
                        0,
                        "3"
                    );
                    // The page visit is logged with the same user, id, title and category as the
                    // news visit.
                    StatisticsTool.logPageVisit(
                        UserSession.getUserId(),
                        activity.content.getId(),
                        activity.content.getTitle(),
                        0,
                        1,
                        0,
                        "0",
                        "3",
                        "",
                        activity.content.getCatid()
                    );
                } catch (Exception e) {
                    // Only the stack trace is printed; the method goes on to afterContentLoaded.
                    e.printStackTrace();
                }
            } else {
                // Code 0 with empty data is treated as an error too.
                activity.loadingView.showError();
                ToastUtil.show(activity.context, "没有数据");
            }
        } else {
            activity.loadingView.showError();
            // Concatenating with "" turns a null message into the text "null".
            ToastUtil.show(activity.context, "" + response.getMessage());
        }
        
        // Reached for success, empty data and non-zero codes alike.
        activity.afterContentLoaded();
    }

    @Override
    public void onError(Call call, Exception e) {
        // Network failures never call afterContentLoaded.
        activity.dismissLoading();
        activity.loadingView.showError();
        ToastUtil.show(activity.context, "获取数据失败");
    }
}
