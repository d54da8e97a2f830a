/*
 * Passed as the button callback when showWarning first builds the warning popup; its three
 * callbacks receive touch coordinates, and onItemClickWithData also receives an extra object.
 */
package com.jalrirex.app.comment.ui.act;

import com.jalrirex.app.common.ui.popup.PositionCallback;

/**
 * 弹框的按钮监听事件
 */
class DetailTouchListener implements PositionCallback {

    final CommentListActivity activity;

    DetailTouchListener(CommentListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClickWithData(float x, float y, Object data) {
        // 空实现
    }
    
    @Override
    public void onItemClick(float x, float y) {
        // 空实现
    }
    
    @Override
    public void onItemLongClick(float x, float y) {
        // 空实现
    }
}
