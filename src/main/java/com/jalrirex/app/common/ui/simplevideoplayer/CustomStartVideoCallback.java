/*
 * Finishes starting playback on a CustomJZVideoPlayer once the play-URL request returns. A reply
 * that is non-empty, has code 0 and has non-empty data sets the resume position, stores the URL
 * under the current key, and builds the texture surface. It then takes audio focus, keeps the
 * screen on, hands the data source to the shared media manager, and marks the player as preparing
 * and first floor. A failed request is logged and puts the player in its error state. A reply with
 * a non-zero code or empty data leaves the player as it was.
 */
package com.jalrirex.app.common.ui.simplevideoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.WindowManager;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.NewPlayUrl;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class CustomStartVideoCallback  extends JsonCallback<SingleResult<NewPlayUrl>> {

    final CustomJZVideoPlayer player;

    CustomStartVideoCallback(CustomJZVideoPlayer player) {
        this.player = player;
    }

    public void onError(Call call, Exception e) {
        Log.e("JZVD", "startVideo play url request failed [" + hashCode() + "] ", e);
        this.player.onStateError();
    }

    public void onResponse(SingleResult<NewPlayUrl> result) {
        if ((ObjectUtils.isNotEmpty(result)) &&
                (result.getCode() == 0) && (ObjectUtils.isNotEmpty(result.getData()))) {
            // The resume point comes from videoBean when present, otherwise playback starts
            // at 0.
            if (ObjectUtils.isNotEmpty(this.player.videoBean)) {
                this.player.seekToInAdvance = this.player.videoBean.getCurrentPostion();
            } else {
                this.player.seekToInAdvance = 0L;
            }
            String url = result.getData().getUrl();
            this.player.jzDataSource.urlsMap.put(this.player.jzDataSource.getCurrentKey(), url);
            Log.d("JZVD", "startVideo [" + hashCode() + "] ");
            this.player.initTextureView();
            this.player.addTextureView();
            AudioManager audioManager = (AudioManager) player.getContext().getSystemService(Context.AUDIO_SERVICE);
            // Focus is requested as a transient gain on the music stream, and Jzvd's shared
            // listener receives focus changes.
            audioManager.requestAudioFocus(Jzvd.onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            JZUtils.scanForActivity(player.getContext()).getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            JZMediaManager.setDataSource(player.jzDataSource);
            JZMediaManager.instance().positionInList = player.positionInList;
            player.onStatePreparing();
            JzvdMgr.setFirstFloor(player);
        }
    }
}
