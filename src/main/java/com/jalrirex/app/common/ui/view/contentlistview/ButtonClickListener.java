/*
 * Handles a click on a HorizontalVideoHolder button for one HomePageGather. It builds a JumpModel
 * from the gather's switch type and Android switch value, and opens that target through JumpUtils.
 * It then sends a button-click analytics event.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

class ButtonClickListener implements View.OnClickListener {
    final HorizontalVideoHolder holder;
    final HomePageGather gather;

    ButtonClickListener(HorizontalVideoHolder holder, HomePageGather gather) {
        this.holder = holder;
        this.gather = gather;
    }

    @Override
    public void onClick(View v) {
        JumpModel jumpModel=new JumpModel();
        jumpModel.setSwitch_type(gather.getSwitch_type());
        jumpModel.setSwitch_value(gather.getSwitch_value_android());
        JumpUtils.openJump(holder.context,jumpModel,false,"",gather.getTitle(),gather);
        //dct 按钮点击事件
        BtnClickEventBean bean = new BtnClickEventBean();
        bean.setBtn_id(" ");
        // The label joins the holder's emptyText and the gather title with an underscore. The same
        // emptyText is also passed as the second argument to sendBtnClick below.
        bean.setLabel(holder.emptyText + "_" + gather.getTitle());
        bean.setCurrent_page(holder.context.getClass().getSimpleName());
        bean.setSegmentation("");
        MATool.getInstance().sendBtnClick(holder.context,holder.emptyText,bean,1);
    }
}
