/*
 * Drives auto-play while a RecyclerView scrolls, using state held by its ShortVideoAutoPlayHelper.
 * When scrolling stops, it starts the first completely visible, ready player, or stops every video
 * if none qualifies. During scrolling, it releases the playing player once that item is almost off
 * screen. Both callbacks do nothing while the auto-play preference is off.
 */
package com.jalrirex.app.video.shortvideo;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;
import com.jalrirex.app.video.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class ShortVideoScrollListener2 extends RecyclerView.OnScrollListener {
    final ShortVideoAutoPlayHelper owner;

    ShortVideoScrollListener2(ShortVideoAutoPlayHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (!AutoPlayPrefs.isAutoPlay()) {
            return;
        }

        // Dragging and settling states are ignored, so a player is chosen only once the list is at
        // rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Logger.debug("SCROLL_STATE_IDLE play video");
            int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) this.owner.layoutManager).findFirstCompletelyVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) this.owner.layoutManager).findLastCompletelyVisibleItemPosition();
            // When no item is completely visible, a position is negative and nothing is started or
            // stopped.
            if (firstCompletelyVisibleItemPosition >= 0 && lastCompletelyVisibleItemPosition >= 0) {
                // play the first completely visible player that is ready
                for (int currentPos = firstCompletelyVisibleItemPosition; currentPos <= lastCompletelyVisibleItemPosition; ++currentPos) {
                    if (currentPos >= 0) {
                        View  itemView = this.owner.layoutManager.findViewByPosition(currentPos);
                        if (ObjectUtils.isNotEmpty(itemView) && ObjectUtils.isNotEmpty(itemView.findViewById(R.id.short_video_player))) {
                            ShortVideoPlayer player = itemView.findViewById(R.id.short_video_player);
                            if (this.owner.isPlayerFullyVisible(player) && player.isReady()) {
                                try {
                                    // A player already playing keeps running; otherwise all videos
                                    // are completed and released and the Wi-Fi tip flag is reset
                                    // before it starts.
                                    if (!player.isCurrentPlay()) {
                                        JzvdMgr.completeAll();
                                        Jzvd.releaseAllVideos();
                                        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
                                        player.startPlay();
                                    }

                                    return;
                                } catch (Exception e) {
                                    // The exception is only printed, and the return below still
                                    // skips the stop-all step.
                                    e.printStackTrace();
                                }

                                return;
                            }
                        }
                    }
                }

                // No fully visible ready player was found, so every video is stopped.
                JzvdMgr.completeAll();
                Jzvd.releaseAllVideos();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!AutoPlayPrefs.isAutoPlay()) {
            return;
        }

        // the first callback is only recorded, not handled
        if (!this.owner.scrollInitialized) {
            this.owner.scrollInitialized = true;
        } else {
            int position;
            // Scrolling down or right checks the first visible item, the one leaving the top;
            // scrolling up, or no positive delta, checks the last visible item.
            if (dy > 0 || dx > 0) {
                position = ((LinearLayoutManager) this.owner.layoutManager).findFirstVisibleItemPosition();
            } else {
                position = ((LinearLayoutManager) this.owner.layoutManager).findLastVisibleItemPosition();
            }

            View itemView = this.owner.layoutManager.findViewByPosition(position);
            if (ObjectUtils.isNotEmpty(itemView) && ObjectUtils.isNotEmpty(itemView.findViewById(R.id.short_video_player))) {
                ShortVideoPlayer player = itemView.findViewById(R.id.short_video_player);
                // Only a ready player that is currently playing is examined; other cases wait for
                // the idle handler.
                if (ObjectUtils.isNotEmpty(player) && player.isReady() && player.isCurrentPlay()) {
                    Rect rect = new Rect();
                    player.getLocalVisibleRect(rect);
                    Rect globalRect = new Rect();
                    player.getGlobalVisibleRect(globalRect);
                    boolean goneScrollingDown = false;
                    // For example, with a height of 600, a local rect from top 592 to bottom 600
                    // leaves 8 px; since 8 <= 10, the player is released.
                    if (dy > 0 && rect.bottom - rect.top <= 10) {
                        goneScrollingDown = true;
                    }

                    boolean goneScrollingUp = false;
                    // Scrolling up keeps the player only if its top edge is visible and more than
                    // 10 px show: top 0 with bottom 300 keeps it, and top 0 with bottom 6 releases
                    // it.
                    if (dy < 0 && !(rect.top == 0 && rect.bottom - rect.top > 10)) {
                        goneScrollingUp = true;
                    }

                    // A purely horizontal scroll sets neither flag, so it never releases the
                    // player here.
                    if (goneScrollingDown || goneScrollingUp) {
                        try {
                            Logger.debug("rect V stop video");
                            // A release failure is printed, and scrolling carries on.
                            player.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }
}
