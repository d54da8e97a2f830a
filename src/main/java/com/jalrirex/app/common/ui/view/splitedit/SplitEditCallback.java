/*
 * Abstract callback that a subclass implements to receive the text of each split that is added or
 * removed.
 */
package com.jalrirex.app.common.ui.view.splitedit;

/**
 * editview添加的数据回调
 *
 */
public abstract class SplitEditCallback {

    public abstract void onSplitAdded(String text);

    public abstract void onSplitRemoved(String text);

}
