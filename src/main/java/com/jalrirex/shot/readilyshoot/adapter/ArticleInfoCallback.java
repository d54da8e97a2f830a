/*
 * Copies article extras from a map keyed by article id onto each matching AticleBean in the
 * adapter's items: like state, reply, view and zan counts, and the zan list. It then refreshes the
 * whole list. Items that are not AticleBean, or that have no non-empty entry in the map, keep
 * their values, and errors are ignored.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.AticleBean;

import java.util.HashMap;

import okhttp3.Call;

import core.util.base.ObjectUtils;

/**
 * 加载文章附加数据回调处理
 */
class ArticleInfoCallback extends JsonCallback<SingleResult<HashMap<String, AticleBean>>> {
    final ArticleListAdapter adapter;

    ArticleInfoCallback(ArticleListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onResponse(SingleResult<HashMap<String, AticleBean>> response) {
        // A null response or any nonzero code leaves the list untouched and skips the refresh.
        if (response != null && response.getCode() == 0) {
            HashMap<String, AticleBean> map = response.getData();
            int size = adapter.getItemCount();

            for (int i = 0; i < size; i++){
                if(adapter.items.get(i) instanceof AticleBean){
                    AticleBean item = (AticleBean) adapter.items.get(i);
                    AticleBean result = map.get(item.getArticle_id());
                    if(ObjectUtils.isNotEmpty(result)){
                        item.setLike(result.isLike());
                        item.setReply_num(result.getReply_num());
                        item.setView_num(result.getView_num());
                        item.setZan_num(result.getZan_num());
                        item.setZan_list(result.getZan_list());
                    }
                }
            }
            // The list is refreshed once after the loop rather than once per item, and this
            // happens even when nothing matched.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
