/*
 * Runs after the arm-lift animation: it restarts the border animator, stops the spin of the record
 * page at the pager's current item, and then makes a page move that scrollToPosition held back
 * until the arm was up.
 */
package com.jalrirex.audio.record;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import core.util.base.ObjectUtils;

/*
* revert arm off
* */
class ArmLiftEndListener extends AnimatorListenerAdapter {
    final AudioBroadcastView view;
    ArmLiftEndListener(AudioBroadcastView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
       // revert border rotation
        this.view.resumeBorderRotation();

        // stop rotation current record view
        if(ObjectUtils.isNotEmpty(this.view.recordPager.getChildAt(this.view.recordPager.getCurrentItem()))){
            ((AudioBroadcastRecordView)this.view.recordPager.getChildAt(this.view.recordPager.getCurrentItem())).stopRotation();
        }


        // check pending scroll
        if(this.view.pendingScroll) {
            this.view.pendingScroll = false;
            // The flag is cleared first, so a later lift with no new scrollToPosition call does
            // not move the pager again.
            this.view.recordPager.setCurrentItem(this.view.currentIndex,this.view.smoothScroll);
        }
    }
}
