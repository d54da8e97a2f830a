/*
 * Closes the relation dialog when any recommendation item is tapped. The view and position are
 * ignored, and nothing is forwarded to the dialog's item listener.
 */
package com.jalrirex.graphic.live.dialog;

import android.view.View;

import com.jalrirex.graphic.live.view.GraphicVideoLiveRelationView;

class RelationViewClickListener implements GraphicVideoLiveRelationView.RelationItemClickListener {

    final RelationDialog dialog;

    RelationViewClickListener(RelationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        dialog.dismiss();
    }
}
