/*
 * Wraps a ContentListView and auto-plays at most one video item of it at a time. Scroll events
 * feed onScrolled, which caches the visible positions and stops the playing item once it sits at
 * an edge and is under half visible. tryAutoPlay, resume and setUserVisibleHint start the first
 * completely visible playable item, but only when the view is visible to the user, the auto-play
 * preference is on and the network is Wi-Fi or mobile. The shared state is playingPosition (-1 for
 * none) together with each ContentStruct's play flag, and every stop path clears both. The cached
 * positions must be refreshed by a scroll before playVisibleItem can search past position 0.
 */
package com.jalrirex.app.common.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.ui.base.BaseFrameLayout;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListAdapter2;
import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;
import com.jalrirex.app.common.ui.view.contentlistview.VideoViewHolder2;
import com.jalrirex.app.common.util.NetworkUtils;
import com.jalrirex.app.common.util.ViewVisibilityUtils;
import com.jalrirex.app.common.util.prefs.AutoPlayPrefs;

/**
 * 可以自动播放的内容列表View
 */

public class AutoPlayContentListView extends BaseFrameLayout {

    public ContentListView contentListView;
    private LinearLayoutManager layoutManager;
    private ContentListAdapter2 adapter;
    /**
     * Completely visible adapter range, used by playVisibleItem as its search range.
     */
    private int firstCompletelyVisiblePosition, lastCompletelyVisiblePosition;
    /**
     * Partly visible range; stopIfOutOfView checks the playing item against these two edges.
     */
    private int firstVisiblePosition, lastVisiblePosition;
    /**
     * last minus first visible position, e.g. 7 - 3 = 4, taken as the child index of the last
     * visible view.
     */
    private int visibleItemCount;
    /**
     * Gates tryAutoPlay, so resume does nothing while the view is hidden from the user.
     */
    private boolean userVisible;
    /**
     * Adapter position of the item this view started, or -1 when nothing is playing.
     */
    private int playingPosition = -1;
    protected Context context;
    boolean paused = false;

    public AutoPlayContentListView(@NonNull Context context) {
        super(context);
        initView();
    }

