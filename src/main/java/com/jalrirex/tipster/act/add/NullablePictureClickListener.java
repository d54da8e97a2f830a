/*
 * Forwards a click to the PictureSelectAdapter's itemClickListener with the position fixed when it
 * was built. It does nothing while that listener is unset, unlike PictureItemClickListener, which
 * calls its listener without checking.
 */
package com.jalrirex.tipster.act.add;

import android.view.View;

import core.util.base.ObjectUtils;

/**
 * 不为null时，执行点击事件
 */
class NullablePictureClickListener implements View.OnClickListener{

    final PictureSelectAdapter adapter;
    final int position;

    NullablePictureClickListener(PictureSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(adapter.itemClickListener)) {
            adapter.itemClickListener.onItemClick(v,position);
        }
    }
}
