/*
 * Turns a child-menu response into the flat row list of the full media grid. Each menu group with
 * children adds a type 1 header row, then one row per child. A child row's type is 2 by default,
 * or 3 or 4 by the group's switch type, and FullMediaSpanSizeLookup maps that type to a span. Both
 * outcomes first end any running pull-to-refresh.
 */
package com.jalrirex.sys.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.model.ChildrenMenuList;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class FullMediaMenuCallback extends JsonCallback<SingleResult<ChildrenMenuList>> {
    final FullMediaView view;
    FullMediaMenuCallback(FullMediaView view) {
        this.view = view;
    }
    @Override
    public void onError(Call call, Exception e) {
        view.loadingView.showError();
        view.loadingView.showError();
        if(view.refreshLayout.isRefreshing()){
            view.refreshLayout.refreshComplete();
        }
    }
    @Override
    public void onResponse(SingleResult<ChildrenMenuList> response) {
        if(view.refreshLayout.isRefreshing()){
            view.refreshLayout.refreshComplete();
        }
        // A null response, a non-zero code, null data or empty children all count as failure, and
        // the previous items are kept.
        if(!ObjectUtils.isNotEmpty(response)
                || 0 != response.getCode()
                ||!ObjectUtils.isNotEmpty(response.getData())
                ||!ObjectUtils.isNotEmpty(response.getData().getChildren())
                ){
            view.loadingView.showError();
            return;
        }
        view.items.clear();
        for (Block.MenusEntity entity : response.getData().getChildren()) {
            // Groups without children add no header row either.
            if(ObjectUtils.isNotEmpty(entity.getChildren())){
                view.items.add(new FullMediaView.MediaItem(1,entity));
                // item type decides the grid span of the children
                int type = 2;
                if(ObjectUtils.isNotEmpty(entity.getType_data())
                        && ObjectUtils.isNotEmpty(entity.getType_data().getSwitch_type())){
                    if("rmt_apps".equals(entity.getType_data().getSwitch_type1())){
                        type = 3;
                    }else if("service".equals(entity.getType_data().getSwitch_type1())){
                        type = 4;
                    }

                }
                // Each child row carries its index and the group size, so a group of 5 gives rows
                // with indexes 0 to 4, each with size 5.
                for(int i = 0; i<entity.getChildren().size(); i++){
                    view.items.add(new FullMediaView.MediaItem(type, i, entity.getChildren().size(), entity.getChildren().get(i)));
                }
        }}
        view.adapter.notifyDataSetChanged();
        view.loadingView.hide();
    }
}
