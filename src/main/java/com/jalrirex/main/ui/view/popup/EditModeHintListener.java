/*
 * When the user grid enters edit mode, shows the done button, swaps in the editing title and
 * clears the tip; ChannelPopup.resetEditState restores all three.
 */
package com.jalrirex.main.ui.view.popup;

import android.view.View;

import com.jalrirex.main.R;
import com.jalrirex.main.ui.view.DragGridNew;

/**
 * Shows edit-mode hint UI when grid enters edit state.
 */
class EditModeHintListener implements DragGridNew.DragGridEditCallback {

    EditModeHintListener(ChannelPopup owner) {
        this.owner = owner;
    }

    final ChannelPopup owner;

    @Override
    public void onEditModeStart() {
        owner.doneText.setVisibility(View.VISIBLE);
        owner.categoryTitle.setText(owner.context.getResources().getString(R.string.subscribe_my_category_info_2_new));
        owner.categoryTip.setText("");
    }
}
