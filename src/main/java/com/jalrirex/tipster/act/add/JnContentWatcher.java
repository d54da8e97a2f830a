/*
 * Keeps the remaining-character counter for the content field in step with the text, counting down
 * from a limit of 2000 characters.
 */
package com.jalrirex.tipster.act.add;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 内容输入监听器
 * 处理内容输入时的字数统计显示
 */
class JnContentWatcher implements TextWatcher {

    final JnAddTipsterActivity activity;

    JnContentWatcher(JnAddTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For 1990 characters the counter shows 10. Past 2000 characters the update is skipped, so
        // the counter keeps its last value.
        int count1 = s.length();
        if (count1 <= 2000) {
            activity.contentNumTv.setText("" + (2000 - count1));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
