/*
 * Opens a claim screen when a row of XAwardCDTV5Listview is tapped, passing the row's record id
 * under "record_id"; fast repeat taps are ignored.
 */
package com.jalrirex.store.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.Cdtv5MyAwardStruct;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.store.ui.act.Cdtv5GetAwardToLocaleActivity;
import com.jalrirex.store.ui.act.Cdtv5GetAwardToMailActivity;

import core.util.base.ActivityNav;

class AwardItemClickListener implements AdapterView.OnItemClickListener {
    final XAwardCDTV5Listview listView;

    AwardItemClickListener(XAwardCDTV5Listview listview) {
        listView = listview;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Saved before navigating, so markAwardReceived can later relabel this same row.
        listView.selectedPosition = i;
        Cdtv5MyAwardStruct award = listView.dataList.get(i);
        Bundle bundle = new Bundle();
        bundle.putString("record_id", award.getRecord_id());
        // Status "0" with end mark "1" opens Cdtv5GetAwardToLocaleActivity; otherwise way "3"
        // opens Cdtv5GetAwardToMailActivity, and every other case falls back to
        // Cdtv5GetAwardToLocaleActivity.
        if ("0".equals(award.getStatus()) && "1".equals(award.getEnd_mark())) {
            ActivityNav.startActivity(listView.context, Cdtv5GetAwardToLocaleActivity.class, bundle);
        } else if ("3".equals(award.getWay())) {
            ActivityNav.startActivity(listView.context, Cdtv5GetAwardToMailActivity.class, bundle);
        } else {
            ActivityNav.startActivity(listView.context, Cdtv5GetAwardToLocaleActivity.class, bundle);
        }
    }
}
