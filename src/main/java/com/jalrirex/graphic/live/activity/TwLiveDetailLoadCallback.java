/*
 * Handles the live detail response: it stores the record with its id and category on the screen,
 * reconciles the server time, forces portrait, then runs the setup steps for player, title,
 * notice, state, comments, UI, float ad, multi-camera, media view and history polling. A null
 * response, a non-zero code or empty data shows a toast and finishes the screen, while a network
 * error shows the error view and a toast.
 */
package com.jalrirex.graphic.live.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.graphic.live.R;

import android.content.pm.ActivityInfo;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * Callback for loading live detail.
 */
class TwLiveDetailLoadCallback extends JsonCallback<SingleResult<GraphicVideoLive>> {

    final TwLiveDetailActivity activity;

    TwLiveDetailLoadCallback(TwLiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Callbacks that arrive while the screen is finishing touch no views.
        if (activity.isFinishing()) return;
        activity.dismissLoading();
        activity.loadingView.showError();
        ToastUtil.show(activity.context, activity.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<GraphicVideoLive> response) {
        if (activity.isFinishing()) return;
        activity.dismissLoading();

        if (response == null) {
            ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
            activity.finish();
        } else if (response.getCode() == 0) {
            if (ObjectUtils.isNotEmpty(response.getData())) {
                activity.liveInfo = response.getData();
                activity.periodId = activity.liveInfo.getId();
                activity.programId = activity.liveInfo.getCate();

                // A server time already known from the refresh request wins over the record's own
                // time; otherwise the record's time seeds serverTime, where 0 means unknown.
                if (activity.serverTime != 0L) {
                    activity.liveInfo.setTime(activity.serverTime);
                } else {
                    activity.serverTime = activity.liveInfo.getTime();
                }

                activity.lastPlayTime = activity.liveInfo.getUpdatetime();

                // portraitMode is set before setupPlayer and the later steps, which run in this
                // order on the new liveInfo.
                activity.portraitMode = true;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                activity.setupPlayer();
                activity.setupTitle();
                activity.refreshNoticeState();
                activity.refreshLiveState();
                activity.setupComment();
                activity.refreshUi();
                activity.updateFloatAd();
                activity.setupMultiCamera();
                activity.sendMediaView();
                activity.startHistoryPollIfNeeded();
            } else {
                ToastUtil.show(activity.context, response.getMessage());
                activity.finish();
            }
        } else {
            ToastUtil.show(activity.context, response.getMessage());
            activity.finish();
        }
        activity.loadingView.hide();
    }
}
