/*
 * Starts video playback automatically in a RecyclerView whose layout manager is a
 * LinearLayoutManager or subclass, and stops it when the playing item scrolls mostly out of view.
 * setRecyclerView attaches one shared scroll listener and captures the layout manager. When
 * scrolling goes idle, on the first scroll callback, and in checkAutoPlay through autoPlayVisible,
 * it picks an item whose common_jz_video_player is fully visible and calls loadVideoUrl on it.
 * Later scroll callbacks inspect the item leaving the screen and call release on its player once
 * little of it remains visible. Every callback first requires AutoPlayPrefs.isAutoPlay(), and
 * starting playback also requires a connected Wi-Fi or mobile network.
 */
package com.jalrirex.app.common.ui.biggridvideo;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.ui.simplevideoplayer.SimpleJZVideoPlayer;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;
import com.jalrirex.app.common.util.NetworkUtils;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

public class AutoPlayManager {
    private RecyclerView mRecyclerView;
    /**
     * Captured once in setRecyclerView, so a layout manager set on the view afterwards is not
     * seen. It is cast to LinearLayoutManager throughout, which GridLayoutManager also satisfies.
     */
    RecyclerView.LayoutManager layoutManager;


    /**
     * False until the first onScrolled callback, which uses it to run autoPlayVisible once instead
     * of the release check. Nothing in this class resets it.
     */
    boolean scrolled = false;
    /**
     * One listener instance is reused, so setRecyclerView can remove it from the previous view by
     * identity.
     */
    private RecyclerView.OnScrollListener mRecyclerViewScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            if(!AutoPlayPrefs.isAutoPlay()) {
                return;
            }

