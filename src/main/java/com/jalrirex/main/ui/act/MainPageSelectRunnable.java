/*
 * Deferred page refresh: when run, it refreshes MainActivity's fragment at the position captured
 * in the constructor.
 */
package com.jalrirex.main.ui.act;

/**
 * 页面选中监听执行
 */
class MainPageSelectRunnable implements Runnable {
   final int position;
   final MainActivity activity;

   MainPageSelectRunnable(MainActivity activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   @Override public void run() {
      activity.refreshFragment(position);
   }
}
