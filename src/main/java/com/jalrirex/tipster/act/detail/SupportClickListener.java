package com.jalrirex.tipster.act.detail;

import android.view.View;

import core.util.base.ObjectUtils;

/**
 * <pre>
 * desc   : 点赞监听类
 * </pre>
 */
class SupportClickListener implements View.OnClickListener {
    final TipsterSupportView supportView;

    /**
     * Instantiates a new Support click listener.
     *
     * @param supportView the support view
     */
    SupportClickListener(TipsterSupportView supportView) {
        this.supportView = supportView;
    }

    @Override
    public void onClick(View view) {
        // The tap is forwarded, along with the clicked view, only when a support listener is set;
        // otherwise it does nothing.
        if (ObjectUtils.isNotEmpty(supportView.clickListener)) {
            supportView.clickListener.onSupportClick(view);
        }
    }
}
