/*
 * Starts the first fully visible, ready video in a RecyclerView while the auto-play preference is
 * on. setRecyclerView attaches a ShortVideoScrollListener2 that reads this helper's layoutManager,
 * scrollInitialized and isPlayerFullyVisible. That call must come first, and the view's layout
 * manager must already be set and be a LinearLayoutManager.
 */
package com.jalrirex.app.video.shortvideo;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;
import com.jalrirex.app.video.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

public class ShortVideoAutoPlayHelper {
    private RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Set by the scroll listener on its first onScrolled call and never reset here.
     */
    boolean scrollInitialized = false;
    /**
     * One shared instance, so it can be removed from the old view when the view is swapped.
     */
    private RecyclerView.OnScrollListener scrollListener = new ShortVideoScrollListener2(this);


    private void playFirstVisibleVideo() {
        if (!AutoPlayPrefs.isAutoPlay()) {
            return;
        }
        if (!ObjectUtils.isNotEmpty(recyclerView)) return;

        // If no item is completely visible, a position is negative and the whole step is skipped.
        int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) this.layoutManager).findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) this.layoutManager).findLastCompletelyVisibleItemPosition();
        if (firstCompletelyVisibleItemPosition >= 0 && lastCompletelyVisibleItemPosition >= 0) {
            // All players are stopped before the search, whereas the scroll listener stops them
            // only when it switches players.
            JzvdMgr.completeAll();
            Jzvd.releaseAllVideos();

            for (int currentPos = firstCompletelyVisibleItemPosition; currentPos <= lastCompletelyVisibleItemPosition; ++currentPos) {
                if (currentPos >= 0) {
                    View  itemView = this.layoutManager.findViewByPosition(currentPos);
                    if (ObjectUtils.isNotEmpty(itemView) && ObjectUtils.isNotEmpty(itemView.findViewById(R.id.short_video_player))) {
                        ShortVideoPlayer player = itemView.findViewById(R.id.short_video_player);
                        if (this.isPlayerFullyVisible(player) && player.isReady()) {
                            Logger.debug("first start play");
                            try {
                                if (!player.isCurrentPlay()) {
                                    Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
                                    player.startPlay();
                                }

                                // Only the first qualifying player is tried; if startPlay throws,
                                // the exception is printed and the loop still ends.
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return;
                        }
                    }
                }
            }

        }
    }

    public void setRecyclerView(@Nullable RecyclerView recyclerView) {
        // Detaching from the old view first keeps the listener from serving two lists.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this.scrollListener);
        }

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(this.scrollListener);
            this.recyclerView = recyclerView;
            // The layout manager is read only here, so one set on the view later is not picked up.
            layoutManager = recyclerView.getLayoutManager();
        } else {
            // layoutManager keeps its old value, but playFirstVisibleVideo stops at its null-view
            // check.
            this.recyclerView = null;
        }
    }

    boolean isPlayerFullyVisible(final ShortVideoPlayer player) {
        if (!ObjectUtils.isNotEmpty(player)) {
            return false;
        }

        Rect localRect = new Rect();
        player.getLocalVisibleRect(localRect);

        int playerHeight = player.getHeight();
        int playerWidth = player.getWidth();

        // In right-to-left layouts only the top and bottom edges are checked.
        if (layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return localRect.top == 0 && localRect.bottom == playerHeight;
        }
        // The full width must show, while the bottom may be cut off by up to the dp60 dimension:
        // for a height of 600 and a dimension of 150 px, a bottom of 450 or more passes and 449
        // fails.
        return localRect.left == 0 && localRect.right == playerWidth && localRect.top == 0
                && localRect.bottom >= playerHeight - player.getContext().getResources()
                .getDimension(R.dimen.dp60);
    }


    public void startAutoPlay(){
        if (!AutoPlayPrefs.isAutoPlay()) {
            return;
        }

        playFirstVisibleVideo();
    }
}
