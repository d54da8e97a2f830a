/*
 * Takes the comment-count reply for the live broadcast screen and writes the count into the
 * activity's bottom bar; failed requests change nothing.
 */
package com.jalrirex.audio.ui.act;

import com.jalrirex.app.comment.model.CommentCountBean;
import com.jalrirex.app.common.api.JsonCallback;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;

import okhttp3.Call;

class CommentCountCallback extends JsonCallback<CommentCountBean> {
    final AudioBroadcastActivity activity;

    CommentCountCallback(AudioBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CommentCountBean response) {
        // Only a non-empty reply with code 0 updates the bar; any other reply leaves the shown
        // count unchanged.
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            int count = response.getData();
            // Counts below 1 are shown as 0, e.g. -3 shows 0 while 12 shows 12.
            if (count > 0) {
                activity.bottomView.setCommentCount(count);
            } else {
                activity.bottomView.setCommentCount(0);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // SocketException and EOFException both extend IOException, so any IOException takes this
        // branch; other exceptions are ignored without logging.
        if (e instanceof IOException || e instanceof SocketException || e instanceof EOFException) {
            Logger.debug("commentCountCallback 取消请求");
        }
    }
}
