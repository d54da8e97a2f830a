/*
 * Handles a tap on a multi-live gather block: opens the gather's target, then reports a
 * button-click event.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.ObjectUtils;

class JumpClickListener2 implements View.OnClickListener {
    final MultiLiveGatherHolder holder;
    final HomePageGather gather;

    JumpClickListener2(MultiLiveGatherHolder holder, HomePageGather gather) {
        this.holder = holder;
        this.gather = gather;
    }

    @Override
    public void onClick(View view) {
        JumpModel jumpModel;
        // A prebuilt jump on the gather wins; only when it is absent is one assembled from the
        // switch type and Android switch value.
        if (ObjectUtils.isNotEmpty(gather.getJump())) {
            jumpModel = gather.getJump();
        } else {
            jumpModel = new JumpModel();
            jumpModel.setSwitch_type(gather.getSwitch_type());
            jumpModel.setSwitch_value(gather.getSwitch_value_android());
        }
        JumpUtils.openJump(holder.context, jumpModel, false, "", gather.getTitle(), gather);

        //按钮点击事件统计上报
        BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
        btnClickEventBean.setBtn_id(" ");
        // The label is the holder's emptyText, an underscore and the gather title, and emptyText
        // also serves as the event name.
        String label = holder.emptyText+"_"+gather.getTitle();
        btnClickEventBean.setLabel(label);
        // Current page is the simple class name of the holder's context, such as its activity
        // class name.
        btnClickEventBean.setCurrent_page(holder.context.getClass().getSimpleName());
        btnClickEventBean.setSegmentation("");

        MATool.getInstance().sendBtnClick(holder.context, holder.emptyText, btnClickEventBean, 1);
    }
}
