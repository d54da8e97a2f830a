/*
 * Click listener for the back control on the NXLPXQActivity detail page; any click finishes that
 * activity.
 */
package com.jalrirex.store.ui.act;

import android.view.View;

/**
 * 实物兑换详情页返回监听器
 */
class LpxqBackClickListener implements View.OnClickListener {

    final NXLPXQActivity activity;
    LpxqBackClickListener(NXLPXQActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
