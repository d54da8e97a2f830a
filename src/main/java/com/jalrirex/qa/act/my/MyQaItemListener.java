/*
 * Turns MyQaListView row button events into activity dialogs. onAnonymousChange asks the activity
 * to confirm deleting the question by its id, and onAnonymousConfirm asks it to confirm an
 * anonymity switch.
 */
package com.jalrirex.qa.act.my;

import com.jalrirex.app.common.model.qa.QaDetailBean;

class MyQaItemListener implements MyQaListView.ItemBtnClickListener {
    final MyQaActivity activity;

    MyQaItemListener(MyQaActivity myQaActivity) {
        this.activity = myQaActivity;
    }

    @Override
    public void onAnonymousChange(QaDetailBean qaDetailBean, int i) {
        activity.confirmDelete(qaDetailBean.getId(), i);
    }

    @Override
    public void onAnonymousConfirm(QaDetailBean qaDetailBean, int i) {
        activity.confirmAnonymous(qaDetailBean, i);
    }
}
