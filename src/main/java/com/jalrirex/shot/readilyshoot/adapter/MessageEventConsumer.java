/*
 * Routes an RxBus message event by priority. An event with an id updates that article's like state
 * and count. Otherwise a set updateListener is notified. Otherwise the login field chooses between
 * reloading follow and like status or resetting both.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import com.jalrirex.app.common.model.MessageEvent;

import io.reactivex.functions.Consumer;

import core.util.base.ObjectUtils;

/**
 * rxbus的消息类型事件
 */
class MessageEventConsumer implements Consumer<MessageEvent>{
    final ArticleListAdapter adapter;

    MessageEventConsumer(ArticleListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void accept(MessageEvent mssage) throws Exception {
        if (ObjectUtils.isNotEmpty(mssage) && ObjectUtils.isNotEmpty(mssage.getId())){ //更新特定的文章的点赞状态
            adapter.updateLikeStatus(mssage.getId(), mssage.isZan(), mssage.getZanNum());
        }else if(ObjectUtils.isNotEmpty(adapter.updateListener)){
            adapter.updateListener.onChanged();
        } else {
            // Only the value 1 means login; any other value takes the reset branch.
            if (mssage.getLogin() == 1){ //登录
                adapter.loadFollowStatus(adapter.items);//加载关注状态
                adapter.loadArticleStatus(adapter.items); //加载点赞状态
            }else { //登出
                adapter.resetFollowStatus(adapter.items);
                adapter.resetLikeStatus(adapter.items);
            }
        }
    }
}
