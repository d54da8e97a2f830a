/*
 * Handles clicks on a row's delete icon: it keeps the adapter and the row's vest, and calls
 * onDelete with that vest only if the adapter's listener is non-null at click time.
 */
package com.jalrirex.app.user.adapter;

import android.view.View;

import com.jalrirex.app.user.model.Vest;

class VestDeleteListener implements View.OnClickListener {

    final Vest vest;
    final VestAdapter adapter;

    VestDeleteListener(VestAdapter adapter, Vest vest){
        this.adapter = adapter;
        this.vest = vest;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener != null){
            adapter.listener.onDelete(vest);
        }
    }
}
