/*
 * Opens a tapped QA entry by looking up the click index in the list view's own data. Only TYPE_QA
 * rows are passed to JumpUtils.openJump with their jump target and bean; other row types are
 * ignored.
 */
package com.jalrirex.qa.view;

import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.util.JumpUtils;

class ContentItemClickListener implements QaListView.OnItemClickListener {
    final QaContentListView contentListView;

    ContentItemClickListener(QaContentListView contentListView) {
        this.contentListView = contentListView;
    }

    @Override
    public void onItemClick(View view, int index) {
        // index is used directly as a position in getListData(), with no header offset applied.
        BaseBean t = contentListView.qaListView.getListData().get(index);
        if (QaListAdapter.TYPE_QA == t.getItemLayoutType()) {
            // 问答内容列表
            QaDetailBean data = (QaDetailBean) t;

            JumpUtils.openJump(contentListView.context, data.getJump(), false, "", "", data);
        }
    }
}
