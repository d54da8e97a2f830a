/*
 * Completes a hit submission started by ContentClickListener by adding one to the item's local hit
 * count when the server reports success.
 */
package com.jalrirex.category.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;

import core.util.base.Logger;

import okhttp3.Call;

class HitsCountCallback extends JsonCallback<SingleResult<String>> {
	final ContentClickListener listener;
	final ContentStruct content;

	HitsCountCallback(ContentClickListener listener, ContentStruct content) {
		this.listener = listener;
		this.content = content;
	}

	@Override
	public void onError(Call call, Exception e) {

	}

	@Override
	public void onResponse(SingleResult<String> response) {
		if (response == null) {
			Logger.debug("--------->response==null");
			return;
		}
		// Only code 0 counts; a null reply, any other code, or an error leaves the count
		// unchanged.
		if (response.getCode() == 0 ) {
			content.setHits(content.getHits()+1);
		}
	}
}
