/*
 * Recomputes an alpha from the list's scroll offset on every scroll. The status bar turns white
 * once the list has scrolled past about half of the dp100 distance, and stays transparent before
 * that.
 */
package com.jalrirex.shot.readilyshoot;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.shot.R;

class TitleAlphaScrollListener extends RecyclerView.OnScrollListener {
    final ReadilyshootConListAct activity;

    TitleAlphaScrollListener(ReadilyshootConListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int scrollY = activity.getScrollOffset(recyclerView);
        int titleFrozenDistance = activity.getResources().getDimensionPixelSize(R.dimen.dp100);
        int alpha = 255;
        if (scrollY < titleFrozenDistance) {
            // Example: with titleFrozenDistance 300px, scrollY 150 gives alpha 127, which is
            // white, and scrollY 140 gives 119, which is transparent. Offsets at or beyond the
            // distance keep 255.
            alpha = (int) (new Float(scrollY).floatValue() / new Float(titleFrozenDistance).floatValue() * 255);
        }
        if (alpha > 125)
            activity.setStatusBarColor2(activity.getResources().getColor(R.color.white));
        else
            activity.setStatusBarColor2(activity.getResources().getColor(R.color.transparent));
    }
}
