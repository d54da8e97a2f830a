/*
 * Opens a tapped related video through JumpUtils after making it the activity's currentContent.
 */
package com.jalrirex.app.video.ui.act;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.app.video.R;

class VideoDBRelatedItemClickListener implements AdapterView.OnItemClickListener {

    final VideoDBActivity activity;

    VideoDBRelatedItemClickListener(VideoDBActivity videoDBActivity) {
        this.activity = videoDBActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes contentList directly, so the adapter must list items in the same order;
        // currentContent is replaced before the jump.
        this.activity.currentContent = this.activity.contentList.get(position);
        JumpUtils.openJump(this.activity.context, this.activity.currentContent.getJump(), false, this.activity.pageName, this.activity.getString(R.string.relative_title), this.activity.currentContent);
    }
}
