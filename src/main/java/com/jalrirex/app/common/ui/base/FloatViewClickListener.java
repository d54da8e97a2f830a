/*
 * Forwards a button click on the floating view to the owning activity's openDlnaJump method.
 */
package com.jalrirex.app.common.ui.base;

import android.view.View;

import com.syvorix.ui.view.DLNAFloatView;

/**
 *  悬浮框点击监听器
 * */
class FloatViewClickListener implements DLNAFloatView.OnBtnClickListener {

    final BaseActivity activity;

    FloatViewClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick(View view) {
        activity.openDlnaJump();
    }
}
