/*
 * Opens the bound ContentStruct through JumpUtils when clicked, using the NewsFlashView's context
 * and empty source strings. Content with no jump value ignores the click. The content is fixed at
 * construction, so each item needs its own listener.
 */
package com.jalrirex.app.common.ui.view;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;

import core.util.base.ObjectUtils;

class NewsFlashClickListener implements View.OnClickListener {

    final ContentStruct contentStruct;
    final NewsFlashView newsFlashView;

    NewsFlashClickListener(NewsFlashView newsFlashView, ContentStruct contentStruct) {
        this.contentStruct = contentStruct;
        this.newsFlashView = newsFlashView;
    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(contentStruct.getJump())) {
            JumpUtils.openContent(newsFlashView.context, contentStruct, "", "");
        }
    }
}
