/*
 * Rewrites the activity's total price each time the count field changes.
 */
package com.jalrirex.store.ui.act;

import android.text.Editable;
import android.text.TextWatcher;

import core.util.base.HashUtils;

/**
 * Watches the exchange count: the total price follows the typed count.
 */
class CountTextWatcher implements TextWatcher {
    final NXDHLPActivity activity;

    CountTextWatcher(NXDHLPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.commodity != null) {
            // The total is the parsed count times the commodity's fa_gold, e.g. count 3 with
            // fa_gold 50 shows 150; nothing changes while commodity is null.
            activity.totalPriceText.setText("" + HashUtils.parseInt("" + s) * activity.commodity.fa_gold);
        }
    }
}