            // Requires both a connection and a Wi-Fi or mobile transport. Any other connection
            // type, or none, skips auto-play.
            if (!NetworkUtils.isConnected(recyclerView.getContext())
                    || !(NetworkUtils.isWifi(recyclerView.getContext()) || NetworkUtils.isMobile(recyclerView.getContext()))) {
                return;
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The base canAutoPlay always returns false, so this early return only happens in
                // a subclass that overrides it.
                if (canAutoPlay(recyclerView)) return;

                // This idle branch repeats the selection done in autoPlayVisible, using the
                // callback's view only for the network check.
                int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int completelyVisible = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                // Any of these is -1 (RecyclerView.NO_POSITION) when nothing is laid out or no
                // item is completely visible, and then nothing starts.
                if (first >= 0 && last >= 0 && completelyVisible >= 0) {

                    // When the adapter's last item is completely visible in LTR, only that item is
                    // tried. For example, with 10 items and position 9 completely visible, item
                    // 9's player is the only candidate even if items 7 and 8 are fully visible
                    // too.
                    if (layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR
                            && completelyVisible > -1 && completelyVisible == layoutManager.getItemCount() - 1) {
                        View viewTmpTmp = layoutManager.findViewByPosition(completelyVisible);
                        if (ObjectUtils.isNotEmpty(viewTmpTmp) && ObjectUtils.isNotEmpty(viewTmpTmp.findViewById(R.id.common_jz_video_player))) {
                            SimpleJZVideoPlayer tmp = (SimpleJZVideoPlayer) viewTmpTmp.findViewById(R.id.common_jz_video_player);
                            if (isFullyVisible(tmp) && tmp.isVideoUrlEmpty()) {
                                Logger.debug("start play");
                                try {
                                    // loadVideoUrl is skipped when the player already reports
                                    // isCurrentPlay, so a repeated idle event does not restart it.
                                    if (!tmp.isCurrentPlay()) {
                                        tmp.loadVideoUrl();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // Otherwise visible positions are scanned in adapter order, and only the
                        // first player that passes the checks is started. The break leaves later
                        // ones alone.
                        for (int i = first; i <= last; i++) {
                            if (i >= 0) {
                                View viewTmpTmp = layoutManager.findViewByPosition(i);
                                if (ObjectUtils.isNotEmpty(viewTmpTmp) && ObjectUtils.isNotEmpty(viewTmpTmp.findViewById(R.id.common_jz_video_player))) {
                                    SimpleJZVideoPlayer tmp = (SimpleJZVideoPlayer) viewTmpTmp.findViewById(R.id.common_jz_video_player);
                                    if (isFullyVisible(tmp) && tmp.isVideoUrlEmpty()) {
                                        Logger.debug("start play");
                                        try {
                                            if (!tmp.isCurrentPlay()) {
                                                tmp.loadVideoUrl();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            if(!AutoPlayPrefs.isAutoPlay()) {
                return;
            }
            // The first callback after attaching plays whatever is visible instead of checking for
            // release.
            if (!scrolled) {
                scrolled = true;
                autoPlayVisible();
            } else {

                int lastVisibleItem = 0;

                // When scrolling back (both deltas zero or negative), the leaving item is at the
                // end, so the last visible position is checked. When scrolling forward, the first
                // visible one is checked.
                if (dy <= 0 && dx <= 0) {
                    lastVisibleItem = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
                } else {
                    lastVisibleItem = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                }

                View tmpView = layoutManager.findViewByPosition(lastVisibleItem);
                if (ObjectUtils.isNotEmpty(tmpView) && ObjectUtils.isNotEmpty(tmpView.findViewById(R.id.common_jz_video_player))) {
                    SimpleJZVideoPlayer jzVideoPlayer = (SimpleJZVideoPlayer) tmpView.findViewById(R.id.common_jz_video_player);
                    // Only a player that reports isCurrentPlay can be released here; others are
                    // left as they are.
                    if (ObjectUtils.isNotEmpty(jzVideoPlayer) && jzVideoPlayer.isVideoUrlEmpty() && jzVideoPlayer.isCurrentPlay()) {
                        Rect rect = new Rect();
                        jzVideoPlayer.getLocalVisibleRect(rect);
                        Rect gRect = new Rect();
                        jzVideoPlayer.getGlobalVisibleRect(gRect);
                        Logger.debug("rect top: "+rect.top);
                        Logger.debug("rect left: "+rect.left);

                        boolean isScrolledUp = false;
                        boolean isScrolledDown = false;

                        if (layoutManager instanceof GridLayoutManager) {
                            // Released while moving forward when at most a third of its height is
                            // visible. For example, a height of 300 gives a threshold of 100, so a
                            // visible span of 90 releases it. It is also released while moving
                            // back when its top is clipped (rect.top not 0) or only a third or
                            // less shows.
                            isScrolledUp = (dy > 0) && ((rect.bottom - rect.top) <= (jzVideoPlayer.getHeight() / 3));
                            isScrolledDown  = (dy < 0) && !((rect.top == 0) && ((rect.bottom - rect.top) > (jzVideoPlayer.getHeight() / 3)));
                        }  else {
                            // In a horizontal list the widths and dx are compared. Otherwise the
                            // heights and dy are.
                            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                                Logger.debug("rect H dx : "+dx);
                                Logger.debug("rect H left right : "+rect.left+" | "+rect.right);
                                // The width check uses a strict less-than, so a span exactly a
                                // third wide (100 of 300) is not released going forward, unlike
                                // the height checks.
                                isScrolledUp = (dx > 0) && ((rect.right - rect.left) < (jzVideoPlayer.getWidth() / 3));
                                isScrolledDown  = (dx < 0) && !((rect.left == 0) && ((rect.right - rect.left) > (jzVideoPlayer.getWidth() / 3)));
                            } else {
                                Logger.debug("rect V dy : "+dy);
                                Logger.debug("rect V top bottom : "+rect.top+" | "+rect.bottom);
                                isScrolledUp = (dy > 0) && ((rect.bottom - rect.top) <= (jzVideoPlayer.getHeight() / 3));
                                isScrolledDown  = (dy < 0) && !((rect.top == 0) && ((rect.bottom - rect.top) > (jzVideoPlayer.getHeight() / 3)));
                            }
                        }

                        if ( isScrolledUp || isScrolledDown) {
                            try {
                                Logger.debug("rect V stop video");
                                // Once released, the next idle event or autoPlayVisible call can
                                // start another item.
                                jzVideoPlayer.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Starts at most one visible player, choosing it as the idle handler does. It returns early
     * with auto-play off, without a recycler view, or with no suitable network.
     */
    final void autoPlayVisible() {
        if(!AutoPlayPrefs.isAutoPlay()) {
            return;
        }

        // Covers calls made before setRecyclerView or after it was given null.
        if (!ObjectUtils.isNotEmpty(mRecyclerView)) {
            return;
        }


        if (!NetworkUtils.isConnected(mRecyclerView.getContext())
                || !(NetworkUtils.isWifi(mRecyclerView.getContext()) || NetworkUtils.isMobile(mRecyclerView.getContext()))) {
            return;
        }

        int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int last = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
        int completelyVisible = ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition();
        if (first >= 0 && last >= 0 && completelyVisible >= 0) {

            if (layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR
                    && completelyVisible > -1 && completelyVisible == layoutManager.getItemCount() - 1) {
                View viewTmpTmp = layoutManager.findViewByPosition(completelyVisible);
                if (ObjectUtils.isNotEmpty(viewTmpTmp) && ObjectUtils.isNotEmpty(viewTmpTmp.findViewById(R.id.common_jz_video_player))) {
                    SimpleJZVideoPlayer tmp = (SimpleJZVideoPlayer) viewTmpTmp.findViewById(R.id.common_jz_video_player);
                    if (AutoPlayManager.this.isFullyVisible(tmp) && tmp.isVideoUrlEmpty()) {
                        Logger.debug("start play");
                        try {
                            if (!tmp.isCurrentPlay()) {
                                tmp.loadVideoUrl();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                for (int i = first; i <= last; i++) {
                    if (i >= 0) {
                        View viewTmpTmp = layoutManager.findViewByPosition(i);
                        if (ObjectUtils.isNotEmpty(viewTmpTmp) && ObjectUtils.isNotEmpty(viewTmpTmp.findViewById(R.id.common_jz_video_player))) {
                            SimpleJZVideoPlayer tmp = (SimpleJZVideoPlayer) viewTmpTmp.findViewById(R.id.common_jz_video_player);
                            if (AutoPlayManager.this.isFullyVisible(tmp) && tmp.isVideoUrlEmpty()) {
                                Logger.debug("first start play");
                                try {
                                    if (!tmp.isCurrentPlay()) {
                                        tmp.loadVideoUrl();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Detaches the listener from the previous view first, so only one view drives playback.
     * Passing null clears the view but keeps the old layoutManager reference.
     */
    public void setRecyclerView(@Nullable RecyclerView recyclerView) {
        if (this.mRecyclerView != null) {
            this.mRecyclerView.removeOnScrollListener(mRecyclerViewScrollListener);
        }
        if (recyclerView != null) {
            // Clears any OnFlingListener already set on the view, so flings use RecyclerView's
            // default handling.
            recyclerView.setOnFlingListener(null);
            recyclerView.addOnScrollListener(mRecyclerViewScrollListener);
            this.mRecyclerView = recyclerView;
            // Read here, so the view must have its layout manager before this call.
            this.layoutManager = recyclerView.getLayoutManager();
        } else {
            this.mRecyclerView = null;
        }
    }

    /**
     * Fully visible means the local visible rect spans the whole view. In RTL direction on a
     * vertical list only the top and bottom are compared. Otherwise all four edges must match, e.g. rect 0,0 to 300,200
     * on a 300×200 player.
     */
    private boolean isFullyVisible(SimpleJZVideoPlayer v) {
        if (!ObjectUtils.isNotEmpty(v)) {
            return false;
        }
        Rect rect = new Rect();
        // getLocalVisibleRect fills rect in the player's own coordinates, so each clipped edge
        // moves that side inward.
        v.getLocalVisibleRect(rect);
        int height = v.getHeight();
        int width = v.getWidth();
        Logger.debug("rect : " + rect.top + " | " + rect.bottom);
        Logger.debug("rect : " + rect.left + " | " + rect.right);
        Logger.debug("height : " + v.getHeight());
        Logger.debug("width : " + v.getWidth());

        boolean playFlag = false;
        if (View.LAYOUT_DIRECTION_RTL == layoutManager.getLayoutDirection()
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL) {
            playFlag = rect.top == 0 && rect.bottom == height;
            Logger.debug("playFlag V : " + playFlag);
        } else {
            playFlag = rect.left == 0 && rect.right == width && rect.top == 0 && rect.bottom == height;
            Logger.debug("playFlag H : " + playFlag);
        }
        return playFlag;
    }

    /**
     * 返回 true 时滚动停止后不自动播放
     */
    public boolean canAutoPlay(RecyclerView recyclerView) {
        // The base version never blocks auto-play after a scroll ends.
        return false;
    }

    /**
     * Public entry for starting playback without a scroll. It reads mRecyclerView's context
     * directly, so setRecyclerView must have been given a non-null view first.
     */
    public void checkAutoPlay() {
        if (!AutoPlayPrefs.isAutoPlay()) {
            return;
        }

        if (!NetworkUtils.isConnected(mRecyclerView.getContext())
                || !(NetworkUtils.isWifi(mRecyclerView.getContext()) || NetworkUtils.isMobile(mRecyclerView.getContext()))) {
            return;
        }

        autoPlayVisible();
    }

}
