/*
 * On a follow event, sets the event's follow status on every AticleBean whose author id equals the
 * event's user id, then refreshes the list.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.EventFansFollow;
import com.jalrirex.shot.model.AticleBean;

import io.reactivex.functions.Consumer;

import core.util.base.ObjectUtils;

/**
 * Rx关注事件
 */
class FansFollowConsumer implements Consumer<EventFansFollow> {
    final ArticleListAdapter adapter;
    FansFollowConsumer(ArticleListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void accept(EventFansFollow mssage) throws Exception {
        // An empty item list returns early without a refresh.
        if(!ObjectUtils.isNotEmpty(adapter.items)){
            return;
        }
        for(BaseBean item : adapter.items){
            if(item instanceof AticleBean){
                AticleBean model = (AticleBean) item;
                // The comparison starts from the event's user id, so an article with a null userid
                // simply does not match.
                if(mssage.getUserId().equals(model.getUserid())){
                    model.setFollow_status(mssage.getFollow_status());
                }
            }
        }

        adapter.notifyDataSetChanged();
    }
}
