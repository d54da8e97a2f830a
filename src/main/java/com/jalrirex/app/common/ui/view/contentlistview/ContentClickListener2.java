/*
 * Opens a recommended content item when its view is tapped, taking the item from the view's tag
 * and the context from the holder this listener was built with.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;

/**
 * Description: 推荐位点击
 *
 */
class ContentClickListener2 implements View.OnClickListener {


    final ContentListAdapter.ItemViewHolder clickListener;


    ContentClickListener2(ContentListAdapter.ItemViewHolder clickListener) {
        this.clickListener=clickListener;
    }

    @Override
    public void onClick(View view) {
        // When ClickUtil reports a fast click, the tap is dropped before anything is opened.
        if (ClickUtil.isFastClick()) {
            return;
        }

        // The view's tag must hold a ContentStruct, or this cast throws.
        JumpUtils.openContent(clickListener.context, (ContentStruct) view.getTag(),"","");
    }
}
