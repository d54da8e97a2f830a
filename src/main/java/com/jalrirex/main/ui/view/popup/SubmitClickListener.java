package com.jalrirex.main.ui.view.popup;

import android.view.View;

/**
 * Submits the current input value with the touched location.
 */
class SubmitClickListener implements View.OnClickListener {
    final InputPopup owner;

    SubmitClickListener(InputPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Does not dismiss. The text is trimmed, so whitespace-only input arrives as an empty
        // string.
        owner.callback.onItemClickWithData(owner.touchX, owner.touchY, owner.contentEdit.getText().toString().trim());
    }
}
