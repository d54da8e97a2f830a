/*
 * Reacts to one row's player state. An error hides the player. When playback finishes, it advances
 * to the next series entry, or restarts the current video when the item has no series or is on its
 * last entry. Completion and prepared events are only logged.
 */
package com.jalrirex.app.common.ui.view.staggeredlistview;

import com.jalrirex.app.common.ui.simplevideoplayer.SimpleJZVideoPlayer;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class VideoStatusListener implements SimpleJZVideoPlayer.StatusChangeListener{

    final StaggeredAdapter.VideoViewHolder holder;
    final StaggeredAdapter adapter;

    VideoStatusListener(StaggeredAdapter.VideoViewHolder holder, StaggeredAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onStateError2() {
        Logger.debug("onError");
        holder.stopPlay();
    }

    @Override
    public void onStateAutoComplete2() {
        Logger.debug("onAutoCompletion");
        holder.player.onEvent(2);
        if(ObjectUtils.isNotEmpty(holder.content.getSeries_list()))
        {
            // E.g. current 1 of 3 entries advances to entry 2; current 2 of 3 replays.
            if(holder.currentSeriesIndex + 1 < holder.content.getSeries_list().size())
            {
                holder.playNextSeries();
            }else{
                holder.player.startVideo();
            }
        }else{
            holder.player.startVideo();
        }
    }

    @Override
    public void onCompletion2() {
        Logger.debug("onCompletion");
    }

    @Override
    public void onPrepared() {
        Logger.debug("onPrepared");
    }
}
