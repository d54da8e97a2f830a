/*
 * Handles the reply to an unfollow request for one channel bean in MyFollowChannelListView. On
 * code 0 it marks the bean as not followed, lowers its fan count by one, refreshes the wrapper
 * adapter and shows a success toast. A non-zero code, a null reply or a network error changes
 * nothing.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import okhttp3.Call;

class UnfollowCallback extends JsonCallback<SingleResult<String>>{
    final MyFollowChannelListView view;
    final ReadilyShootTypeBean bean;
    UnfollowCallback(MyFollowChannelListView view , ReadilyShootTypeBean bean){
        this.view = view;
        this.bean = bean;
    }
    @Override
    public void onResponse(SingleResult<String> response) {
        if (ObjectUtils.isNotEmpty(response) && response.getCode() == 0) {
            bean.setIs_follow("0");
            bean.addFans(-1);
            view.wrapperAdapter.notifyDataSetChanged();
            ToastUtil.show(view.context, view.context.getString(R.string.unfollow_success));
        }
    }

    @Override
    public void onError(Call call, Exception e) {
    }
}
