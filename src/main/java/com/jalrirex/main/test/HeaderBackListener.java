/*
 * Header click callback that finishes the given TestActivity on a left-button click and ignores
 * right-button clicks.
 */
package com.jalrirex.main.test;

import com.jalrirex.app.common.ui.view.HeaderView;

/**
 * 头部返回点击-事件监听器
 */
class HeaderBackListener implements HeaderView.ClickCallback {

	final TestActivity activity;

	HeaderBackListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		//do nothing
	}
}
