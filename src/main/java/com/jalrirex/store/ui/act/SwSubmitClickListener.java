/*
 * Handles the confirmation dialog of NXDHSWActivity. OK shows loading and submits the claim
 * through AwardApi.submitMailAddress with the user id, phone, award ids and address id, routing
 * the reply to activity.submitCallback. Cancel only dismisses the dialog.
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
class SwSubmitClickListener implements SureSubmitDialog.OnDialogClickListener {

    final NXDHSWActivity activity;
    SwSubmitClickListener(NXDHSWActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.button_ok) {
            activity.showDataLoading();
            String phone = "" + activity.phoneInput.getText();
            boolean isPost = "快递发货".equals(activity.award.fa_way);
            // Without "快递发货" delivery the address id is "0" and the typed phoneInput text is sent.
            // For "快递发货", both the id and the phone come from the selected address instead.
            String id = "0";
            if(isPost){
                id = activity.address.getId();
                phone = activity.address.getMobile();
            }
            AwardApi.getInstance().submitMailAddress(activity.submitCallback, UserSession.getUserId(), phone, activity.award.fa_id, activity.award.frig_id, id);
            activity.confirmDialog.dismiss();
        } else if (viewId == R.id.button_cancle) {
            activity.confirmDialog.dismiss();
        }
    }
}
