/*
 * Handles the network reply for the related-content list on the detail page. A successful,
 * non-empty reply replaces the activity's reportList and refreshes its adapter; any other outcome
 * hides the report section. onAfter hides the loading view.
 */
package com.jalrirex.tipster.act.detail;

import android.view.View;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.model.ContentListResult;

import core.util.base.ObjectUtils;

import okhttp3.Call;

class ContentListCallback extends JsonCallback<SingleResult<ContentListResult>> {
        final JnTipsterDetailActivity activity;

        ContentListCallback(JnTipsterDetailActivity jnTipsterDetailActivity) {
            this.activity = jnTipsterDetailActivity;
        }
        @Override // com.jalrirex.app.common.api.JsonCallback
        public void onAfter() {
            this.activity.loadingView.hide();
        }
        @Override // com.jalrirex.app.common.api.JsonCallback
        public void onError(Call call, Exception exception) {
            // A failed request hides only the report section; replyLayout is left as it was.
            this.activity.reportLayout.setVisibility(View.GONE);
        }
        @Override // com.jalrirex.app.common.api.JsonCallback
        public void onResponse(SingleResult<ContentListResult> response) {
            // Success needs code 0, non-empty data and non-empty lists. Any other reply, for
            // example code 0 with an empty list, falls through to the hide below.
            if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0 &&
                    ObjectUtils.isNotEmpty(response.getData()) && ObjectUtils.isNotEmpty(response.getData().getLists())) {
                this.activity.replyLayout.setVisibility(View.VISIBLE);
                this.activity.reportLayout.setVisibility(View.VISIBLE);
                // Clearing before adding replaces the items rather than appending, so a repeated
                // load does not duplicate rows.
                this.activity.reportList.clear();
                this.activity.reportList.addAll(response.getData().getLists());
                this.activity.reportAdapter.notifyDataSetChanged();
                // Returning early keeps the final hide from running after a success.
                return;
            }
            this.activity.reportLayout.setVisibility(View.GONE);
        }
    }
