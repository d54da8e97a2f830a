/*
 * Reacts to playback events from the home aggregation list's video rows and uses host.dataLoaded
 * as a shared flag: onPrepared clears it and onVideoEnd sets it. When a video starts and the flag
 * is clear, the current playback position is saved under its category and content ids before
 * stopPlay runs. When a video ends, playback stops, the row is reset by holder type, all videos
 * are released and autoPlayOnScroll continues.
 */
package com.jalrirex.main.ui.view;

import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.contentlistview.MultiLiveGatherHolder;
import com.jalrirex.app.common.ui.view.contentlistview.VideoViewHolder;

import core.util.base.Logger;

class HomeAggregationVideoListener implements ContentListView.OnVideoPlaybackListener {
    final HomeAggregationView host;

    HomeAggregationVideoListener(HomeAggregationView homeAggregationView) {
        host = homeAggregationView;
    }

    @Override
    public void onPrepared() {
        Logger.debug("onPrepared");
        host.dataLoaded = false;
    }

    @Override
    public void onVideoProgress(RecyclerView.ViewHolder holder, int progress, int duration) {
        Logger.debug("onError");

    }

    @Override
    public void onVideoStart(RecyclerView.ViewHolder holder) {
        Logger.debug("onCompletion");
        //存储播放进度，当不自动播放时
        if (!host.dataLoaded) try {
            if (holder instanceof VideoViewHolder) {
                String cid = ((VideoViewHolder) holder).getContent().getCatid();
                String id = ((VideoViewHolder) holder).getContent().getId();
                long record = JZMediaManager.getCurrentPosition();
                Logger.debug("播放进度 ： " + record);
                // The record is updated if it already exists and inserted otherwise, keyed by
                // catID and conID, so an existing row for this content is overwritten rather than
                // added again.
                boolean ex = ChannelRecordManager.getInstance(host.context)
                        .hasChannel("catID=? and conID=?", new String[]{cid, id});
                if (ex) {
                    ContentValues values = new ContentValues();
                    values.put("record", record);
                    ChannelRecordManager.getInstance(host.context).updateRecord(values, "catID=? and conID=?", new String[]{cid, id});
                } else {
                    ChannelRecordManager.getInstance(host.context).insertRecord(cid, id, record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This runs whether or not the record was saved, including after an exception above was
        // printed.
        host.stopPlay();
    }

    @Override
    public void onVideoEnd(RecyclerView.ViewHolder holder) {
        host.dataLoaded = true;

        host.stopPlayVideo();
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.showPlayer();
        }else if(holder instanceof MultiLiveGatherHolder){
            MultiLiveGatherHolder gatherHolder = (MultiLiveGatherHolder) holder;
            gatherHolder.pauseVideo();
        }
        Jzvd.releaseAllVideos();

        host.autoPlayOnScroll();
        Logger.debug("onAutoCompletion");
    }
}
