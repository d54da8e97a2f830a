/*
 * Passes a click on to the PictureSelectAdapter's listener with the position captured at
 * construction; the listener is called without a null check.
 */
package com.jalrirex.tipster.act.add;

import android.view.View;

/**
 * 图片列表item点击监听
 */
class PictureItemClickListener implements View.OnClickListener{

    final PictureSelectAdapter adapter;
    final int position;

    PictureItemClickListener(PictureSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, position);
    }
}
