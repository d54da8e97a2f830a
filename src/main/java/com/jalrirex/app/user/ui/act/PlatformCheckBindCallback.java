/*
 * Interprets the mobile-number validation reply. Code 0 opens PlatformBind for the entered phone
 * with unbind false, under request code 1. Any other code defers to the BindError payload, whose
 * act field picks a dialog: "unbind" shows the unbind dialog and "forget" the abandon dialog, both
 * with the server's title and message. Missing data, an unrecognized act or a transport failure
 * all end in the generic HTTP error toast.
 */
package com.jalrirex.app.user.ui.act;

import android.content.Intent;
import android.os.Bundle;

import com.jalrirex.app.base.model.template.SingleResult;
import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.user.R;
import com.jalrirex.app.user.model.BindError;

import okhttp3.Call;

class PlatformCheckBindCallback extends JsonCallback<SingleResult<BindError>> {

    final PlatformCheckBind bind;
    @Override
    public void onError(Call call, Exception e) {
        bind.dismissLoading();
        ToastUtil.showToastLong(bind.context, bind.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<BindError> response) {
        bind.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        if (response.getCode() == 0){
            Intent intent = new Intent(bind, PlatformBind.class);
            Bundle bundle = new Bundle();
            bundle.putString("phone", bind.phoneEdit.getText().toString().trim());
            bundle.putBoolean("unbind", false);
            intent.putExtras(bundle);
            // Request code 1 is also used by the unbind dialog listeners, so results from either
            // launch come back under the same code.
            bind.startActivityForResult(intent, 1);
        } else {
            if (!ObjectUtils.isNotEmpty(response.getData())){
                ToastUtil.showToastLong(bind.context, bind.getResources().getString(R.string.common_http_error));
                return;
            }
            String act = response.getData().getAct();
            // Matching is exact and case-sensitive; a value such as "Unbind" falls through to the
            // error toast.
            if (act.equals("unbind")){
                bind.showUnbindDialog(response.getData().getTitle(),response.getData().getMsg());
            } else if (act.equals("forget")){
                bind.showAbandonDialog(response.getData().getTitle(),response.getData().getMsg());
            } else {
                ToastUtil.showToastLong(bind.context, bind.getResources().getString(R.string.common_http_error));
            }
        }
    }

    PlatformCheckBindCallback(PlatformCheckBind bind) {
        this.bind = bind;
    }
}
