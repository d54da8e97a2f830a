/*
 * Sends the title bar's back button through the activity's onBackPressed, so its save-on-back
 * logic runs as well.
 */
package com.jalrirex.shot.readilyshoot.img;

import android.view.View;

class BackClickListener implements  View.OnClickListener {
    final ImageListActivity activity ;
    BackClickListener (ImageListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
