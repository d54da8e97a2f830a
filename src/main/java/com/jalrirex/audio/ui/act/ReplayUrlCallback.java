/*
 * Receives the time-shift base URL for the replay screen, builds the play URL at offset 0, starts
 * the audio service with 1 and enables the seek bar.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class ReplayUrlCallback extends JsonCallback<SingleResult<NewPlayUrl>> {
    final AudioReplayActivity replayActivity;

    ReplayUrlCallback(AudioReplayActivity activity) {
        this.replayActivity = activity;
    }

    @Override
    public void onResponse(SingleResult<NewPlayUrl> response) {
        // A success needs code 0 and a non-empty URL; only then can the seek bar become enabled.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 &&
                ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getUrl())) {
            // The base URL is stored on the activity before the play URL is built at 0L.
            replayActivity.timeShiftBaseUrl = response.getData().getUrl();
            replayActivity.playUrl = replayActivity.buildPlayUrl(0L);
            replayActivity.startAudioService(1);
            replayActivity.seekBar.setEnabled(true);
        } else if (response != null) {
            // A failure with a server reply shows the server message as a long toast.
            ToastUtil.showToastLong(replayActivity.context, response.getMessage());
        }
    }

    /**
     * Network errors are ignored, leaving the seek bar in whatever state it was in.
     */
    @Override
    public void onError(Call call, Exception e) {
    }
}
