/*
 * Resets AffairQueryActivity's status on each ACTION_DOWN and returns false, so the touched view
 * still handles the event itself.
 */
package com.jalrirex.gov.ui.act;

import android.view.MotionEvent;
import android.view.View;

class AffairQueryTouchListener implements View.OnTouchListener {
    final AffairQueryActivity activity;

    AffairQueryTouchListener(AffairQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.setStatus(2, "");
        }
        return false;
    }
}
