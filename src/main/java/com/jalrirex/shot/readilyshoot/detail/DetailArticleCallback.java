/*
 * Turns the reply to the article detail request into screen state. On success it hides the loading
 * view, stores the article on the activity and binds it. Code 2003 with a message shows that
 * message and closes the screen. Every other outcome, including a network error, switches the
 * loading view to its error state, from which a retry can be made.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.AticleBean;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class DetailArticleCallback extends JsonCallback<SingleResult<AticleBean>> {
    final DetailShotActivity activity;
    DetailArticleCallback(DetailShotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(Call call, Exception e) {
        // Network failures show the same error state as a bad reply.
        activity.loadingView.showError();
    }
    @Override
    public void onResponse(SingleResult<AticleBean> result) {
        if(ObjectUtils.isNotEmpty(result)&&result.getCode()==0
                &&ObjectUtils.isNotEmpty(result.getData())){
            activity.loadingView.hide();
            // The article is stored before bindArticle runs so that it is in place for the
            // binding. The scroll listener also checks this field for comment permission.
            activity.article = result.getData();
            activity.bindArticle();
        }else if(ObjectUtils.isNotEmpty(result)&&2003==result.getCode()){
            // With code 2003 but no message, the error state is shown and the screen stays open.
            if(ObjectUtils.isNotEmpty(result.getMessage())) {
                // The server's message is shown before the activity is closed, so the user sees
                // why the screen went away.
                ToastUtil.show(activity.context, result.getMessage());
                activity.finish();
            }else{
                activity.loadingView.showError();
            }
        }else{
            activity.loadingView.showError();
        }
    }
}
