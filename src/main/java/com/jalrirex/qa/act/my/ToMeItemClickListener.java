/*
 * When a row in ToMeListView's inner list is tapped, opens that row's jump target and passes the
 * row bean along. The row is cast to QaDetailBean, so the list must hold only such beans.
 */
package com.jalrirex.qa.act.my;

import android.view.View;

import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.qa.view.QaListView;

class ToMeItemClickListener implements QaListView.OnItemClickListener {
    final ToMeListView listView;

    ToMeItemClickListener(ToMeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(View item, int position) {
        QaDetailBean data = (QaDetailBean) listView.listView.getListData().get(position);
        JumpUtils.openJump(listView.context, data.getJump(), false, "", "", data);
    }
}
