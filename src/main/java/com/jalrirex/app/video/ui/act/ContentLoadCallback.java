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
    final VideoZBActivity activity;

    ContentLoadCallback(VideoZBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SingleResult<ContentStruct> response) {
        // Loading is dismissed first on every response path, including the null and error paths.
        activity.dismissLoading();

        // A null response returns early, so afterContentLoaded is not called on this path.
        if (response == null) {
            activity.loadingView.showError();
            Logger.debug("--------->responcom_lvse==null");
            return;
        }

        if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                activity.loadingView.hide();
                activity.content = response.getData();
                // content must be assigned before parseDescription and every later step, because
                // they all read activity.content.
                activity.parseDescription(activity.content.getContent());

                // Show HF banner only when not relive and both URL and bill content exist
                boolean showHfBanner = !activity.relive
                        && ObjectUtils.isNotEmpty(activity.content.getAndroid_hf_url())
                        && ObjectUtils.isNotEmpty(activity.content.getBillcontent());
                
                if (showHfBanner) {
                    activity.hfBannerView.setVisibility(View.VISIBLE);
                } else {
                    activity.hfBannerView.setVisibility(View.GONE);
                }
                activity.updateContentViews();
                // commentSystem is copied before loadComments runs below.
                activity.commentSystem = activity.content.getUse_comment_system();
                // Only "1" enables comments. Any other value, including null, disables both
                // comments and load-more.
                if (!"1".equals(activity.content.getAllow_comment())) {
                    activity.commentListView.setCommentEnable(false);
                    activity.refreshLayout.setLoadMoreEnable(false);
                } else {
                    activity.commentListView.setCommentEnable(true);
                    activity.refreshLayout.setLoadMoreEnable(true);
                    activity.loadComments();
                }

                // Setup like view
                if (activity.content.getIslike() == 1) {
                    activity.likeView.setVisibility(View.VISIBLE);
                } else {
                    activity.likeView.setVisibility(View.GONE);
                }

                // Clears the browse notice before setupFloatView runs.
                NoticeToast.clearNotice(activity.context, "float_type_browse");
                activity.setupFloatView();
                
                // Only "event" content uses the live-event layout. Every other value takes the VOD
                // branch.
                if ("event".equals(activity.content.getTvorfm())) {
                    // Event live
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ScreenUtil2.getScreenWidth(activity.context),
                            ScreenUtil2.getScreenWidth(activity.context) * 32 / 71
                    );
                    // Height is width * 32 / 71 in integer math. For example, a width of 1080 px
                    // gives 486 px.
                    activity.playerContainer.setLayoutParams(params);
                    
                    // Show live cover initially
                    activity.liveCover.setVisibility(View.VISIBLE);
                    // The cover and status icon start visible with the player hidden. The HF
                    // banner is hidden here even when showHfBanner was true. The live-status
                    // branches below decide what is shown next.
                    activity.liveStatusIcon.setVisibility(View.VISIBLE);
                    activity.videoView.setVisibility(View.GONE);
                    activity.hfBannerView.setVisibility(View.GONE);
                    
                    // Load live cover thumbnail
                    activity.loadThumbnail(activity.content.getThumb_mob());
                    
                    // Check live status
                    if ("1".equals(activity.content.getLive_status())) {
                        // Pre-live
                        activity.videoContainer.setLayoutParams(params);
                        activity.endLayout.setVisibility(View.GONE);
                        activity.countdownLayout.setVisibility(View.VISIBLE);
                        // start_time and nowtime are in seconds. Multiplying by 1000L gives
                        // milliseconds as a long, so large values do not overflow int.
                        activity.countdownText.setText("直播时间：" + DateUtil.format(activity.content.getStart_time() * 1000L, "yyyy-MM-dd HH:mm"));
                        // The countdown uses server time, not the device clock. For example, start
                        // 1000 s and now 940 s gives 60000 ms.
                        activity.countdownMillis = activity.content.getStart_time() * 1000L - activity.content.getNowtime() * 1000L;
                        activity.countdownTimeView.setVisibility(View.VISIBLE);
                        // The task is scheduled with delay 0 and period 1000.
                        activity.countdownExecutor.schedule(activity.countdownTask, 0, 1000);
                        activity.liveStatusIcon.setImageResource(R.drawable.cf_icon_foreshow1);
                    } else if ("2".equals(activity.content.getLive_status())) {
                        // Live
                        if (activity.floatDismissed) {
                            activity.cancelCountdown();
                        }
                        activity.liveCover.setVisibility(View.GONE);
                        // playbackSuspended blocks both the layout reset and the start of
                        // playback.
                        if (!activity.playbackSuspended) {
                            activity.videoContainer.setLayoutParams(activity.defaultLayoutParams);
                            activity.startPlayback();
                        }
                        activity.liveStatusIcon.setImageResource(R.drawable.cf_icon_line);
                    } else if ("3".equals(activity.content.getLive_status())) {
                        // Post-live
                        activity.videoContainer.setLayoutParams(params);
                        // Post-live keeps the event aspect ratio and shows the end layout instead
                        // of the countdown.
                        activity.endLayout.setVisibility(View.VISIBLE);
                        activity.countdownLayout.setVisibility(View.GONE);
                        activity.liveStatusIcon.setImageResource(R.drawable.cf_icon_end);
                    } else if ("4".equals(activity.content.getLive_status())) {
                        // Playback
                        if (activity.floatDismissed) {
                            activity.cancelCountdown();
                        }
                        // Replay uses the default layout, not the event aspect ratio.
                        activity.videoContainer.setLayoutParams(activity.defaultLayoutParams);
                        activity.endLayout.setVisibility(View.VISIBLE);
                        activity.countdownLayout.setVisibility(View.GONE);
                        activity.liveStatusIcon.setImageResource(R.drawable.cf_icon_replay);
                        
                        // Handle playback video
                        if (ObjectUtils.isNotEmpty(activity.content.getVideourl()) || 
                            ObjectUtils.isNotEmpty(activity.content.getVideourl_fhd()) ||
                            ObjectUtils.isNotEmpty(activity.content.getVideourl_hd()) ||
                            ObjectUtils.isNotEmpty(activity.content.getVideourl_low())) {
                            // playMode 1 is set only when at least one of the four video URLs
                            // exists. Otherwise the cover set visible above stays shown.
                            activity.playMode = 1;
                            activity.liveCover.setVisibility(View.GONE);
                            if (!activity.playbackSuspended) {
                                activity.startPlayback();
                            }
                        }
                    }
                } else {
                    // VOD
                    activity.liveCover.setVisibility(View.GONE);
                    activity.liveStatusIcon.setVisibility(View.GONE);
                    // For VOD, both countdown cancellation and playback are skipped while playback
                    // is suspended.
                    if (!activity.playbackSuspended) {
                        if (activity.floatDismissed) {
                            activity.cancelCountdown();
                        }
                        activity.startPlayback();
                    }
                }
                
                // Statistics
                MediaViewEventBean model = new MediaViewEventBean();
                model.setCat_id(activity.content.getCatid());
                model.setContent_id(activity.content.getId());
                model.setTitle(activity.content.getTitle());
                model.setChannel(activity.content.getCopyfrom());
                model.setIs_push(activity.pushFlag);
                // The type depends only on relive, not on whether the content is an event or VOD.
                if (activity.relive) {
                    model.setType("tv_relive");
                } else {
                    model.setType("tv_live");
                }
                model.setDuration("0");
                model.setSegmentation("");
                MATool.getInstance().sendMeidaView(activity.context, activity.pageName, model, 1);
                
                // Statistics
                try {
                    // Statistics failures are caught and printed so they cannot stop
                    // afterContentLoaded from running.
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
                    e.printStackTrace();
                }
            } else {
                // Code 0 with empty data is treated as an error.
                activity.loadingView.showError();
                ToastUtil.show(activity.context, "没有数据");
            }
        } else {
            activity.loadingView.showError();
            ToastUtil.show(activity.context, "" + response.getMessage());
        }
        
        // Runs after success and after both error branches, but not after a null response or
        // onError.
        activity.afterContentLoaded();
    }

    @Override
    public void onError(Call call, Exception e) {
        // A request failure follows the same path as a null response: dismiss loading, show the
        // error view, and skip afterContentLoaded.
        activity.dismissLoading();
        activity.loadingView.showError();
        ToastUtil.show(activity.context, "获取数据失败");
    }
}
