/*
 * Opens the related content item the user taps, looking it up in the activity's reportList by the
 * clicked position.
 */
package com.jalrirex.tipster.act.detail;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;

import core.util.base.ObjectUtils;

class ContentItemClickListener implements AdapterView.OnItemClickListener {
    final JnTipsterDetailActivity activity;

    ContentItemClickListener(JnTipsterDetailActivity jnTipsterDetailActivity) {
        this.activity = jnTipsterDetailActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Both the list and the entry must be non-empty. The position i indexes reportList
        // directly, so adapter rows must match that list with no header offset.
        if (ObjectUtils.isNotEmpty(this.activity.reportList) && ObjectUtils.isNotEmpty(this.activity.reportList.get(i))) {
            ContentStruct cls = this.activity.reportList.get(i);
            JumpUtils.openContent(this.activity.context, cls, "", "");
        }
    }
}
