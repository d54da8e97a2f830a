/*
 * Sends taps on a TextViewUserFans to the fans home activity via ARouter, with the view's userId
 * as the "userid" extra. The id is checked when clicked, and nothing happens when it is empty.
 */
package com.jalrirex.app.common.ui.view;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import core.util.base.ObjectUtils;

class TextFansClickListener implements View.OnClickListener {

    final TextViewUserFans textView;

    TextFansClickListener(TextViewUserFans textViewUserFans) {
        this.textView = textViewUserFans;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(textView.userId)) {
            ARouter.getInstance().build("/universal_main/FansHomeActivity")
                    .withString("userid", textView.userId)
                    .navigation();
        }
    }
}
