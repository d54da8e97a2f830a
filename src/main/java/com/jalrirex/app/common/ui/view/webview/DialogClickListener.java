/*
 * Dispatches clicks from a ConfirmDialog. The blank backdrop and cancel report onCancel, and
 * confirm reports onConfirm. Each of the three dismisses the dialog after its callback, and when
 * no callback is set the click only dismisses.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.view.View;

import com.jalrirex.app.common.R;

import core.util.base.ObjectUtils;

class DialogClickListener implements View.OnClickListener{
	final ConfirmDialog dialog;
	DialogClickListener(ConfirmDialog dialog){
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v){
		int id=v.getId();
		if(id==R.id.blank_view){
			if(ObjectUtils.isNotEmpty(dialog.callback)){
				dialog.callback.onCancel();
			}
			dialog.dismiss();
		}else if(id==R.id.cancel_btn){
			if(ObjectUtils.isNotEmpty(dialog.callback)){
				dialog.callback.onCancel();
			}
			dialog.dismiss();
		}else if(id==R.id.confirm_btn){
			if(ObjectUtils.isNotEmpty(dialog.callback)){
				dialog.callback.onConfirm();
			}
			dialog.dismiss();
		}
	}
}
