/*
 * Opens the tapped fan's home screen for a result with request code 101. The row position indexes
 * FansListActivity.statuses directly, and that user's id goes to the FansHomeActivity route as the
 * "userid" extra.
 */
package com.jalrirex.main.ui.act;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.UserFollowStatus;

class FansItemClickListener implements com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener {
	final FansListActivity fansActivity;

	FansItemClickListener(FansListActivity fansActivity) {
		this.fansActivity = fansActivity;
	}

	@Override
	public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
		UserFollowStatus status = fansActivity.statuses.get(position);
		// Starting a screen with a request code needs an Activity, so the context is cast to one.
		ARouter.getInstance().build("/universal_main/FansHomeActivity").withString("userid", status.getUserid())
				.navigation((Activity) fansActivity.context, 101);
	}
}
