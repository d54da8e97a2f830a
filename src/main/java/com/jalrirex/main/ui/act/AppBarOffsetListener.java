/*
 * Fades the FansHomeActivity toolbar in as the app bar collapses. The collapse distance is divided
 * by a dp100 dimension to give an alpha capped at 1, and the toolbar is hidden while that alpha is
 * under 0.5.
 */
package com.jalrirex.main.ui.act;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.jalrirex.main.R;

import core.util.base.Logger;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final FansHomeActivity activity;

    AppBarOffsetListener(FansHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and negative values while collapsing, so the
        // absolute value is the distance scrolled.
        float off = Math.abs(verticalOffset);
        Logger.debug("--hh--verticalOffset:" + verticalOffset);

        if (activity.toolbar != null){
            int height = (int) activity.getResources().getDimension(R.dimen.dp100);
            // Example: with a height of 300 px and an offset of -150, alpha is 0.5, and any offset
            // of 300 or more gives 1.0.
            float alpha = off < height ? off / height : 1.0f;

            Logger.debug("--hh--mAlpha:" + alpha);
            activity.toolbar.setAlpha(alpha);
            // INVISIBLE keeps the toolbar's layout space but stops it drawing at low opacity.
            if (alpha < 0.5){
                activity.toolbar.setVisibility(View.INVISIBLE);
            }else{
                activity.toolbar.setVisibility(View.VISIBLE);
            }
        }
    }
}
