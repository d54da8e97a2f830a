/*
 * Reacts to a comment event by asking the adapter to reload comment data for that event's comment
 * content id; events that are empty or lack the id are dropped.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import com.jalrirex.app.comment.model.CommentEvent;

import io.reactivex.functions.Consumer;

import core.util.base.ObjectUtils;

/**
 * 重新加载单条文章的评论数
 */
class CommentEventConsumer implements Consumer<CommentEvent> {
    final ArticleListAdapter adapter;

    CommentEventConsumer(ArticleListAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void accept(CommentEvent mssage) throws Exception {
        if(ObjectUtils.isNotEmpty(mssage) && ObjectUtils.isNotEmpty(mssage.getCommentContentId())){
            adapter.loadCommentData(mssage.getCommentContentId());
        }
    }
}
