/*
 * Confirms the invite-code dialog. The entered value arrives as the input object and is checked
 * for emptiness on its string form; only then is the dialog dismissed and the code passed to
 * AboutActivity.updateInviteCode.
 */
package com.jalrirex.main.ui.act;

import android.widget.Toast;

import com.jalrirex.app.common.ui.popup.PositionCallback;

import core.util.base.ObjectUtils;

/**
 * 关于页邀请码对话框确认监听
 */
class AboutInviteCodeListener implements PositionCallback {

    final AboutActivity aboutActivity;

    AboutInviteCodeListener(AboutActivity aa) {
        aboutActivity = aa;
    }

    @Override
    public void onItemClickWithData(float x, float y, Object input) {
        if (!ObjectUtils.isNotEmpty("" + input)) {
            Toast.makeText(aboutActivity, "邀请码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog closes only after the check passes, so an empty entry leaves it open and
        // shows the toast.
        aboutActivity.inviteCodeDialog.dismiss();
        aboutActivity.updateInviteCode(input + "");
    }

    @Override
    public void onItemClick(float x, float y) {
    }

    @Override
    public void onItemLongClick(float x, float y) {
    }

}
