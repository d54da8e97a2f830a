/*
 * Tracks one article-publish request from EditAct. onBefore sets submitting and shows a progress
 * dialog, and onError or onResponse clears both. A success closes the editor and shows the server
 * message, as a points notice when it carries the #CREDIT# marker. A failure code toasts the
 * message and keeps the editor open.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.points.notice.NoticeToast;

import okhttp3.Call;
import okhttp3.Request;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class PublishCallback extends JsonCallback<SingleResult<String>> {
    final EditAct activity;

    PublishCallback(EditAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        Logger.debug("after==");

    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        // Set before the request goes out and reset by both onError and onResponse.
        activity.submitting = true;
        Logger.debug("response==" + request.headers());
        activity.showProgressDialog("稿件提交中..");
    }

    @Override
    public void onError(Call call, Exception e) {
        Logger.debug("response==" + call.request());
        activity.dismissProgressDialog();
        activity.submitting = false;
        activity.showShortToast("稿件发布失败请重试");
    }

    @Override
    public void onResponse(SingleResult<String> response) {
        activity.dismissProgressDialog();
        activity.submitting = false;
        // A null response closes the dialog with no message. A non-zero code shows the server's
        // message and leaves the editor open for another try.
        if (response == null || response.getCode() != 0) {
            if (ObjectUtils.isNotEmpty(response)) {
                activity.showShortToast(response.getMessage());
            }
            return;
        }
        // On success the editor closes first, then the message is shown through activityContext.
        activity.finish();
        // A "#CREDIT#" marker means the message reports earned points
        if (ObjectUtils.isNotEmpty(response.getMessage()) && response.getMessage().contains("#CREDIT#")) {
            // Example: a message "Published#CREDIT#" is shown as "Published" in a notice; replace
            // strips every occurrence of the marker.
            NoticeToast.showNotice(activity.activityContext, response.getMessage().replace("#CREDIT#", ""));
        } else {
            activity.showShortToast(response.getMessage());
        }
    }
}
