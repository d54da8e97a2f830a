/*
 * On each grid item click, it turns the position into a list position by adding the header count;
 * for example, position 2 with one header gives 3. If that differs from playingPosition, the video
 * is stopped and the new position is stored.
 */
package com.jalrirex.main.ui.view;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.ui.view.contentlistview.ContentListView;

class HomeAggregationScrollPositionListener implements ContentListView.OnGridItemClickListener {
    final HomeAggregationView host;

    HomeAggregationScrollPositionListener(HomeAggregationView homeAggregationView) {
        host = homeAggregationView;
    }

    @Override
    public void onGridItemClick(RecyclerView.ViewHolder holder, int position, int row) {
        int pos=position+host.contentListView.getHeadSize();
        if(pos!=host.playingPosition) {
            host.stopPlayVideo();
            host.playingPosition=pos;
        }
    }
}
