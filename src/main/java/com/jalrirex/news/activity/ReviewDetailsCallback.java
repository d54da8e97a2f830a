/*
 * Fills the topic's two vote percentages from the review details response into the support and
 * non-support labels, as "A(n%)" and "B(n%)". Both paths dismiss the loading indicator first; only
 * a network error shows a toast.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.model.ReviewDetails;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class ReviewDetailsCallback extends JsonCallback<SingleResult<ReviewDetails>> {
	final TxtImgRefreshCopyActivity activity;

	ReviewDetailsCallback(TxtImgRefreshCopyActivity act) {
		this.activity = act;
	}

	@Override
	public void onError(Call call, Exception e) {
		activity.dismissLoading();
		ToastUtil.show(activity.context, "网络连接异常");
	}

	@Override
	public void onResponse(SingleResult<ReviewDetails> response) {
		activity.dismissLoading();
		if (response == null) {
			Logger.debug("--------->response==null");
			return;
		}
		// A non-zero code returns silently, with no toast and no label change.
		if (response.getCode() == 0) {
			// Each label is updated on its own; a topic with zheng_per "62" and no fan_per sets
			// the support label to "A(62%)" and leaves the other label as it was.
			if (ObjectUtils.isNotEmpty(response.getData().getTopicinfo()) && ObjectUtils.isNotEmpty(response.getData().getTopicinfo().getZheng_per())) {
				activity.supportText.setText("A(" + response.getData().getTopicinfo().getZheng_per() + "%)");
			}

			if (ObjectUtils.isNotEmpty(response.getData().getTopicinfo()) && ObjectUtils.isNotEmpty(response.getData().getTopicinfo().getFan_per())) {
				activity.notSupportText.setText("B(" + response.getData().getTopicinfo().getFan_per() + "%)");
			}
		}
	}
}
