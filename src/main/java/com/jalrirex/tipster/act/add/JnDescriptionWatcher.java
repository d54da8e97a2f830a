/*
 * Keeps the remaining-character counter for the title field in step with the text, counting down
 * from a limit of 30 characters.
 */
package com.jalrirex.tipster.act.add;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 标题输入监听器
 * 处理标题输入时的字数统计显示
 */
class JnDescriptionWatcher implements TextWatcher {

    final JnAddTipsterActivity activity;

    JnDescriptionWatcher(JnAddTipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For 25 characters the counter shows 5. Past 30 characters the update is skipped, so the
        // counter keeps its last value.
        int count1 = s.length();
        if (count1 <= 30) {
            activity.titleNumTv.setText("" + (30 - count1));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
