/*
 * Handles the server reply to an article delete for MyPublishReadliyshootView. It removes the
 * deleted article locally only on success, reloads when nothing is left, and otherwise shows a
 * toast with the server message or a fixed fallback.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.AticleBean;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

/**
 * 删除文章结果回调
 */
class DeleteArticleCallback2 extends JsonCallback<SingleResult<Object>> {

    private final MyPublishReadliyshootView publishView;
    private final AticleBean article;

    DeleteArticleCallback2(MyPublishReadliyshootView publishView, AticleBean article) {
        this.publishView = publishView;
        this.article = article;
    }

    @Override
    public void onError(Call call, Exception e) {
        // Network failures show the shared HTTP error string and leave the list unchanged.
        ToastUtil.show(publishView.context, publishView.context.getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<Object> response) {
        // Success needs a non-null response with code 0; remove compares by equals, so the
        // captured article must be the same instance, or equal to one, held in dataList.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            publishView.dataList.remove(article);
            publishView.adapter.notifyDataSetChanged();
            // Deleting the last loaded row calls refresh so that more rows or the empty state can
            // be loaded.
            if (!ObjectUtils.isNotEmpty(publishView.dataList)) {
                publishView.refresh();
            }
        } else {
            // The server's message wins over the fallback; a null response also lands here because
            // the success check rejected it.
            if (response != null && ObjectUtils.isNotEmpty(response.getMessage())) {
                ToastUtil.show(publishView.context, response.getMessage());
            } else {
                ToastUtil.show(publishView.context, "\u5220\u9664\u5931\u8d25");
            }
        }
    }
}
