/*
 * Handles a tap on a welcome-screen ad. The tap acts only when the ad has a jump with a non-empty
 * switch type. It then stops the countdown, marks the ad as clicked in AdCache, opens the jump
 * target and finishes the activity. Ads without a jump ignore the tap, and the countdown keeps
 * running.
 */
package com.jalrirex.main.ui.act;

import android.view.View;

import core.util.base.ObjectUtils;
import com.jalrirex.app.common.model.AdBean;
import com.jalrirex.app.common.util.AdCache;
import com.jalrirex.app.common.util.JumpUtils;

class AdClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    final AdBean.AdMListBean ad;

    AdClickListener(WelcomeActivity activity, AdBean.AdMListBean ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(ad.getJump()) && ObjectUtils.isNotEmpty(ad.getJump().getSwitch_type())) {
            // A failure to stop the countdown is only printed, so the jump still goes ahead.
            try {
                activity.countDownView.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(ObjectUtils.isNotEmpty(ad.getJump()) && ObjectUtils.isNotEmpty(ad.getJump().getSwitch_type())){
                AdCache.setAdClicked(true);
                JumpUtils.openJump(activity.context,ad.getJump(),false,"","",ad);
                activity.finish();
            }
        }
    }
}
