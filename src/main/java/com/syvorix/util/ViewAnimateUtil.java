package com.syvorix.util;

import android.view.Gravity;

import com.syvorix.R;

/**
 * Slide animations for panels shown from an edge of the screen.
 */
public class ViewAnimateUtil {

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.TOP:
                return isInAnimation ? R.anim.dlna_slide_in_top : R.anim.dlna_slide_out_top;
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.dlna_slide_in_bottom : R.anim.dlna_slide_out_bottom;
            default:
                return isInAnimation ? android.R.anim.fade_in : android.R.anim.fade_out;
        }
    }
}
