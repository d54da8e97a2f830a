/*
 * Completes an article delete. Only a non-empty response with code 0 removes the article from the
 * view's list and redraws the adapter. Errors and other codes leave the list as it was.
 */
package com.jalrirex.shot.readilyshoot;

import core.util.base.ObjectUtils;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.AticleBean;

import okhttp3.Call;

class DeleteArticleCallback extends JsonCallback<SingleResult<Object>>{
    final UserReadliyshootView view;
    final AticleBean bean;

    DeleteArticleCallback(UserReadliyshootView view , AticleBean bean){
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<Object> response) {
        if(ObjectUtils.isNotEmpty(response)&&response.getCode()==0){
            view.dataList.remove(bean);
            view.adapter.notifyDataSetChanged();
        }
    }
}
