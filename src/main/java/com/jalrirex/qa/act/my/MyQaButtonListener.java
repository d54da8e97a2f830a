/*
 * Relays the two row button actions of a QaListView to the MyQaListView's btnListener. The primary
 * action calls onAnonymousChange and the secondary calls onAnonymousConfirm, each with the bean
 * and row position. Nothing happens while btnListener is unset.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.app.common.model.qa.QaDetailBean;
import com.jalrirex.qa.view.QaListView;

import core.util.base.ObjectUtils;

class MyQaButtonListener implements QaListView.OnBtnClickListener {
    final MyQaListView qaListView;

    MyQaButtonListener(MyQaListView myQaListView) {
        this.qaListView = myQaListView;
    }

    @Override
    public void onPrimaryAction(QaDetailBean qaDetailBean, int i) {
        if (ObjectUtils.isNotEmpty(qaListView.btnListener)) {
            qaListView.btnListener.onAnonymousChange(qaDetailBean, i);
        }
    }

    @Override
    public void onSecondaryAction(QaDetailBean qaDetailBean, int i) {
        if (ObjectUtils.isNotEmpty(qaListView.btnListener)) {
            qaListView.btnListener.onAnonymousConfirm(qaDetailBean, i);
        }
    }
}
