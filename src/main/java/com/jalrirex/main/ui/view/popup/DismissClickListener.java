package com.jalrirex.main.ui.view.popup;

import android.view.View;

/**
 * Dismisses chooser popup when cancel is clicked.
 */
class DismissClickListener implements View.OnClickListener {
    final ChoosePopup owner;

    DismissClickListener(ChoosePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Cancel only closes; the shared option listener is not called.
        owner.dismiss();
    }
}
