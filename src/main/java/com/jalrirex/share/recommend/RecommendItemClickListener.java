/*
 * Handles a tap on a recommendation row. It takes the entry at the tapped position from the
 * builder's list, passes it to JumpUtils.openContent with two empty strings, and then dismisses
 * the dialog.
 */
package com.jalrirex.share.recommend;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendDialog.RecommendDialogBuilder builder;

    RecommendItemClickListener(RecommendDialog.RecommendDialogBuilder builder) {
        this.builder = builder;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter shows this same list, so the position maps straight to the entry.
        ContentStruct contentStruct = builder.recommendList.get(position);
        JumpUtils.openContent(builder.context, contentStruct, "", "");
        builder.dialog.dismiss();
    }
}
