/*
 * Handles the recommended-menu reply for HomeAggregationView. It caches the reply in PrefsStore
 * under listContentDir plus menuBlockKey and passes its menu list to setRecommendMenus.
 */
package com.jalrirex.main.ui.view;

import com.alibaba.fastjson.JSON;
import com.jalrirex.app.base.model.template.ListResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.params.AppConstants;

import core.util.base.PrefsStore;
import okhttp3.Call;

class MenusCallback extends JsonCallback<ListResult<Block.MenusEntity>> {
    final HomeAggregationView	owner;

    MenusCallback(HomeAggregationView view) {
        this.owner = view;
    }

    @Override
    public void onResponse(ListResult<Block.MenusEntity> response){
        if(response==null) return;
        if(response.getCode()==0){

            try {
                // The whole ListResult is serialized, not just its data, so the cached JSON keeps
                // the code and data wrapper.
                PrefsStore.save(AppConstants.listContentDir + owner.menuBlockKey, JSON
                        .toJSONString(response));
            }catch (Exception e){
                e.printStackTrace();
            }

            owner.setRecommendMenus(response.getData());
        }
    }

    /**
     * Errors leave the current menus in place.
     */
    @Override
    public void onError(Call call, Exception e){

    }
}
