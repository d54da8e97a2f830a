/*
 * Handles the unfollow request for the list header. On code 0 it clears followed, sets image level
 * 0, removes one fan from channelBean and redisplays its count, toasts success and reports
 * setResultOk(false). Otherwise it toasts the server message only when one is present.
 */
package com.jalrirex.shot.view;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.app.common.util.NumberFormatUtil;

import core.util.base.HashUtils;
import com.jalrirex.shot.R;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import okhttp3.Call;

class UnfollowCallback extends JsonCallback<SingleResult<String>> {
    final ReadilyShotListHeaderView header;

    UnfollowCallback(ReadilyShotListHeaderView header) {
        this.header = header;
    }

    /**
     * Network errors are ignored, so the button and count keep showing the followed state.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onResponse(SingleResult<String> result) {
        if (ObjectUtils.isNotEmpty(result) && result.getCode() == 0) {
            header.followed = false;
            header.followButton.setImageLevel(0);
            header.channelBean.addFans(-1);
            // The count is re-read after addFans(-1), so the text reflects the decrement.
            header.followCountView.setText(
                    NumberFormatUtil.formatCountNonNegative(HashUtils.toLong(header.channelBean.getFollow_count())));
            ToastUtil.show(header.context, header.context.getString(R.string.unfollow_success));
            header.setResultOk(false);
        } else {
            if (ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result.getMessage())) {
                ToastUtil.show(header.context, result.getMessage());
            }
        }
    }
}
