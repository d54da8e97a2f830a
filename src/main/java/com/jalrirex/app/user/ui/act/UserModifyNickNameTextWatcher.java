/*
 * Keeps activity.nickname in step with the nickname field and recolors flagTv after each edit:
 * gray and visible for a valid nickname, red otherwise.
 */
package com.jalrirex.app.user.ui.act;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrirex.app.user.R;

class UserModifyNickNameTextWatcher implements TextWatcher {

    final UserModifyNickNameActivity activity;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing to do
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing to do
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.nickname = activity.nicknameEt.getText().toString();
        if (activity.isValidNickname(activity.nickname)) {
            activity.flagTv.setVisibility(View.VISIBLE);
            activity.flagTv.setTextColor(ContextCompat.getColor(activity.context, R.color.cwzx_gray));
        } else {
            // The invalid branch changes only the color, so flagTv keeps whatever visibility it
            // had; for example, it stays visible, now in red, after a valid name is edited into an
            // invalid one.
            activity.flagTv.setTextColor(ContextCompat.getColor(activity.context, R.color.cwzx_read));
        }
    }

    UserModifyNickNameTextWatcher(UserModifyNickNameActivity activity) {
        this.activity = activity;
    }
}
