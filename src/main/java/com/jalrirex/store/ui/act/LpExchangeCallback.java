/*
 * Handles the reply to the physical-item exchange submitted from NXDHLPActivity. On code 0 it
 * remembers the chosen address id and phone for express-shipped items, packs an order summary into
 * a Bundle, opens NXDHCGActivity with it and finishes the current screen. Any other code is passed
 * to showResultDialog. Network errors toast the common HTTP error.
 */
package com.jalrirex.store.ui.act;

import android.os.Bundle;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.store.R;

import core.util.base.ActivityNav;
import core.util.base.HashUtils;
import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

/**
 * 实物发起兑换请求回调
 */
class LpExchangeCallback extends JsonCallback<SingleResult<String>> {

    final NXDHLPActivity activity;
    LpExchangeCallback(NXDHLPActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        Logger.debug("-----onErroronError------>" + e.getMessage());
        activity.dismissLoading();
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        activity.dismissLoading();
        if(null == response){
            Logger.debug("--------->response==null");
            return;
        }

        if(0 == response.getCode()){
            if ("快递发货".equals(activity.commodity.fa_way)) {
                // Only for the "快递发货" delivery way, where the selected address and userPhoneText
                // are the values the submit listener sent.
                activity.lastAddressId = activity.address.getId();
                activity.lastPhone = ""+activity.userPhoneText.getText();
            }
            Bundle bundle = new Bundle();
            bundle.putString("name", activity.commodity.fa_title);
            bundle.putString("num", "" + activity.countEditor.getText());
            bundle.putString("id", activity.commodity.fa_id);
            bundle.putString("imageUrl", activity.commodity.getFapics()[0]);
            // The multiplication runs before the string concatenation. For example, fa_gold 50
            // with a count of 3 gives 150, and then the point-name string is appended. The count
            // text must parse through HashUtils.parseInt.
            bundle.putString("price", activity.commodity.fa_gold * HashUtils.parseInt("" + activity.countEditor.getText()) + activity.getString(R.string.app_config_point_name));
            if ("快递发货".equals(activity.commodity.fa_way))
                bundle.putString("address", activity.address.getAddress());
            bundle.putSerializable("commodity", activity.commodity);
            ActivityNav.startActivity(activity.context, NXDHCGActivity.class, bundle);
            activity.finish();
        } else if(10000 == response.getCode()){
            activity.showResultDialog(response);
        } else {
            activity.showResultDialog(response);
        }
    }
}
