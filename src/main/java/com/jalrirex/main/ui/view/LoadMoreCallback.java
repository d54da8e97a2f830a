/*
 * Handles the next-page reply for HomeAggregationView's content list. On success it stops video
 * playback and binds the new rows with the page bar's current and total page numbers. On error it
 * marks load-more as failed.
 */
package com.jalrirex.main.ui.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.response.ConListData;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.util.List;

import okhttp3.Call;

    class LoadMoreCallback extends JsonCallback<SingleResult<ConListData>> {
        final HomeAggregationView	owner;

        LoadMoreCallback(HomeAggregationView view) {
            this.owner = view;
        }

        @Override
        public void onError(Call call, Exception e){
            // Only request errors reach here. A reply with a non-zero code or no rows leaves the
            // load-more state unchanged.
            owner.contentListView.setLoadMoreFail();
        }

        @Override
        public void onResponse(SingleResult<ConListData> response){
            // Refresh is re-enabled before any check, so pull-to-refresh works again even when the
            // reply is dropped below.
            owner.contentListView.setRefreshEnabled(true);

            if(response==null) {
                Logger.debug("--------->response==null");
                return;
            }

            if(response.getCode()==0){
                if (!ObjectUtils.isNotEmpty(response
                        .getData())) {
                    return;
                }
                List<ContentStruct> contentList = response.getData().getLists();
                if (!ObjectUtils.isNotEmpty(contentList)) {
                    return;
                }

                try {
                    // Video playback stops before the list is rebound. An exception from either
                    // call is caught and logged, and load-more is marked failed.
                    owner.stopPlayVideo();

                    // The first flag is true only when owner.listPosition is 1. A missing page bar
                    // throws here and is handled by the catch below.
                    owner.bindListData(owner.listPosition == 1, contentList,response.getData().getPagebar().getNowpage(),response.getData().getPagebar().getPages());
                }catch (Exception e){
                    e.printStackTrace();
                    owner.contentListView.setLoadMoreFail();
                }
            }
        }
    }
