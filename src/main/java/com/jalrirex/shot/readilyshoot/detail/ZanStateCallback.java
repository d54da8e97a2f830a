/*
 * Receives the like details requested by getIsZan as a map keyed by article id. It picks out the
 * shown post's entry, stores it as zanArticle and redraws the like area.
 */
package com.jalrirex.shot.readilyshoot.detail;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.model.AticleBean;

import java.util.HashMap;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class ZanStateCallback extends JsonCallback<SingleResult<HashMap<String, AticleBean>>> {
    final DetailShotHeadView view;

    ZanStateCallback(DetailShotHeadView view){
        this.view=view;
    }
    @Override
    public void onResponse(SingleResult<HashMap<String, AticleBean>> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            // The lookup uses the same article id the request sent. A missing entry leaves the
            // previous zanArticle and the display unchanged.
            AticleBean zan = response.getData().get(view.article.getArticle_id());
            if (ObjectUtils.isNotEmpty(zan)) {
                view.zanArticle = zan;
                view.refreshLikeState();
            }
        }
    }

    @Override
    public void onError(Call call, Exception error) {

    }
}
