/*
 * Click handler for one recommended item; it opens the item's content through JumpUtils, using the
 * context of the section holder the item belongs to and empty strings for the two trailing
 * arguments.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;

class ContentClickListener implements View.OnClickListener{

    final ContentStruct content;
    final RecommendSectionHolder.RecommendAdapter.RecommendItemHolder holder;
    ContentClickListener(RecommendSectionHolder.RecommendAdapter.RecommendItemHolder holder,ContentStruct content){
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        JumpUtils.openContent(holder.getSectionContext(),content,"","");
    }
}
