/*
 * Handles the block-list response for ServiceGridView1, writing into that view's shared blocks
 * list and loading view. A null response, a transport error or a nonzero code shows the error
 * state. Code 0 hides the loading view, replaces the blocks with the returned data and triggers
 * renderBlocks.
 */
package com.jalrirex.main.ui.view.service;

import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class BlockListCallback extends JsonCallback<ListResult<Block>> {

    final ServiceGridView1 owner;

    BlockListCallback(ServiceGridView1 gridView1){

        owner=gridView1;
    }

    @Override
    public void onError(Call call, Exception e) {
        owner.loadingView.showError();
    }

    @Override
    public void onResponse(ListResult<Block> response) {
        if (response == null) {
            owner.loadingView.showError();
            return;
        }

        if (response.getCode() == 0) {
            owner.loadingView.hide();
            // Clearing first keeps a reload from appending a second copy of the earlier blocks;
            // with no data the list stays empty.
            owner.blocks.clear();
            if(ObjectUtils.isNotEmpty(response.getData())) {
                owner.blocks.addAll(response.getData());
            }
            owner.renderBlocks();
        } else {
            owner.loadingView.showError();
        }

    }

}
