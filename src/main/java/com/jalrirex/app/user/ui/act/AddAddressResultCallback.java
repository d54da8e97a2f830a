/*
 * Handles the server's reply to an add-address request made by AddAddressActivity. On success it
 * builds a UserAddress from two sources: the id, name, mobile and area id come from the response,
 * and the area and address text come from the activity's own views. It then returns that address
 * to the caller as the "address" extra with RESULT_OK and finishes the activity. The loading
 * indicator is dismissed first on every path.
 */
package com.jalrirex.app.user.ui.act;

import android.app.Activity;
import android.content.Intent;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.user.UserAddress;
import com.jalrirex.app.user.R;

import core.util.base.Logger;
import core.util.base.ToastUtil;

import okhttp3.Call;

class AddAddressResultCallback extends JsonCallback<SingleResult<UserAddress>> {

    /**
     * Activity whose loading state, input views, address field and result this callback writes to.
     */
    final AddAddressActivity activity;

    AddAddressResultCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.dismissLoading();
        // A network failure leaves the activity open, so the user can submit again, and shows the
        // generic HTTP error text.
        ToastUtil.show(activity.context, activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<UserAddress> response) {
        activity.dismissLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
            return;
        }
        // Success needs both a zero code and a non-null payload; any other reply only shows the
        // message below.
        if (response.getCode() == 0 && response.getData() != null) {
            activity.address = new UserAddress();
            activity.address.setId(response.getData().getId());
            // Spaces are stripped from the view text, so "A B C" is stored as "ABC"; the
            // response's own address fields are not used.
            activity.address.setAddress_base(activity.areaView.getText().toString().replaceAll(" ", ""));
            activity.address.setAddress(activity.addressEdit.getText().toString().replaceAll(" ", ""));
            activity.address.setName(response.getData().getName());
            activity.address.setMobile(response.getData().getMobile());
            activity.address.setArea_id(response.getData().getArea_id());

            Intent intent = new Intent();
            intent.putExtra("address", activity.address);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        // Runs for failed and successful replies alike, so success shows the message right after
        // finish().
        ToastUtil.show(activity.context, response.getMessage());
    }

}
