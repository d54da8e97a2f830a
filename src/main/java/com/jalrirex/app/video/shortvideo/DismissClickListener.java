/*
 * Click listener that closes the VideoDescDialog it was given whenever its view is tapped.
 */
package com.jalrirex.app.video.shortvideo;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final VideoDescDialog dialog;

    DismissClickListener(VideoDescDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
