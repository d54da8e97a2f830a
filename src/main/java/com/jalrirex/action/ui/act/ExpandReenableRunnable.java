/*
 * Turns the owner activity's pull-to-refresh layout back on and then starts an automatic refresh
 * on it.
 */
package com.jalrirex.action.ui.act;

class ExpandReenableRunnable implements Runnable {
   final  WeekWinBottomViewListener owner;

   ExpandReenableRunnable(WeekWinBottomViewListener owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      owner.activity.ptrLayout.setEnabled(true);
      owner.activity.ptrLayout.autoRefresh();
   }
}
