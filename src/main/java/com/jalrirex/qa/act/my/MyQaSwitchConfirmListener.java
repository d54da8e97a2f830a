/*
 * Confirm button of the anonymity dialog: it closes the dialog, then calls changeAnonymous on the
 * activity with the bean and row position captured when the dialog was built, so the request
 * targets that row.
 */
package com.jalrirex.qa.act.my;

import android.content.DialogInterface;

import com.jalrirex.app.common.model.qa.QaDetailBean;

class MyQaSwitchConfirmListener implements DialogInterface.OnClickListener {
    final MyQaActivity activity;
    final QaDetailBean bean;
    final int position;

    MyQaSwitchConfirmListener(MyQaActivity myQaActivity, QaDetailBean qaDetailBean, int i) {
        this.activity = myQaActivity;
        this.bean = qaDetailBean;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.changeAnonymous(bean, position);
    }
}
