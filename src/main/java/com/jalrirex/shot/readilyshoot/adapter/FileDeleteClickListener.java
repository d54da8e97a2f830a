/*
 * Removes one entry from ImageAddAdapter when its delete icon is tapped. It reports the image path
 * through callback.onSuccess, clears EditAct.mediaPath if the entry is a video (filetype 2), then
 * drops the entry at the bound position and redraws the list.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.view.View;

import com.jalrirex.app.common.videorecode.model.FileItem;
import com.jalrirex.shot.readilyshoot.EditAct;

class FileDeleteClickListener implements View.OnClickListener {
    final ImageAddAdapter adapter;
    final FileItem file;
    final int position;

    FileDeleteClickListener(ImageAddAdapter adapter, FileItem file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onSuccess(file.getImagePath());

        // 2为视频
        if (file.getFiletype() == 2) {
            EditAct.mediaPath = null;
        }

        adapter.files.remove(position);
        adapter.notifyDataSetChanged();
    }
}
