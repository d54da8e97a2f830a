/*
 * Opens an ARouter route for an award, passing the award as a Serializable under "awardStruct". It
 * starts that route for a result with request code 100 from the adapter's context, which must
 * therefore be an Activity for the cast to succeed.
 */
package com.jalrirex.store.award;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.AwardStruct;

class UndoneAwardClickListener implements View.OnClickListener {

	final UndoneAwardAdapter adapter;

	final AwardStruct award;

	UndoneAwardClickListener(UndoneAwardAdapter adapter, AwardStruct award) {
		this.adapter = adapter;
		this.award = award;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("awardStruct", award);
		ARouter.getInstance().build("/universal_store/NXDHSW")
				.with(bundle)
				.navigation((Activity) adapter.context, 100);
	}

}
