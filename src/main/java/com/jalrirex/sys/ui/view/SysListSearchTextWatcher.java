package com.jalrirex.sys.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrirex.app.common.ui.widget.ClearEditText;

/**
 * Watches the in-list search box: once it is emptied (typed away or cleared), the list goes back
 * to the menu content through searchKeyword("").
 */
class SysListSearchTextWatcher implements TextWatcher {
    final SysListView1 view;
    final ClearEditText text;

    SysListSearchTextWatcher(SysListView1 view, ClearEditText text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            view.searchKeyword("");
        }
    }
}
