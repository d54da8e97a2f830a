/*
 * Applies follow statuses, keyed by author user id, to the AticleBean items of the adapter and
 * refreshes the list. It also uses up the adapter's one-shot flag. The first matched article whose
 * author equals adapter.label clears the flag. If that author is not followed, loadUser is called
 * for label after the refresh.
 */
package com.jalrirex.shot.readilyshoot.adapter;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.UserFollowStatus;
import com.jalrirex.shot.model.AticleBean;

import java.util.HashMap;

import okhttp3.Call;

import core.util.base.ObjectUtils;

class FollowStatusCallback extends JsonCallback<SingleResult<HashMap<String, UserFollowStatus>>> {
    final ArticleListAdapter adapter;

    FollowStatusCallback(ArticleListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onResponse(SingleResult<HashMap<String, UserFollowStatus>> response) {
        if (response != null && response.getCode() == 0 && ObjectUtils.isNotEmpty(response.getData())) {
            HashMap<String, UserFollowStatus> map = response.getData();
            int size = adapter.getItemCount();
            // Set at most once per response, because the flag is cleared on the first match.
            boolean issetLogin = false;
            for (int i = 0; i < size; i++) {
                if(adapter.items.get(i) instanceof AticleBean) {
                    AticleBean article = (AticleBean) adapter.items.get(i);
                    UserFollowStatus status = map.get(article.getUserid());
                    if (ObjectUtils.isNotEmpty(status)) {
                        ((AticleBean) adapter.items.get(i)).setFollow_status(status.getFollow_status());

                        // Only checked while flag is true. For example, if label is "42" and the
                        // third item is by "42", the flag is cleared there, so later items by "42"
                        // are not checked.
                        if (adapter.flag && ObjectUtils.isNotEmpty(adapter.label) && adapter.label.equals(article.getUserid())) {
                            adapter.flag = false;
                            if (!status.isFollow()) {
                                issetLogin = true;
                            }
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
            if (issetLogin) {
                adapter.loadUser(adapter.label);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
