/*
 * Ties the main activity's pull-to-refresh and toolbar look to the app bar's scroll offset.
 * Refresh is allowed only while the bar is fully expanded. The toolbar background, the divider
 * line and the title color fade in as the bar collapses, reaching full opacity after the dp44
 * distance.
 */
package com.jalrirex.official.ui.act;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.jalrirex.official.R;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final OfficialMainActivity activity;

    AppBarOffsetListener(OfficialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Refresh is enabled only at offset 0, the fully expanded position; any collapse, even one
        // pixel, disables it.
        if (verticalOffset != 0) {
            activity.ptrLayout.setEnabled(false);
        } else {
            activity.ptrLayout.setEnabled(true);
        }

        if (activity.toolbar != null) {
            int totalScroll = (int) activity.getResources().getDimension(R.dimen.dp44);
            int alpha = 255;
            if (Math.abs(verticalOffset) < totalScroll) {
                // Alpha grows linearly with the scrolled distance. If totalScroll were 132 px, an
                // offset of -66 gives 66/132*255 = 127, and any offset of 132 px or more keeps
                // 255.
                alpha = (int) (new Float(Math.abs(verticalOffset)) / new Float(totalScroll) * 255);
            }
            // mutate() gives this view its own drawable state, so the alpha change is not shared
            // with other users of the same drawable resource.
            activity.toolbar.getBackground().mutate().setAlpha(alpha);
            activity.toolbar.setVisibility(View.VISIBLE);
            activity.lineView.getBackground().mutate().setAlpha(alpha);
            activity.toolbarTitle.setTextColor(
                    Color.parseColor(
                        activity.toColorHex(
                                alpha)));
        }
    }
}
