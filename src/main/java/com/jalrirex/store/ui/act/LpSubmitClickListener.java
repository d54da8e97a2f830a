/*
 * Handles the order-confirmation dialog of NXDHLPActivity. OK shows the loading indicator and
 * submits the exchange through AwardApi with the user id, phone, item id, quantity and address id,
 * routing the reply to activity.exchangeCallback. Cancel only dismisses the dialog.
 */
package com.jalrirex.store.ui.act;

import android.view.View;

import com.jalrirex.app.common.ui.dialog.SureSubmitDialog;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.store.R;
import com.jalrirex.store.award2.AwardApi;

/**
 * 实物兑换确认框按钮点击监听
 */
class LpSubmitClickListener implements SureSubmitDialog.OnDialogClickListener {

    final NXDHLPActivity activity;
    LpSubmitClickListener(NXDHLPActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_ok) {
            activity.showDataLoading();
            String phone = "" + activity.regPhoneEditor.getText();
            boolean isPost = "快递发货".equals(activity.commodity.fa_way);
            // Non-express items send address id "0" and the phone from regPhoneEditor; express
            // items replace both with the selected address id and userPhoneText.
            String addressId = "0";
            if(isPost){
                addressId = activity.address.getId();
                phone = "" + activity.userPhoneText.getText();
            }
            AwardApi.getInstance().submitExchange(activity.exchangeCallback, UserSession.getUserId(), phone, activity.commodity.fa_id, ""+activity.countEditor.getText(), addressId);
            activity.orderDialog.dismiss();
        } else if (id == R.id.button_cancle) {
            activity.orderDialog.dismiss();
        }
    }
}
