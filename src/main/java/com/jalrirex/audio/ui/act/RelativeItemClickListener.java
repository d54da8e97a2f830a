/*
 * Opens the related content entry tapped in the replay screen's list, using that entry's jump data
 * and the related-title string as the label.
 */
package com.jalrirex.audio.ui.act;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.audio.R;

class RelativeItemClickListener implements AdapterView.OnItemClickListener {
    final AudioReplayActivity replayActivity;

    RelativeItemClickListener(AudioReplayActivity activity) {
        this.replayActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes contentList directly, so the list's adapter has to show contentList in
        // the same order.
        ContentStruct clickedItem = replayActivity.contentList.get(position);
        JumpUtils.openJump(replayActivity.context, clickedItem.getJump(), false, 
                replayActivity.pageName, replayActivity.getString(R.string.relative_title), clickedItem);
    }
}
