package com.jalrirex.app.user.cancellation.dialog;

import android.view.View;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.ui.view.splitedit.SplitEditCallback;

/**
 * 输入框监听；用于更新错误显示；
 */
class InputTextWatcher extends SplitEditCallback {
    final CancellationDialog.Builder owner;
    InputTextWatcher(CancellationDialog.Builder owner) {
        this.owner = owner;
    }

    /**
     * Hides the verification notice once any input exists and shows it again when the text is
     * empty. Removals update it the same way.
     */
    @Override
    public void onSplitAdded(String text) {
        if (ObjectUtils.isNotEmpty(text)){
            owner.verificationNotice.setVisibility(View.GONE);
        }else {
            owner.verificationNotice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSplitRemoved(String text) {
        if (ObjectUtils.isNotEmpty(text)){
            owner.verificationNotice.setVisibility(View.GONE);
        }else {
            owner.verificationNotice.setVisibility(View.VISIBLE);
        }
    }
}
