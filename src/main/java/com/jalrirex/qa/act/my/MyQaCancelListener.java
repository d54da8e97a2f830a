/*
 * Dialog button handler that only dismisses its dialog, with no request or change to the activity.
 */
package com.jalrirex.qa.act.my;

import android.content.DialogInterface;

class MyQaCancelListener implements DialogInterface.OnClickListener {
    final MyQaActivity activity;

    MyQaCancelListener(MyQaActivity myQaActivity) {
        this.activity = myQaActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
