/*
 * Keeps the fans list in step with follow changes posted elsewhere. For each EventFansFollow, the
 * first row whose user id equals the event's gets the new follow status and fans count, and the
 * adapter redraws. An empty or absent list is skipped.
 */
package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.app.common.model.UserFollowStatus;

import core.util.base.ObjectUtils;
import io.reactivex.functions.Consumer;

class FansFollowEventConsumer implements Consumer<EventFansFollow> {
	final FansListActivity fansActivity;

	FansFollowEventConsumer(FansListActivity fansActivity) {
		this.fansActivity = fansActivity;
	}

	@Override
	public void accept(EventFansFollow event) throws Exception {
		if (!ObjectUtils.isNotEmpty(fansActivity.statuses)) {
			return;
		}
		for (UserFollowStatus statusX : fansActivity.statuses) {
			if (event.getUserId().equals(statusX.getUserid())) {
				statusX.setFollow_status(event.getFollow_status());
				statusX.setFans_count(event.getFans_count());
				fansActivity.adapter.notifyDataSetChanged();
				return;
			}
		}
	}
}
