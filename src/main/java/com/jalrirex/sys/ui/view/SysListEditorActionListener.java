/*
 * Runs a search from the keyboard's search action. It hides the soft keyboard from the view's
 * window, passes the trimmed text of the input field to searchKeyword, and consumes the action.
 */
package com.jalrirex.sys.ui.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jalrirex.app.common.ui.widget.ClearEditText;

import static core.util.base.ObjectUtils.isNotEmpty;

class SysListEditorActionListener implements TextView.OnEditorActionListener {
    final SysListView1 view;
    final ClearEditText text;

    SysListEditorActionListener(SysListView1 view, ClearEditText text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //收起键盘
            InputMethodManager imm = (InputMethodManager) view.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            //搜索
            String keyword = text.getText().toString().trim();
            isNotEmpty(keyword);
            view.searchKeyword(keyword);
            flag = true;
        }
        // Only the search action is consumed. Any other action returns false and is left to the
        // default handling. An empty field is passed on as an empty keyword.
        return flag;
    }
}
