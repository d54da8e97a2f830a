/*
 * Receives the menu-group request started by MediaCollectionView and updates that view's loading
 * view, pull-refresh state and shared menus list.
 */
package com.jalrirex.main.ui.view.mediacollection;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ChildrenMenuList;
import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

class MenuListCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {

    final MediaCollectionView mediaCollectionView;

    MenuListCallback(MediaCollectionView mediaCollectionView){
        this.mediaCollectionView = mediaCollectionView;
    }

    @Override
    public void onError(Call call, Exception e) {
        //异常
        mediaCollectionView.loadingView.showError();

        // A refresh is ended only when one is running, so the same callback serves first loads,
        // reload-button loads and pulls.
        if (mediaCollectionView.ptrLayout.isRefreshing()){
            mediaCollectionView.ptrLayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(SingleResult<ChildrenMenuList> response) {
        // The loading view is hidden for every reply, before the reply's contents are checked.
        mediaCollectionView.loadingView.hide();
        if (mediaCollectionView.ptrLayout.isRefreshing()){
            mediaCollectionView.ptrLayout.refreshComplete();
        }
        // The list is replaced only for code 0 with non-empty children; any other reply keeps the
        // groups already shown.
        if(ObjectUtils.isNotEmpty(response) && response.getCode()==0 && ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getChildren())){
            if(ObjectUtils.isNotEmpty(mediaCollectionView.menus)){
                mediaCollectionView.menus.clear();
            }
            List<Block.MenusEntity> t = response.getData().getChildren();

            // Filling the same list instance the adapter holds and then notifying it is what
            // redraws the rows.
            mediaCollectionView.menus.addAll(t);
            mediaCollectionView.adapter.notifyDataSetChanged();
        }
    }
}
