/*
 * Click handler in the settings screen that opens TestActivity, using SettingActivity itself as
 * the intent's context.
 */
package com.jalrirex.main.ui.act;

import android.content.Intent;
import android.view.View;

import com.jalrirex.main.test.TestActivity;

class SettingTestClickListener implements View.OnClickListener {

   final SettingActivity activity;

   SettingTestClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override public void onClick(View view) {
      Intent intent = new Intent(activity, TestActivity.class);
      activity.startActivity(intent);
   }
}
