/*
 * Answers a pull-to-refresh on DianBoViewNew by requesting its current category again. It uses the
 * view's shared callback and the same arguments as the view's other loads.
 */
package com.jalrirex.main.demand;

import com.chanven.lib.cptr.PtrFrameLayout;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.api.LiveApi;
import com.jalrirex.app.common.params.AppConstants;
import com.chanven.lib.cptr.PtrDefaultHandler;

class RefreshHandler extends PtrDefaultHandler {

    final DianBoViewNew view;

    RefreshHandler(DianBoViewNew view) {
        this.view = view;
    }

    /**
     * refreshComplete is called from CateResponseCallback.onAfter when a request is sent, or
     * directly here when no request is sent.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (ObjectUtils.isNotEmpty(view.currentCatId)) {
            LiveApi.getInstance().getCateList(view.dataCallback, view.currentCatId, 15, 1, AppConstants.typeCodes[0],
                    "is_bigthumb,app_index_class,age,isTopic,id,catid,title,switch_type,keywords,switch_value_android,thumb,updatetime,description,seriestotal,contenttype,pictureurls,full_path,copyfrom,audiourl,videourl,app_child_cat");
        } else {
            // With no category there is no request, so no onAfter will run; without this call the
            // header would stay in its refreshing state.
            frame.refreshComplete();
        }
    }

}
