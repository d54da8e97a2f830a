/*
 * Ease-out cubic curve (t-1)^3+1, which starts fast and slows toward 1 at t=1; t=0.5 gives 0.875.
 */
package com.jalrirex.images.view;

import android.view.animation.Interpolator;

final class OutCubicInterpolator implements Interpolator {
    OutCubicInterpolator() {
    }

    @Override
    public float getInterpolation(float t) {
        float shifted = t - 1.0f;
        return shifted * shifted * shifted + 1.0f;
    }
}
