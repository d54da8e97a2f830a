/*
 * Forwards a refresh-button click to the adapter, passing the award that was bound to the row when
 * this listener was created.
 */
package com.jalrirex.store.award;

import android.view.View;

import com.jalrirex.app.common.model.AwardStruct;

/**
 * 刷新验证码监听
 */
class RefreshCodeClickListener implements View.OnClickListener {

	final DoneAwardAdapter adapter;

	final AwardStruct award;

	RefreshCodeClickListener(DoneAwardAdapter adapter, AwardStruct award) {
		this.adapter = adapter;
		this.award = award;
	}

	@Override
	public void onClick(View v) {
		adapter.refreshVerificationCode(award);
	}

}
