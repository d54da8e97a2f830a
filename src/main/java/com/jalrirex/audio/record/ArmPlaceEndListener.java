/*
 * Runs after the arm has swung back onto the disc: it starts the border rotation and the spin of
 * the record page at the pager's current item, so nothing spins until the arm has landed.
 */
package com.jalrirex.audio.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import core.util.base.ObjectUtils;

class ArmPlaceEndListener extends AnimatorListenerAdapter {

    final AudioBroadcastView view;
    ArmPlaceEndListener(AudioBroadcastView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // start border rotation
        this.view.startBorderRotation();

        // restart current record rotate
        if(ObjectUtils.isNotEmpty(this.view.recordPager.getChildAt(this.view.recordPager.getCurrentItem()))){
            ((AudioBroadcastRecordView)this.view.recordPager.getChildAt(this.view.recordPager.getCurrentItem())).startRotation();
        }
    }
}
