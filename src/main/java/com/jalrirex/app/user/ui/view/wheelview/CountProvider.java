package com.jalrirex.app.user.ui.view.wheelview;

/**
 * 数据接口
 *
 */
public interface CountProvider {
    // 数量
    public int getItemsCount();
}
