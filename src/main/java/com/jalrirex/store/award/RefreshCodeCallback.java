/*
 * Handles the code-refresh reply for DoneAwardAdapter. It closes the progress dialog first in both
 * the success and error paths, and shows a toast on error. A reply with code 0 and non-empty data
 * replaces that award in the adapter and redraws the list.
 */
package com.jalrirex.store.award;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.AwardStruct;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class RefreshCodeCallback extends JsonCallback<SingleResult<AwardStruct>> {

	final DoneAwardAdapter adapter;

	RefreshCodeCallback(DoneAwardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onError(Call call, Exception e) {
		adapter.dismissProgress();
		ToastUtil.show(adapter.context, "刷新验证码失败");
	}

	@Override
	public void onResponse(SingleResult<AwardStruct> response) {
		adapter.dismissProgress();
		// A null reply is only logged.
		if(response == null){
			Logger.debug("--------->response==null");
			return;
		}
		// A non-zero code or empty data leaves the list unchanged, with no message to the user.
		if(0 == response.getCode()
				&& ObjectUtils.isNotEmpty(response.getData())){
			adapter.replaceAward(response.getData());
			adapter.notifyDataSetChanged();
		}
	}
		
}
