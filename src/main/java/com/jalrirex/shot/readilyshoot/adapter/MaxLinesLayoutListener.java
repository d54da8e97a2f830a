/*
 * After the name view's next layout, works out how many lines fit in its height: 100 px over 20 px
 * per line gives 5. It raises the max line count to that when it is 4 or more, then unregisters
 * itself so it runs once per registration.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import android.view.ViewTreeObserver;

import core.util.base.Logger;

class MaxLinesLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReadilyShootTypeAdapter adapter;
    final ReadilyShootTypeAdapter.TypeViewHolder holder;

    MaxLinesLayoutListener(ReadilyShootTypeAdapter readilyShootTypeAdapter, ReadilyShootTypeAdapter.TypeViewHolder holder) {
        this.adapter = readilyShootTypeAdapter;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        int maxLines = holder.nameView.getHeight() / holder.nameView.getLineHeight();
        Logger.debug("maxlines : " + maxLines);
        if(maxLines >= 4){
            holder.nameView.setMaxLines(maxLines);
        }
        holder.nameView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
