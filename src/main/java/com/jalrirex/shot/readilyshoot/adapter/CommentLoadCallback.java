/*
 * Handles the batch comment reply for ArticleListAdapter. When the code is 0, it walks the
 * adapter's rows, gives each article the list stored under its comment content id, and then
 * redraws all rows.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.model.BatchCommentBean;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.AticleBean;

import java.util.HashMap;
import java.util.List;

import core.util.base.ObjectUtils;
import okhttp3.Call;

class CommentLoadCallback extends JsonCallback<SingleResult<HashMap<String, List<BatchCommentBean>>>>{

    final ArticleListAdapter adapter;

    CommentLoadCallback(ArticleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(Call call, Exception e) {

    }

    @Override
    public void onResponse(SingleResult<HashMap<String, List<BatchCommentBean>>> result) {
        if(ObjectUtils.isNotEmpty(result)){
            if(0 == result.getCode()){
                // Missing data becomes an empty map, so no bean changes but the redraw still
                // happens.
                HashMap<String, List<BatchCommentBean>> map = ObjectUtils.isNotEmpty(result.getData())?result.getData():new HashMap<String, List<BatchCommentBean>>();
                try {
                    int count = adapter.getItemCount();
                    for (int i = 0; i < count; i++) {
                        if(adapter.items.get(i) instanceof AticleBean){
                            AticleBean aticleBean = (AticleBean) adapter.items.get(i);
                            List<BatchCommentBean> list = map.get(aticleBean.getComment_contentid());
                            // An empty or absent list leaves the article's earlier comments in
                            // place instead of clearing them.
                            if(ObjectUtils.isNotEmpty(list)){
                                aticleBean.setCommentList(list);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure during the walk is only printed, and the notify below still
                    // runs.
                    e.printStackTrace();
                }

                adapter.notifyDataSetChanged();
            }
        }
    }
}
