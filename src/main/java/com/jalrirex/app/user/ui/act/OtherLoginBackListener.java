/*
 * Back button listener for OtherLoginActivity that hides the soft keyboard using the decor view's
 * window token, then finishes the activity.
 */
package com.jalrirex.app.user.ui.act;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class OtherLoginBackListener implements View.OnClickListener {

    final OtherLoginActivity activity;

    OtherLoginBackListener(OtherLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; the hide step is then skipped and the activity still
        // finishes.
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        activity.finish();
    }

}
