/*
 * Reacts to a progress pick in the audio report view by asking the playback service to play the
 * chosen item, or resumes playback if the host activity is paused. It reads and writes the host's
 * pause flag, page list, current index and pending-switch flag directly.
 */
package com.jalrirex.audioreport.activity;

import android.content.Intent;
import android.view.View;

import com.jalrirex.app.audioplayer.service.AudioPlayService;
import com.jalrirex.audioreport.view.AudioReportView;
import com.jalrirex.audioreport.view.BaseAudioReportView;
import core.util.base.Logger;

class AudioItemClickListener implements AudioReportView.ProgressListener {


    final AudioReportActivity activity;


    AudioItemClickListener(AudioReportActivity activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(int position) {
        if (!activity.isPaused) {
            // pendingSwitch is set before pausePlayback runs, and the service gets the new
            // position only through the "pos" extra of the broadcast sent below.
            activity.pendingSwitch = true;
            activity.pausePlayback();
            // Only the current page shows the loading state, and a page that is not a
            // BaseAudioReportView is skipped.
            View view = activity.pageViews.get(activity.currentIndex);
            if (view instanceof BaseAudioReportView) {
                Logger.debug("audio play loadingAudio");
                ((BaseAudioReportView) view).onLoading();
            }
            Intent intent = new Intent();
            intent.setAction(AudioPlayService.AUDIO_PLAY_ONE_ACTION);
            intent.putExtra("pos", position);
            activity.sendBroadcast(intent);
        } else {
            activity.resumePlayback();
        }
    }
}
