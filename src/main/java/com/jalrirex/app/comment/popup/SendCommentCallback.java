/*
 * Handles the result of a post from CommentPopup. onAfter closes the progress dialog and enables
 * send again, and a network error shows a generic error toast. A response is acted on only when it
 * has a non-empty message. Code 0 dismisses the popup, gives the text to replyListener, shows the
 * message, clears the field and the stored draft, and sets commentSent. Any other code only shows
 * the message.
 */
package com.jalrirex.app.comment.popup;

import android.text.TextUtils;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.comment.R;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.prefs.CommentPrefs;
import com.jalrirex.app.points.notice.NoticeToast;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class SendCommentCallback extends JsonCallback<SingleResult<String>> {

    final CommentPopup popup;
    SendCommentCallback(CommentPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        popup.dismissProgress();
        popup.sendButton.setEnabled(true);
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtil.show(popup.activity, popup.activity.getResources().getString(R.string.common_http_error));
    }

    @Override
    public void onResponse(SingleResult<String> result) {
        if(result != null && !TextUtils.isEmpty(result.getMessage())) {
            if(result.getCode() ==0) {
                // Dismiss runs while commentSent is still false, so PopupDismissListener may save
                // the text as a draft, and clearComments below removes it again.
                popup.dismiss();
                if (popup.replyListener!=null) {
                    // Reads the text before it is cleared a few lines below.
                    popup.replyListener.onCommentSent(popup.inputEditText.getText().toString());
                }
                if (ObjectUtils.isNotEmpty(result.getMessage())&&result.getMessage().contains("#CREDIT#"))
                {
                    // The marker is removed and the rest of the message is shown through
                    // NoticeToast instead of a plain toast.
                    NoticeToast.showNotice(popup.activity,result.getMessage().replace("#CREDIT#",""));
                } else {
                    ToastUtil.show(popup.activity.getApplicationContext(), result.getMessage());
                }
                popup.inputEditText.setText("");
                popup.commentSent = true;
                CommentPrefs.clearComments(CommentPrefs.fileName);
            } else {
                // 失败
                if(ObjectUtils.isNotEmpty(result.getMessage())) {
                    ToastUtil.show(popup.activity.getApplicationContext(), result.getMessage());
                }
            }
        }
    }
}
