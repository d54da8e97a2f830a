/*
 * Handles the content list's playback callbacks for the auto-play view, saving the previous
 * video's position to the channel record store and keeping the shared paused flag. onPrepared
 * clears paused and onVideoEnd sets it. onVideoStart saves a position only while paused is false,
 * so nothing is saved between an end and the next prepare. Both start and end finish by releasing
 * the owner's video.
 */
package com.jalrirex.app.common.ui.view;

import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.contentlistview.VideoViewHolder2;

import core.util.base.Logger;

/**
 * 更新播放时间等
 */
class AutoPlayVideoStateListener implements ContentListView.OnVideoPlaybackListener {
    final AutoPlayContentListView autoPlayView;

    AutoPlayVideoStateListener(AutoPlayContentListView autoPlayView){
        this.autoPlayView = autoPlayView;
    }

    @Override
    public void onVideoStart(RecyclerView.ViewHolder viewHolder) {
        Logger.debug("onCompletion");
        //把上一次播放的视频进度记录
        if (!autoPlayView.paused) {
            try {
                String catId = ((VideoViewHolder2) viewHolder).getContent().getCatid();
                String conId = ((VideoViewHolder2) viewHolder).getContent().getId();
                long pos = JZMediaManager.getCurrentPosition();
                Logger.debug("播放进度 ： " + pos);
                // Works as an upsert keyed on the category and content id pair: an existing row
                // gets its record column updated, otherwise a new row is inserted. Any exception,
                // such as a holder that is not a VideoViewHolder2, is printed, and the release
                // below still runs.
                if (ChannelRecordManager.getInstance(autoPlayView.context).hasChannel("catID=? and conID=?",
                        new String[]{catId, conId})) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("record", pos);
                    ChannelRecordManager.getInstance(autoPlayView.context).updateRecord(contentValues, "catID=? and conID=?",
                            new String[]{catId, conId});
                } else {
                    ChannelRecordManager.getInstance(autoPlayView.context).insertRecord(catId, conId, pos);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        autoPlayView.releaseVideo();
    }

    @Override
    public void onVideoEnd(RecyclerView.ViewHolder viewHolder) {
        // Paused is set first so that an onVideoStart arriving before the next prepare saves
        // nothing. Then the owner's video is released, the holder shows its player again, every
        // video is released, and auto-play looks for the next candidate.
        autoPlayView.paused = true;
        //手动播放结束，释放资源，播放下一条
        autoPlayView.releaseVideo();
        ((VideoViewHolder2) viewHolder).showPlayer();
        Jzvd.releaseAllVideos();
        autoPlayView.tryAutoPlay();

        Logger.debug("onAutoCompletion");
    }

    @Override
    public void onPrepared() {
        Logger.debug("onPrepared");
        autoPlayView.paused = false;
    }

    @Override
    public void onVideoProgress(RecyclerView.ViewHolder viewHolder, int progress, int bufferProgress) {
        Logger.debug("onError");

    }
}
