/*
 * Opens the detail target of a tapped item in the audio report list, but only for jump types that
 * match the new-style switch. Long presses do nothing.
 */
package com.jalrirex.audioreport.view;

import android.view.View;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;

import core.util.base.ObjectUtils;

class ContentClickListener implements ItemClickAdapter.OnItemClickListener {
    final AudioReportView audioReportView;

    ContentClickListener(AudioReportView audioReportView) {
        this.audioReportView = audioReportView;
    }

    @Override
    public void onItemClick(View view,
                            int pos) {
        // The cast assumes the row at pos holds a ContentStruct; any other type throws
        // ClassCastException.
        ContentStruct item = (ContentStruct) audioReportView.items.get(pos);
        JumpModel jump = item.getJump();

        if(!ObjectUtils.isNotEmpty(jump)) return;

        // Every "rmt_" is stripped before the compare, so both "new" and "rmt_new" open the jump;
        // any other switch type is ignored.
        if(ObjectUtils.isNotEmpty(jump.getSwitch_type())
                && "new".equals(jump.getSwitch_type().replace("rmt_",""))){
            JumpUtils.openJump(audioReportView.context, jump, false, "", "", item);
        }
    }

    @Override
    public void onItemLongClick(View view,
                                int pos) {

    }
}
