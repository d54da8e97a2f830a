/*
 * Opens the content item the user taps in the reply list. The item is looked up by the tapped
 * position in the activity's shared contentList, which the reply-list callback fills.
 */
package com.jalrirex.tipster.act.detail;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;

import core.util.base.ObjectUtils;

class TipsterReplyItemClickListener implements AdapterView.OnItemClickListener {

    final TipsterDetailActivity activity;

    TipsterReplyItemClickListener(TipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing happens when the list is empty or the entry at that position is null.
        if (ObjectUtils.isNotEmpty(activity.contentList) && ObjectUtils.isNotEmpty(activity.contentList.get(position))) {
            ContentStruct contentStruct = activity.contentList.get(position);
            JumpUtils.openContent(activity.context, contentStruct, "", "");
        }
    }

}
