/*
 * Toggles a grid cell's checkbox on tap and mirrors the change into ImageGridAdapter: a box that
 * was unchecked becomes checked and its path is added via check; otherwise the path is removed via
 * uncheck.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.view.View;

class ImageCheckClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final ImageGridAdapter.ImageGridHolder holder;
    final String path;

    ImageCheckClickListener(ImageGridAdapter adapter, ImageGridAdapter.ImageGridHolder holder, String path) {
        this.adapter = adapter;
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = holder.checkBox.isChecked();
        holder.checkBox.setChecked(!isChecked);
        if (!isChecked) {
            adapter.check(path);
        } else {
            adapter.uncheck(path);
        }
    }
}
