/*
 * Dialog button handler that closes the dialog and then opens the points-list route through
 * ARouter.
 */
package com.jalrirex.action.ui.act;

import android.content.DialogInterface;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 去积分列表点击
 *
 */
class GoToMyPointsListener implements DialogInterface.OnClickListener {
   final NewUserBenefitsActivity activity;

   GoToMyPointsListener(NewUserBenefitsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The dialog is closed whichever button was pressed, because the which index is ignored.
      dialog.dismiss();
      ARouter.getInstance().build("/universal_my_points/MyPoint").navigation();
   }
}
