/*
 * Clickable text span that opens the fan home page for one user id through the router. The empty
 * updateDrawState override skips ClickableSpan's default link colour and underline, so the span
 * looks like the text around it.
 */
package com.jalrirex.qa.act.detail;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

class UserLinkSpan extends ClickableSpan {
    final DetailQaHeadView headView;
    final String userId;

    UserLinkSpan(DetailQaHeadView headView, String userId) {
        this.headView = headView;
        this.userId = userId;
    }

    @Override
    public void onClick(@NonNull View widget) {
        ARouter.getInstance().build("/universal_main/FansHomeActivity")
                .withString("userid", userId).navigation();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
    }
}
