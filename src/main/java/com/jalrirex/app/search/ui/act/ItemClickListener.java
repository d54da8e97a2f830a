/*
 * TextWatcher that acts only after an edit, so only afterTextChanged has a body.
 */
package com.jalrirex.app.search.ui.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the search box: once it is emptied, the results give way to the history again.
 */
class ItemClickListener implements TextWatcher {
    final SearchActivity activity;

    ItemClickListener(SearchActivity activity) {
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
        // Both conditions are needed: clearing the box while the history already shows changes
        // nothing, and typing again never brings the results back from here.
        if (s.length() == 0 && activity.resultView.getVisibility() == View.VISIBLE) {
            activity.resultView.setVisibility(View.GONE);
            activity.historyView.setVisibility(View.VISIBLE);
        }
    }
}
