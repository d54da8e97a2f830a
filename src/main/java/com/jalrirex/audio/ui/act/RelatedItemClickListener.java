/*
 * Opens the tapped related item through JumpUtils, passing the page name and the related-title
 * string along with the item.
 */
package com.jalrirex.audio.ui.act;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.audio.R;

import core.util.base.Logger;

/**
 * 相关列表点击监听
 */
class RelatedItemClickListener implements AdapterView.OnItemClickListener {

    final AudioActivity activity;

    RelatedItemClickListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes relatedContents directly, so the adapter rows must match that list one
        // to one. The item's jump must be non-null for the log line.
        ContentStruct item = activity.relatedContents.get(position);
        Logger.debug("点击 相关新闻 " + item.getJump().toString());
        JumpUtils.openJump(activity.context, item.getJump(), false, activity.pageName, activity.getString(R.string.relative_title), item);
    }
}
