package com.jalrirex.main.ui.act;

import android.view.View;

import ly.count.android.sdk.Countly;

class SettingCountlyClickListener implements View.OnClickListener {

   final SettingActivity activity;

   SettingCountlyClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   /**
    * Only the index error from numbers[5] can reach the catch.
    */
   @Override public void onClick(View view) {
      try{
         // out-of-range index on purpose, to exercise crash reporting
         String[] numbers = new String[]{"one", "two", "three"};
         String s = numbers[5];
      }catch(Exception e) {
         // After local logging, Countly gets a fixed crash-log message and then the exception
         // itself.
         e.printStackTrace();
         Countly.sharedInstance().addCrashLog("This is custom log example number 1");
         Countly.sharedInstance().logException(e);
      }
   }
}
