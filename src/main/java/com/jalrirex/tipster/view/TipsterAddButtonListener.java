/*
 * Handles the list's add button by opening the ARouter route shown, passing the owning content
 * view's current classify name and type in a Bundle.
 */
package com.jalrirex.tipster.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

class TipsterAddButtonListener implements TipsterListView.AddButtonListener {

    final TipsterContentListView view;

    TipsterAddButtonListener(TipsterContentListView view) {
        this.view = view;
    }

    @Override
    public void onAddButtonClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("classify_name", this.view.classifyName);
        bundle.putString("classify_type", this.view.classifyType);
        ARouter.getInstance().build("/universal_shot/JnAddTipsterActivity").with(bundle).navigation();
    }
}
