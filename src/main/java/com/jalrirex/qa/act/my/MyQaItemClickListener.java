/*
 * Opens a tapped question through JumpUtils, using the bean's jump data and passing the bean
 * itself along.
 */
package com.jalrirex.qa.act.my;

import android.view.View;

import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.qa.view.QaListView;

class MyQaItemClickListener implements QaListView.OnItemClickListener {
    final MyQaListView qaListView;

    MyQaItemClickListener(MyQaListView myQaListView) {
        this.qaListView = myQaListView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the list view's own data, so it must match the row that was tapped.
        QaDetailBean qaDetailBean = (QaDetailBean) qaListView.listView.getListData().get(position);
        JumpUtils.openJump(qaListView.context, qaDetailBean.getJump(), false, "", "", qaDetailBean);
    }
}
