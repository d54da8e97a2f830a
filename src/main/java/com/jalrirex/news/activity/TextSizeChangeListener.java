/*
 * Calls renderContent whenever the text size setting changes, so the article shows the new size at
 * once.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.common.ui.view.TextSizeSettingView;

/**
 * 字体大小变化后的监听
 */
class TextSizeChangeListener implements TextSizeSettingView.TextSizeChangeListener {
    
    final TxtImgRefreshCopyActivity activity;
    
    TextSizeChangeListener(TxtImgRefreshCopyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTextSizeChanged() {
        // 设置字体后刷新列表展现出来
        activity.renderContent();
    }
    
}
