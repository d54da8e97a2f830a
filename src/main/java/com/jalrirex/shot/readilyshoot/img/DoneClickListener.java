/*
 * Finishes image selection. It saves the grid's checked paths, returns RESULT_OK and closes the
 * activity.
 */
package com.jalrirex.shot.readilyshoot.img;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrirex.shot.readilyshoot.img.storage.SelectedImagesStore;

class DoneClickListener implements  View.OnClickListener {
    final ImageListActivity activity;
    DoneClickListener( ImageListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The adapter exists only when the activity received "extra_images". Without it, nothing
        // is saved but the result is still OK.
        if(activity.adapter != null)
            SelectedImagesStore.saveSelectedImages(activity, activity.adapter.getCheckedPaths());

        // The result Intent carries no extras; the selection is passed on through
        // SelectedImagesStore.
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent );
        activity.finish();
    }
}
