/*
 * Handles the reply to a like request. On code 0 it raises the cached like count by one, marks the
 * post as liked, puts the current user at the front of the liker list, redraws the like area and
 * broadcasts the new count. A reply carrying '#CREDIT#' also shows a notice with that marker
 * removed. Null replies are only logged, and errors are ignored.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.MessageEvent;
import com.jalrirex.app.common.util.RxBus;
import com.jalrirex.app.common.util.UserSession;
import com.jalrirex.app.points.notice.NoticeToast;
import com.jalrirex.shot.model.LikeUserBean;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import okhttp3.Call;

class ZanResponseCallback extends JsonCallback<SingleResult<String>> {
    final DetailShotHeadView view;

    ZanResponseCallback(DetailShotHeadView view){
        this.view=view;
    }
    @Override
    public void onResponse(SingleResult<String> stringSingleResult) {
        if (stringSingleResult == null) {
            Logger.debug("--------->response==null");
        } else if (stringSingleResult.getCode() == 0) {
            //更新本地点赞数据
            if(ObjectUtils.isNotEmpty(view.zanArticle)){
                view.zanArticle.setZan_num(view.zanArticle.getZan_num() + 1);
                view.zanArticle.setLike(true);
                // An avatar is added only to a list that is not empty. An empty list stays empty,
                // so refreshZanList still hides the section.
                if (ObjectUtils.isNotEmpty(view.zanArticle.getZan_list())) {
                    LikeUserBean item = new LikeUserBean();
                    // When logged out, an entry with no user id or avatar is still inserted.
                    if (UserSession.isLogin()) {
                        item.setUserid(UserSession.getUserId());
                        item.setAvatar(UserSession.getUserInfo().getAvatar());
                    }
                    view.zanArticle.getZan_list().add(0, item);
                }
                view.refreshLikeState();
                MessageEvent mes=new MessageEvent();
                mes.setId(view.zanArticle.getArticle_id());
                mes.setZanNum( view.zanArticle.getZan_num());
                mes.setZan(true);
                // The event also reaches this view's own MessageEventConsumer, which fetches
                // follow and like state again.
                RxBus.getInstance().post(mes);
            }
            // For example, a message 'Points +5#CREDIT#' shows the notice 'Points +5'.
            if(ObjectUtils.isNotEmpty(stringSingleResult.getMessage())&& stringSingleResult.getMessage().contains("#CREDIT#")){
                NoticeToast.showNotice(view.context,  stringSingleResult.getMessage().replace("#CREDIT#",""));
            }
        }
    }

    @Override
    public void onError(Call call, Exception error) {

    }
}
