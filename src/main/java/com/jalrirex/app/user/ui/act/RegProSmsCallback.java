/*
 * Fills UserRegProActivity's content text with the string the server returns. The loading
 * indicator is hidden on every reply and on errors.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class RegProSmsCallback extends JsonCallback<SingleResult<String>> {
	final UserRegProActivity activity;
	RegProSmsCallback(UserRegProActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Call arg0, Exception arg1) {
		// Network errors show the shared HTTP error string and leave the content text as it was.
		activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
	}

	@Override
	public void onResponse(SingleResult<String> response) {
		activity.dismissLoading();
		if( response == null){
            Logger.debug("--------->response==null");
            return;
		}else if( 0 == response.getCode() ){
			// A null or empty data string on success leaves the current text unchanged. Failure
			// codes toast the server message instead.
			if(ObjectUtils.isNotEmpty(response.getData())){
                activity.contentText.setText(response.getData().toString());
            }
		}else{
            ToastUtil.show(activity.context, response.getMessage());
		}
	}
}
