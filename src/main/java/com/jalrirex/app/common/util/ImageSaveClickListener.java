/*
 * Dialog button listener that opens the stored URL in a browser through JumpUtils and then
 * dismisses the dialog.
 */
package com.jalrirex.app.common.util;

import android.content.Context;
import android.content.DialogInterface;

final class ImageSaveClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String url;

    ImageSaveClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void onClick(DialogInterface dialog, int which) {
        JumpUtils.openBrowser(context, url);
        dialog.dismiss();
    }
}
