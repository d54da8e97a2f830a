/*
 * Applies a successful follow to one channel item: on code 0 it marks the bean followed, adds one
 * fan, redraws the wrapper adapter and shows a success toast. Errors and non-zero codes change
 * nothing and show no message.
 */
package com.jalrirex.shot.readilyshoot;

import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;
import com.jalrirex.app.base.model.template.SingleResult;
import com.jalrirex.app.common.api.JsonCallback;
import com.jalrirex.shot.R;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import okhttp3.Call;

class FollowCallback extends JsonCallback<SingleResult<String>>{
    final MyFollowChannelListView view;
    final ReadilyShootTypeBean bean;

    FollowCallback(MyFollowChannelListView view,ReadilyShootTypeBean bean){
        this.view = view;
        this.bean = bean;
    }
    @Override
    public void onResponse(SingleResult<String> response) {
        if(ObjectUtils.isNotEmpty(response) && response.getCode() == 0){
            // Followed state is kept as the string "1".
            bean.setIs_follow("1");
            bean.addFans(1);
            view.wrapperAdapter.notifyDataSetChanged();
            ToastUtil.show(view.context,view.context.getString(R.string.follow_success));
        }
    }
    @Override
    public void onError(Call call, Exception e) {
    }

}
