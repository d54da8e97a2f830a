/*
 * Forwards a delete-button click to the adapter's picture action listener with the position fixed
 * at bind time; does nothing while no listener is set.
 */
package com.jalrirex.qa.act.add;

import android.view.View;

import core.util.base.ObjectUtils;

class DeleteClickListener implements View.OnClickListener {
    final PictureAdapter owner;
    final int position;

    DeleteClickListener(PictureAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (ObjectUtils.isNotEmpty(owner.listener5)) {
            owner.listener5.onPictureAction(view, position);
        }
    }
}
