/*
 * Handles taps in the media choice popup: it dismisses the activity's locationPopup, then calls
 * pickMedia with true for the video button or false for the photo button; other ids only dismiss.
 */
package com.jalrirex.tipster.act.add;

import android.view.View;

import com.jalrirex.shot.R;

/**
 * choice click
 */

class ChoiceClickListener implements View.OnClickListener {
    final JnAddTipsterActivity activity;

    ChoiceClickListener(JnAddTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.locationPopup.dismiss();
        int i= v.getId();
        if(i == R.id.btn_chose_video){
            activity.pickMedia(true);
        }else if(i == R.id.btn_pick_photo){
            activity.pickMedia(false);
        }
    }
}
