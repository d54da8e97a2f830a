/*
 * A Runnable that, when run, hands the play list's RecyclerView to the activity's
 * playFirstVisible.
 */
package com.jalrirex.app.video.ui.act;

/**
 * 刷新播放列表视图的内部任务类
 *
 */
class RecyclerRefreshTask implements Runnable{
    final VideoPlayListActivity activity;

    RecyclerRefreshTask(VideoPlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playFirstVisible(activity.listView.getRecyclerView());
    }
}
