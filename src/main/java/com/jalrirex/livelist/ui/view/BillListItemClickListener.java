/*
 * Forwards a click on a play-bill row to the BillListView's own item listener. It passes the
 * view's playBill and the PlayBillItemStruct at the clicked position in billListView.items. When
 * that listener is unset, the item is still looked up but nothing else happens.
 */
package com.jalrirex.livelist.ui.view;

import android.support.v7.widget.RecyclerView;

import com.jalrirex.app.common.model.PlayBillItemStruct;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import core.util.base.ObjectUtils;

class BillListItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener{

    final BillListView billListView;
    BillListItemClickListener(BillListView billListView) {
        this.billListView = billListView;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int realPosition) {
        PlayBillItemStruct currentItem = billListView.items.get(realPosition);
        if(ObjectUtils.isNotEmpty(billListView.itemClickListener)){
            billListView.itemClickListener.onItemClick(billListView.playBill, currentItem);
        }
    }
}
