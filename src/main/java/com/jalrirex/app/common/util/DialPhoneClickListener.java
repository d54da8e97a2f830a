/*
 * Click handler for the call-confirmation dialog: the OK button opens the system dialer with the
 * stored number filled in, and both OK and cancel dismiss the shared dialog held in
 * JumpUtils.callDialog.
 */
package com.jalrirex.app.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalrirex.app.common.R;
import com.jalrirex.app.common.ui.dialog.SureSubmitDialog;

final class DialPhoneClickListener implements SureSubmitDialog.OnDialogClickListener {
        final  String phone;
        final Context context;
        DialPhoneClickListener(String s,Context context) {
            phone=s;
            this.context=context;
        }

        @Override
        public void onClick(View view) {
            int vid=view.getId();
            if (vid== R.id.button_ok){
                // ACTION_DIAL only fills in the number and the user still places the call; the
                // NEW_TASK flag lets startActivity work when context is not an Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // 开启系统拨号器
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                JumpUtils.callDialog.dismiss();
            } else if(vid==R.id.button_cancle){
                JumpUtils.callDialog.dismiss();
            }
        }
    }
