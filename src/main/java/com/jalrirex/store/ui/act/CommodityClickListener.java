/*
 * Opens the commodity detail screen for a tapped list row. The row's Commodity is read from the
 * adapter at the clicked position, and its fa_id is passed as the commodityId extra using the
 * activity's context.
 */
package com.jalrirex.store.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.Commodity;

import core.util.base.ActivityNav;

class CommodityClickListener implements AdapterView.OnItemClickListener {
    final OrangeMallActivity activity;

    CommodityClickListener(OrangeMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Commodity item = (Commodity) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("commodityId", item.fa_id);
        ActivityNav.startActivity(activity.context, NXLPXQActivity.class, bundle);
    }
}
