/*
 * Handles the two buttons of the mail-confirmation dialog in Cdtv5GetAwardToMailActivity. OK
 * checks that both the award and a shipping address exist, builds the recipient fields from the
 * selected address and calls submitAwardAddress. Cancel only dismisses the dialog.
 */
package com.jalrirex.store.ui.act;

import android.view.View;

import com.jalrirex.app.common.ui.dialog.SureSubmitDialog;
import com.jalrirex.store.R;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 选择邮寄确认框按钮点击监听
 */
class AwardMailDialogClickListener implements SureSubmitDialog.OnDialogClickListener {

    final Cdtv5GetAwardToMailActivity activity;
    AwardMailDialogClickListener(Cdtv5GetAwardToMailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_ok) {
            // On either missing value a toast is shown and the dialog stays open, so the user can
            // pick an address and retry.
            if(!ObjectUtils.isNotEmpty(activity.award)){
                ToastUtil.show(activity.context, "详情对象不存在");
                return;
            }
            if(!ObjectUtils.isNotEmpty(activity.address)){
                ToastUtil.show(activity.context, "请选择收货地址");
                return;
            }
            String name = activity.address.getName();
            String phone = activity.address.getMobile();
            // The base part and the detail are joined with no separator between them.
            String address = activity.address.getAddress_base() + activity.address.getAddress();
            activity.submitAwardAddress(activity.award.getItem_id(), activity.award.getRecord_id()
                    , name, phone, address);
            activity.confirmDialog.dismiss();
        } else if (id == R.id.button_cancle) {
            activity.confirmDialog.dismiss();
        }
    }
}
