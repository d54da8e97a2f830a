/*
 * Reacts to state changes of a VideoViewHolder's player. On error or auto-complete it returns the
 * holder to its thumbnail, and each event is passed on to the holder's PlayerListener when one is
 * set.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.content.ContentValues;

import cn.jzvd.Jzvd;

import com.jalrirex.app.common.channelcache.ChannelRecordManager;
import com.jalrirex.app.common.ui.simplevideoplayer.SimpleJZVideoPlayer;

import core.util.base.ObjectUtils;

class PlayerCallback implements SimpleJZVideoPlayer.StatusChangeListener {
    final VideoViewHolder holder;

    PlayerCallback(VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStateError2() {
        holder.showThumbIfIdle();
        // Releases every Jzvd player, not only this holder's, then reports -1 for both angle and
        // orientation.
        Jzvd.releaseAllVideos();
        if (ObjectUtils.isNotEmpty(holder.listener))
            holder.listener.onScreenChange(holder, -1, -1);
    }

    @Override
    public void onStateAutoComplete2() {
        holder.showThumbIfIdle();
        // Finishing a video stores a record of 0 for this category and content id, updating an
        // existing row or inserting one. The next requestPlayUrl therefore reads 0 as its resume
        // position. A database failure is printed and does not stop the listener call below.
        try {
            if (ChannelRecordManager.getInstance(holder.context).hasChannel("catID=? and conID=?", new String[]{holder.content.getCatid(), holder.content.getId()})) {
                ContentValues values = new ContentValues();
                values.put("record", 0L);
                ChannelRecordManager.getInstance(holder.context).updateRecord(values, "catID=? and conID=?", new String[]{holder.content.getCatid(), holder.content.getId()});
            } else {
                ChannelRecordManager.getInstance(holder.context).insertRecord(holder.content.getCatid(), holder.content.getId(), 0l);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ObjectUtils.isNotEmpty(holder.listener))
            holder.listener.onProgressSave(holder);
    }

    @Override
    public void onCompletion2() {

        // Completion is reported to the listener as a pause.
        if (ObjectUtils.isNotEmpty(holder.listener))
            holder.listener.onPause(holder);
    }

    @Override
    public void onPrepared() {
        if (ObjectUtils.isNotEmpty(holder.listener))
            holder.listener.onPrepared();
    }
}
