package com.jalrirex.main.ui.act;

import com.jalrirex.app.common.ui.view.HeaderView;

class FansHomeHeaderListener implements HeaderView.HeaderActionListener {

   final FansHomeActivity activity;

   FansHomeHeaderListener(FansHomeActivity activity) {
      this.activity = activity;
   }

   @Override public void onBack() {
      // Back goes through closeActivity rather than finish. The right button does nothing.
      activity.closeActivity();
   }

   @Override public void onRightClick() {

   }
}
