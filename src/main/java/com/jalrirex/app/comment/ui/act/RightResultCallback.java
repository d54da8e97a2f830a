/*
 * Receives the rights lookup started by cacheContentData, stores the result on the activity and
 * lets showRightRestriction decide whether to show the warning.
 */
package com.jalrirex.app.comment.ui.act;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.AppRightResultStruct;
import core.util.base.ObjectUtils;

import okhttp3.Call;

/**
 * 权限结果回调
 */
class RightResultCallback extends JsonCallback<SingleResult<AppRightResultStruct>> {

    final CommentListActivity activity;

    RightResultCallback(CommentListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(SingleResult<AppRightResultStruct> result) {
        if (!ObjectUtils.isNotEmpty(result)) {
            return;
        }
        
        // Only code 0 with non-empty data is stored; other codes, empty data and errors leave any
        // earlier rightResult in place and show nothing.
        if (result.getCode() == 0 && ObjectUtils.isNotEmpty(result.getData())) {
            activity.rightResult = result.getData();
            activity.showRightRestriction();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // 忽略错误
    }
}