    public AutoPlayContentListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AutoPlayContentListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        context = getContext();
        createContentList();
    }

    private void createContentList() {
        contentListView = new ContentListView(context);
        addView(contentListView);
        layoutManager = (LinearLayoutManager) contentListView.getLayoutManager();
        adapter = contentListView.getmAdapter();
        // Each listener is built with a reference to this view.
        contentListView.setOnListScrollerlistener(new AutoPlayScrollListener(this));
        contentListView.setOnChildAttachStateChangeListener(new AutoPlayChildStateListener(this));
        contentListView.setOnVideoStatusChangeListener(new AutoPlayVideoStateListener(this));
    }

    public void pause() {
        stopVideo();
    }

    public void resume() {
        tryAutoPlay();
    }

    /**
     * On an empty list the layout manager reports -1 for every position, and visibleItemCount
     * becomes 0.
     */
    protected void onScrolled() {
        if (ObjectUtils.isNotEmpty(layoutManager)) {
            firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            visibleItemCount = lastVisiblePosition - firstVisiblePosition;
        }
        RecyclerView list = contentListView.getRecyclerView();
        stopIfOutOfView(list);
    }

    public void refresh() {
        contentListView.scrollTo(0);
        // The runnable is posted to the list's message queue and gets this view 200 ms after the
        // jump to the top.
        contentListView.postDelayed(new AutoPlayRefreshRunnable(this), 200);
    }

    /**
     * The Wi-Fi and mobile branches act alike; a connection that is neither starts nothing.
     */
    public void tryAutoPlay() {
        if (userVisible) {
            if (AutoPlayPrefs.isAutoPlay()) {
                if (NetworkUtils.isConnected(context)) {
                    if (NetworkUtils.isWifi(context)) {
                        RecyclerView list = contentListView.getRecyclerView();
                        playVisibleItem(list);
                    } else if (NetworkUtils.isMobile(context)) {
                        RecyclerView list = contentListView.getRecyclerView();
                        playVisibleItem(list);
                    }
                }
            }
        }
    }

    /**
     * playingPosition and the item's play flag are cleared even when no VideoViewHolder2 is bound
     * at that position any more, so auto-play can start again.
     */
    public void stopVideo () {
        if (playingPosition == -1) {
            return;
        }
        // getItemType's result is used as the index into the adapter data, not the adapter
        // position itself. If that content is not playable, nothing is cleared.
        int type = contentListView.getItemType(playingPosition);
        ContentStruct content = (ContentStruct) adapter.getItem(type);
        if (isPlayable(content)) {
            RecyclerView list = contentListView.getRecyclerView();
            RecyclerView.ViewHolder viewHolder = list.findViewHolderForAdapterPosition(playingPosition);
            content.setPlayVideo(false);
            playingPosition = -1;
            if (viewHolder != null) {
                if (viewHolder instanceof VideoViewHolder2) {
                    VideoViewHolder2 holder = (VideoViewHolder2) viewHolder;
                    holder.resetToCover();
                    Jzvd.releaseAllVideos();
                }
            }
        }
    }

    /**
     * Unlike stopVideo, the content's play flag is reset only when a VideoViewHolder2 is still
     * bound; otherwise only playingPosition is cleared.
     */
    public void releaseVideo() {
        if (playingPosition == -1) {
            return;
        }
        int type = contentListView.getItemType(playingPosition);
        ContentStruct content = (ContentStruct) adapter.getItem(type);
        if (isPlayable(content)) {
            RecyclerView list = contentListView.getRecyclerView();
            RecyclerView.ViewHolder viewHolder = list.findViewHolderForAdapterPosition(playingPosition);
            playingPosition = -1;
            if (viewHolder != null) {
                if (viewHolder instanceof VideoViewHolder2) {
                    VideoViewHolder2 holder = (VideoViewHolder2) viewHolder;
                    content.setPlayVideo(false);
                    holder.resetToCover();
                    Jzvd.releaseAllVideos();
                }
            }
        }
    }

    /**
     * Becoming visible runs the same checks as tryAutoPlay, and becoming hidden stops the current
     * video.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (AutoPlayPrefs.isAutoPlay()) {
                if (NetworkUtils.isConnected(context)) {
                    if (NetworkUtils.isWifi(context)) {
                        RecyclerView list = contentListView.getRecyclerView();
                        playVisibleItem(list);
                    } else if (NetworkUtils.isMobile(context)) {
                        RecyclerView list = contentListView.getRecyclerView();
                        playVisibleItem(list);
                    }
                }
            }
        } else {
            stopVideo();
        }
    }

    void playVisibleItem(RecyclerView list) {
        // Starts nothing while Jzvd's shared manager still holds a list position or this view
        // already plays one.
        if (JZMediaManager.instance().positionInList == -1 && playingPosition == -1) {
            int position = firstCompletelyVisiblePosition;
            while (position <= lastCompletelyVisiblePosition) {
                int type = contentListView.getItemType(position);
                // Skips indexes outside the list data and entries that are not ContentStruct. For
                // example, in range 2..4, if item 2 is text and item 3 is a bound video holder,
                // item 3 plays and the loop stops.
                if (type >= 0 && type < contentListView.getListData().size() && (contentListView.getListData().get(type) instanceof ContentStruct)) {
                    ContentStruct content = (ContentStruct) adapter.getItem(type);
                    if (isPlayable(content)) {
                        // Items already flagged as playing are passed over, as are positions with
                        // no bound VideoViewHolder2.
                        if (!content.isPlayVideo()) {
                            RecyclerView.ViewHolder viewHolder = list.findViewHolderForAdapterPosition(position);
                            if (viewHolder != null) {
                                if (viewHolder instanceof VideoViewHolder2) {
                                    VideoViewHolder2 holder = (VideoViewHolder2) viewHolder;
                                    content.setPlayVideo(true);
                                    playingPosition = position;
                                    holder.loadPlayUrl();
                                    break;
                                }
                            }
                        }
                    }
                }
                position++;
            }
        }
    }

    private void stopIfOutOfView(RecyclerView list) {
        if (playingPosition == -1) {
            return;
        }
        if (!ObjectUtils.isNotEmpty(list)) {
            return;
        }
        int type = contentListView.getItemType(playingPosition);
        ContentStruct content = (ContentStruct) adapter.getItem(type);
        if (isPlayable(content)) {
            // Only an item at either visible edge can be stopped here; one in the middle keeps
            // playing.
            if (playingPosition == firstVisiblePosition || playingPosition == lastVisiblePosition) {
                View view = null;
                if (playingPosition == firstVisiblePosition) {
                    view = layoutManager.getChildAt(0);
                } else if (playingPosition == lastVisiblePosition) {
                    view = layoutManager.getChildAt(visibleItemCount);
                }
                if (ObjectUtils.isNotEmpty(view)) {
                    int per = ViewVisibilityUtils.getVisiblePercent(view);
                    // For example, a playing item at firstVisiblePosition that is 40% on screen is
                    // reset to its cover and released.
                    if (per < 50) {
                        RecyclerView.ViewHolder viewHolder = list.findViewHolderForAdapterPosition(playingPosition);
                        if (viewHolder != null) {
                            if (viewHolder instanceof VideoViewHolder2) {
                                VideoViewHolder2 holder = (VideoViewHolder2) viewHolder;
                                content.setPlayVideo(false);
                                holder.resetToCover();
                                Jzvd.releaseAllVideos();
                                playingPosition = -1;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Playable means non-null content with at least one of the four video URLs non-empty.
     */
    private boolean isPlayable(ContentStruct content) {
        return ObjectUtils.isNotEmpty(content) && (ObjectUtils.isNotEmpty(content.getVideourl())
                || ObjectUtils.isNotEmpty(content.getVideourl_low())
                || ObjectUtils.isNotEmpty(content.getVideourl_fhd())
                || ObjectUtils.isNotEmpty(content.getVideourl_hd()));
    }
}
