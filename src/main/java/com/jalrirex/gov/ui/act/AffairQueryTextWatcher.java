/*
 * Watches a text field of AffairQueryActivity. Every change resets the status to 2 with an empty
 * message, and the clear button is visible only while the text is non-empty.
 */
package com.jalrirex.gov.ui.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import core.util.base.ObjectUtils;

class AffairQueryTextWatcher implements TextWatcher {
    final AffairQueryActivity activity;

    AffairQueryTextWatcher(AffairQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.setStatus(2, "");
        if (ObjectUtils.isNotEmpty(s.toString())) {
            activity.clearBtnImg.setVisibility(View.VISIBLE);
        } else {
            activity.clearBtnImg.setVisibility(View.GONE);
        }
    }
}
