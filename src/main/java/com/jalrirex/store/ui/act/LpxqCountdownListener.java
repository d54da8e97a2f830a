/*
 * Reacts to the end of the NXLPXQActivity countdown. If the commodity's exchange status is 2, it
 * is set to 3 locally and rebound without a request. Any other status triggers loadCommodity to
 * fetch the current state. Nothing happens while commodity is absent.
 */
package com.jalrirex.store.ui.act;

import cn.iwgang.countdownview.CountdownView;

import core.util.base.ObjectUtils;

/**
 * 实物兑换详情页倒计时结束监听器
 */
class LpxqCountdownListener implements CountdownView.OnCountdownEndListener {

    final NXLPXQActivity activity;
    LpxqCountdownListener(NXLPXQActivity activity){
        this.activity = activity;
    }

    @Override
    public void onEnd(CountdownView countdownView) {
        //倒计时结束
        if(ObjectUtils.isNotEmpty(activity.commodity)){
            //根据之前的兑换状态判断现在的兑换状态
            if(2 == activity.commodity.getFa_exchange_status()){
                activity.commodity.setFa_exchange_status(3);
                activity.bindCommodity();
            } else {
                activity.loadCommodity();
            }
        }
    }
}
