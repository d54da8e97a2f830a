/*
 * Click handler for one item below the big video. It opens the content at its fixed index in the
 * view's contentList and ignores clicks that come too fast.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;

/**
 *   下方item点击
 */
class LiveItemClickListener implements View.OnClickListener {

    final MultiLiveBigVideoView view;

    final int position;

    LiveItemClickListener(MultiLiveBigVideoView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(ClickUtil.isFastClick()){
            return;
        }
        // The index is taken at construction but looked up at click time, so it must still lie
        // within contentList.
        ContentStruct struct = view.contentList.get(position);
        JumpUtils.openContent(view.context, struct, view.pageName, "");
    }
}
