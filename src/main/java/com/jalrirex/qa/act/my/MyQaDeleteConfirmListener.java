/*
 * Confirm button of the delete dialog: it closes the dialog, then calls deleteQa on the activity
 * with the question id and row position captured when the dialog was built.
 */
package com.jalrirex.qa.act.my;

import android.content.DialogInterface;

class MyQaDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MyQaActivity activity;
    final String qaId;
    final int position;

    MyQaDeleteConfirmListener(MyQaActivity myQaActivity, String str, int i) {
        this.activity = myQaActivity;
        this.qaId = str;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.deleteQa(qaId, position);
    }
}
