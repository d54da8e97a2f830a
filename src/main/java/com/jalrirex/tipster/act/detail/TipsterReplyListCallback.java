/*
 * Handles the reply-list request for the detail screen. A successful, non-empty reply replaces the
 * activity's contentList in place and refreshes its adapter; any other reply hides the report
 * layout and leaves the old items. onAfter hides the loading view and sets the reply section and
 * divider from the detail's reply list and the current contentList.
 */
package com.jalrirex.tipster.act.detail;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentListResult;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class TipsterReplyListCallback extends JsonCallback<SingleResult<ContentListResult>> {

    final TipsterDetailActivity activity;

    TipsterReplyListCallback(TipsterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAfter() {
        activity.loadingView.hide();

        // The reply section stays visible only while the loaded detail has a reply list; the
        // divider shows only when contentList also has items.
        if (ObjectUtils.isNotEmpty(activity.detail) && ObjectUtils.isNotEmpty(activity.detail.getReplyList())) {
            activity.replyLayout.setVisibility(View.VISIBLE);
            if (ObjectUtils.isNotEmpty(activity.contentList)) {
                activity.dividerView.setVisibility(View.VISIBLE);
            } else {
                activity.dividerView.setVisibility(View.GONE);
            }
        } else {
            activity.replyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.reportLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(SingleResult<ContentListResult> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 &&
                ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
            activity.replyLayout.setVisibility(View.VISIBLE);
            activity.reportLayout.setVisibility(View.VISIBLE);

            // Clearing and refilling keeps the same list object that the adapter and the click
            // listener read.
            activity.contentList.clear();
            activity.contentList.addAll(response.getData().getLists());
            activity.contentListAdapter.notifyDataSetChanged();
        } else {
            activity.reportLayout.setVisibility(View.GONE);
        }
    }

}
