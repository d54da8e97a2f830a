/*
 * Clickable text span that opens the privacy agreement page. On click it reads the privacy URL
 * from SystemInfoHelper.getOtherModInfo. If both the info and the URL are non-empty, it routes
 * through ARouter to a text-and-image page. The URL, a fixed title and the activity's page name
 * are passed in a Bundle.
 */
package com.jalrirex.app.user.ui.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.util.SystemInfoHelper;

import core.util.base.ObjectUtils;

class PrivacyAgreementSpan extends ClickableSpan {
    final LoginActivity activity;
    PrivacyAgreementSpan(LoginActivity capturedActivity) {
        activity = capturedActivity;
    }
            // Keeps the span's text style unchanged
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }

            @Override
            public void onClick(@NonNull View widget) {
                // If either check fails the click does nothing. getOtherModInfo is called again at
                // each use rather than being kept in a local.
                if(ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo())
                        && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getPrivacy_agreement_url()))
                {
                    Bundle bundle=new Bundle();
                    bundle.putString("url", SystemInfoHelper.getOtherModInfo().getPrivacy_agreement_url());
                    bundle.putString("title", "隐私协议");
                    bundle.putString("pageName", activity.pageName);
                    ARouter.getInstance().build("/universal_news/TxtImgNewActivity")
                            .with(bundle)
                            .navigation();
                }

            }
        }
