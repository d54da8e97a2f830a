/*
 * Forwards taps on highlight-clip items to the OnItemClickListener given to RelationDialog, with
 * the view and position unchanged. It does nothing when no listener was given. Unlike
 * recommendation taps, it leaves the dialog open.
 */
package com.jalrirex.graphic.live.dialog;

import android.view.View;

import com.jalrirex.graphic.live.view.GraphicVideoLiveSlideView;
import core.util.base.ObjectUtils;

class SlideViewClickListener implements GraphicVideoLiveSlideView.SlideItemClickListener {

    final RelationDialog dialog;

    SlideViewClickListener(RelationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        if (ObjectUtils.isNotEmpty(dialog.itemListener)) {
            dialog.itemListener.onItemClick(itemView, pos);
        }
    }
}
