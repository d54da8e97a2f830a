/*
 * Receives the child-menu reply for a ZhuanTiView and, when the reply holds children, shows them
 * in a one-row grid whose taps go to MenuGridItemClickListener.
 */
package com.jalrirex.category.view;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ChildrenMenuList;
import com.jalrirex.category.adapter.MenuAdapter;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class ChildrenMenuCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {
	final ZhuanTiView view;

	ChildrenMenuCallback(ZhuanTiView view) {
		this.view = view;
	}

	@Override
	public void onError(Call call, Exception e) {

	}

	@Override
	public void onResponse(SingleResult<ChildrenMenuList> response) {
		if(response == null){
			Logger.debug("--------->response==null");
			return;
		}
		// The grid is shown only for code 0 with non-empty data and children; on any other reply,
		// and in the empty onError, visibility stays as it was.
		if(response.getCode()==0 && ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getChildren()) ) {
			view.lineView.setVisibility(View.VISIBLE);
			view.childrenMenuGrid.setVisibility(View.VISIBLE);
			// One column per child keeps every entry on a single row, so 5 children give 5
			// columns.
			view.childrenMenuGrid.setNumColumns(response.getData().getChildren().size());
			MenuAdapter adapter = new MenuAdapter(view.context, response.getData().getChildren());
			view.childrenMenuGrid.setAdapter(adapter);
			view.childrenMenuGrid.setOnItemClickListener(new MenuGridItemClickListener(this, response));
		}
	}
}
