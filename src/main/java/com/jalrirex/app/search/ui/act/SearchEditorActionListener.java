/*
 * Keyboard action handler for the search field. Only IME_ACTION_SEARCH is handled and consumed;
 * other actions return false so their default handling still runs.
 */
package com.jalrirex.app.search.ui.act;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import core.util.base.ObjectUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;
    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        /**判断是否是“搜索”键 */
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String value = activity.searchEdit.getText().toString().trim();
            // An empty or blank field with a hint searches the hint instead. For example, "  "
            // with hint "shoes" sets the field to "shoes" and calls search("shoes"). Without a
            // hint, the empty value reaches search(), which shows the toast.
            if (!ObjectUtils.isNotEmpty(value) && activity.hint != null) {
                value = activity.hint;
                activity.searchEdit.setText(value);
                activity.searchEdit.setSelection(value.length());
            }
            activity.search(value);
            return true;
        }
        return false;
    }
}
