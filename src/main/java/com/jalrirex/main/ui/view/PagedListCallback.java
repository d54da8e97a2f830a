/*
 * Handles a refresh reply for HomeAggregationView's content list. It ends the pull-to-refresh
 * indicator, caches the first page, and binds the rows with the first flag set to true plus the
 * page bar numbers.
 */
package com.jalrirex.main.ui.view;

import com.alibaba.fastjson.JSON;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;
import com.jalrirex.app.common.params.AppConstants;

import core.util.base.ObjectUtils;
import core.util.base.PrefsStore;

import java.util.List;

import okhttp3.Call;

class PagedListCallback extends JsonCallback<SingleResult<ConListData>> {
    final HomeAggregationView	owner;

    PagedListCallback(HomeAggregationView view) {
        this.owner = view;
    }

    @Override
    public void onError(Call call, Exception e){
        // Completing on error keeps the refresh indicator from staying open.
        owner.contentListView.refreshComplete();
    }

    @Override
    public void onResponse(SingleResult<ConListData> response){
        // Called before any check, so the indicator also ends for null or failed replies.
        owner.contentListView.refreshComplete();

        if(response==null) return;
        if(response.getCode()==0){

            // Only page 1 is cached, so the stored JSON is the newest first page. It is saved
            // before the data check.
            if(owner.pageIndex == 1){
                try {
                    PrefsStore.save(AppConstants.listContentDir + owner.contentCatId, JSON
                            .toJSONString(response.getData()));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            if(ObjectUtils.isNotEmpty(response.getData())){
                List<ContentStruct> contentList = response.getData().getLists();
                // Unlike LoadMoreCallback, the first flag here is always true, whatever pageIndex
                // is.
                owner.bindListData(true, contentList,response.getData().getPagebar().getNowpage(),response.getData().getPagebar().getPages());
            }
        }

    }
}
