/*
 * Opens the detail screen for a tapped row, passing the row's id through the router under the "id"
 * key.
 */
package com.jalrirex.tipster.act.mytipster;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.common.model.tipster.model.TipsterDetail;
import com.jalrirex.tipster.view.TipsterListView;

class ItemClickListener implements TipsterListView.ItemClickListener {
    final MyTipsterListView view;

    ItemClickListener(MyTipsterListView view) {
        this.view = view;
    }
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The parameter shadows the field, so this.view is needed to reach the list. The item at
        // position must be a TipsterDetail, or the cast fails.
        bundle.putString("id", ((TipsterDetail) this.view.tipsterListView.getListData().get(position)).getId());
        ARouter.getInstance().build("/universal_shot/JnTipsterDetailActivity").with(bundle).navigation();
    }
}
