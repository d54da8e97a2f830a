/*
 * Click handler that dismisses the ImageDialog it was built with; it stores the Builder, but
 * onClick uses only the dialog.
 */
package com.jalrirex.news.view.dialog;

import android.view.View;

class DismissListener implements View.OnClickListener {
    final ImageDialog.Builder builder;
    final ImageDialog dialog;

    DismissListener(ImageDialog.Builder builder, ImageDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
