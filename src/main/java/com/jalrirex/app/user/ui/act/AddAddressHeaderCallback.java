package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class AddAddressHeaderCallback implements HeaderView.HeaderActionListener {
    final AddAddressActivity activity;
    AddAddressHeaderCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }

    /**
     * Back goes through closeActivity; the action button does nothing.
     */
    @Override
    public void onBack() {
        activity.closeActivity();
    }
}
