/*
 * Handles the result of a like request for one article at a list position. It always hides the
 * holder's loading state. On success it increments the article's zan count, marks it liked,
 * updates the holder and posts a MessageEvent with the new count on RxBus. A server message is
 * shown as a credit notice when it carries #CREDIT#, otherwise as a toast, and network errors show
 * a fixed toast.
 */
package com.jalrirex.shot.readilyshoot.adapter2;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.shot.model.AticleBean;

import okhttp3.Call;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

/**
 * 点赞结果回调
 */
class LikeResponseCallback extends JsonCallback<SingleResult<String>> {
    final ArticleAdapter holder;
    final AticleBean article;
    final  int position;
    LikeResponseCallback(ArticleAdapter holder, AticleBean article, int position){
        this.holder = holder;
        this.article = article;
        this.position = position;
    }
    @Override
    public void onResponse(SingleResult<String> response) {
        // Loading is hidden first, so it ends for null, failed and successful replies alike.
        holder.hideLoading();
        if (response == null) {
            Logger.debug("--------->response==null");
        } else {
            if (response.getCode() == 0) {
                // The count is raised locally by one rather than read from the reply, so 7 becomes
                // 8.
                article.setZan_num(article.getZan_num() + 1);
                article.setLike(true);
                holder.updateArticle(position,article);
                //通知其他订阅者同步点赞状态
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setId(article.getArticle_id());
                messageEvent.setZanNum(article.getZan_num());
                messageEvent.setZan(true);

                RxBus.getInstance().post(messageEvent);

                if(ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")){
                    NoticeToast.showNotice(holder.context,  response.getMessage().replace("#CREDIT#",""));
                }else if(ObjectUtils.isNotEmpty(response.getMessage())){
                    ToastUtil.show(holder.context, response.getMessage());
                }
            } else {
                if (ObjectUtils.isNotEmpty(response.getMessage())) {
                    ToastUtil.show(holder.context, response.getMessage());
                }
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        holder.hideLoading();
        // Shows a fixed network-error message through getContext instead of the context field.
        ToastUtil.show(holder.getContext(),"网络连接异常");
    }
}
