/*
 * Runs when a path-based image deletion is confirmed. It removes the entry at the current index
 * from the activity's URL list, updates the "index/total" title from that same list, refreshes the
 * pager and finishes the activity once no images remain.
 */
package com.jalrirex.shot.readilyshoot.img;

import android.content.DialogInterface;

class ConfirmDeleteStrListener implements DialogInterface.OnClickListener {
    final DeleteStrClickListener clickListener;
    ConfirmDeleteStrListener(DeleteStrClickListener ls){
        clickListener = ls;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // currentIndex is not changed here; the page listener updates it when the pager selects a
        // page.
        clickListener.activity.imageUrls.remove(clickListener.activity.currentIndex);
        clickListener.activity.titleText.setText((clickListener.activity.currentIndex+1)+"/"
                + clickListener.activity.imageUrls.size());
        clickListener.activity.adapter.notifyDataSetChanged();
        if (clickListener.activity.imageUrls != null && clickListener.activity.imageUrls.size() == 0){
            clickListener.activity.finish();
        }
    }
}
