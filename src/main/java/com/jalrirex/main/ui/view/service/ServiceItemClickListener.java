/*
 * Forwards a click on one adapter row to the adapter's item listener, passing the position
 * captured when the row was bound.
 */
package com.jalrirex.main.ui.view.service;

import android.view.View;

class ServiceItemClickListener implements View.OnClickListener {

    final ServiceMenuAdapter adapter;
    final int position;
    ServiceItemClickListener(ServiceMenuAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(view,position);
    }

}
