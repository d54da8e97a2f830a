/*
 * Opens the program schedule screen for one live item when its replay area is tapped. It takes the
 * Context from the owning PlayBillViewHolder and packs the item's title, ids, stream URLs and the
 * whole item into Intent extras that LivePlayBillListActivity.initData reads back under the same
 * keys.
 */
package com.jalrirex.livelist.adapter;

import android.content.Intent;
import android.view.View;

import com.jalrirex.app.common.model.LiveItemStruct;
import com.jalrirex.livelist.R;
import com.jalrirex.livelist.ui.act.LivePlayBillListActivity;

class PlayBillClickListener implements View.OnClickListener {

    final PlayBillViewHolder outerHolder;
    final LiveItemStruct item;

    PlayBillClickListener(PlayBillViewHolder outerHolder, LiveItemStruct item) {
        this.outerHolder = outerHolder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outerHolder.context, LivePlayBillListActivity.class);
        // These keys must match the getStringExtra keys in LivePlayBillListActivity.initData;
        // "playBillID" decides there whether the schedule is requested or the error view shows.
        intent.putExtra("title", item.getTitle());
        intent.putExtra("playBillID", item.getPlaybillid());
        intent.putExtra("catID", item.getCatid());
        intent.putExtra("conID", item.getId());
        intent.putExtra("category", outerHolder.context.getResources().getString(R.string.play_bill_btn) );
        intent.putExtra("android_url_hf", item.getAndroid_url_hf());
        intent.putExtra("ios_url_hf", item.getIos_url_hf());
        //传递直播条目信息
        intent.putExtra("live_item", item);
        outerHolder.context.startActivity(intent);
    }
}
