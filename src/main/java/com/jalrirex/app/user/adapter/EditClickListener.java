/*
 * Handles clicks on a row's edit area: it keeps the adapter and the row's address and, when
 * ObjectUtils.isNotEmpty reports a listener on the adapter, passes the address to onEdit.
 */
package com.jalrirex.app.user.adapter;

import android.view.View;

import com.jalrirex.app.common.model.user.UserAddress;

import core.util.base.ObjectUtils;

class EditClickListener implements View.OnClickListener {

    final UserAddress address;
    final AddressAdapter adapter;

    EditClickListener(AddressAdapter adapter, UserAddress address){
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        if(ObjectUtils.isNotEmpty(adapter.listener)){
            adapter.listener.onEdit(address);
        }
    }
}
