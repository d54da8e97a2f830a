/*
 * Closes the category dialog when its cancel view is clicked.
 */
package com.jalrirex.qa.act.add;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CategoryDialog dialog;

    DismissClickListener(CategoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
