/*
 * Applies a map of comment counts, keyed by each article's comment content id, to the AticleBean
 * items of the adapter and then refreshes the list. A missing response, a nonzero code or empty
 * data leaves everything unchanged, and errors are ignored.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.AticleBean;

import java.util.HashMap;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 获取评论数的回调，若有数据，则更新文章的评论数
 */
class CommentCountCallback extends JsonCallback<SingleResult<HashMap<String, Integer>>> {
    final ArticleListAdapter adapter;

    CommentCountCallback(ArticleListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onResponse(SingleResult<HashMap<String, Integer>> response) {
        if(ObjectUtils.isNotEmpty(response)
                && response.getCode() == 0
                && ObjectUtils.isNotEmpty(response.getData())){
            HashMap<String, Integer> map = response.getData();

            // Any exception while walking the items is printed and swallowed, so the refresh below
            // still runs with the counts already set.
            try{
                int size = adapter.getItemCount();

                for(int i = 0; i < size; i++){
                    if(adapter.items.get(i) instanceof AticleBean) {
                        AticleBean item = (AticleBean) adapter.items.get(i);
                        // The lookup key is the comment content id, not the article id.
                        Integer count = map.get(item.getComment_contentid());
                        if (ObjectUtils.isNotEmpty(count)) {
                            item.setComment_count(count);
                        }
                    }
                }

            }catch (Exception e){ e.printStackTrace(); }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
