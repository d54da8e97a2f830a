/*
 * Switches playback when a list item is tapped: with nothing played yet the tapped item plays at
 * once, otherwise the current video is stopped and the list scrolls to the tapped position.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;

import cn.jzvd.Jzvd;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.contentlistview.ContentViewHolder;

/**
 * 列表条目点击，切换播放的视频
 */
class PlayListItemClickListener implements ContentListView.OnItemClickListener {
    final VideoPlayListActivity activity;

    PlayListItemClickListener(VideoPlayListActivity videoPlayListActivity) {
        this.activity = videoPlayListActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Logger.debug("onItemClick " + position);
        // A lastPlayPos of -1 means no item has played yet; tapping the item already playing does
        // nothing.
        if (this.activity.lastPlayPos == -1 && position != this.activity.lastPlayPos) {
            this.activity.playItemAt(position);
        } else if (position != this.activity.lastPlayPos) {
            // Looked up before stopLastPlayed; it is null when that row is not laid out, and then
            // only the stop runs, with no reset, release or scroll.
            ContentViewHolder holder = (ContentViewHolder) this.activity.listView.getRecyclerView().findViewHolderForAdapterPosition(this.activity.lastPlayPos);
            this.activity.stopLastPlayed();
            if (ObjectUtils.isNotEmpty(holder)) {
                holder.resetVideoView();
                Jzvd.releaseAllVideos();
                // scrollToSavedPosition reads the target from scrollToPos, so it must be set
                // first.
                this.activity.scrollToPos = position;
                this.activity.scrollToSavedPosition();
            }
        }
    }
}
