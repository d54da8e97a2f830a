/*
 * Forwards a QaListView row's buttons to ToMeListView's btnClickListener: the primary action to
 * onSwitchAnonymous and the secondary to onDelete. It reads the listener on each click, so one set
 * later still takes effect, and nothing happens while it is unset.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.qa.view.QaListView;

import core.util.base.ObjectUtils;

class ToMeBtnClickListener implements QaListView.OnBtnClickListener{
    final ToMeListView listView;

    ToMeBtnClickListener(ToMeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onPrimaryAction(QaDetailBean data, int position) {
        if (ObjectUtils.isNotEmpty(listView.btnClickListener)) {
            listView.btnClickListener.onSwitchAnonymous(data, position);
        }
    }

    @Override
    public void onSecondaryAction(QaDetailBean data, int position) {
        if (ObjectUtils.isNotEmpty(listView.btnClickListener)) {
            listView.btnClickListener.onDelete(data, position);
        }
    }

}
