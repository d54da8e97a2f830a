/*
 * Turns a tap on a gather block's title row into navigation plus an analytics report. onClick
 * first builds a JumpModel from the gather's switch type and Android switch value and opens it
 * with the holder's context, then sends a button-click event labelled with the holder's text and
 * the gather title.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

class GatherClickListener2 implements View.OnClickListener {
    final GatherViewHolder2 holder;
    final HomePageGather gatherData;

    GatherClickListener2(GatherViewHolder2 holder, HomePageGather gatherData) {
        this.holder = holder;
        this.gatherData = gatherData;
    }

    @Override
    public void onClick(View view) {
        JumpModel jumpModel = new JumpModel();
        jumpModel.setSwitch_type(gatherData.getSwitch_type());
        jumpModel.setSwitch_value(gatherData.getSwitch_value_android());
        JumpUtils.openJump(holder.context, jumpModel, false, "", gatherData.getTitle(),gatherData);

        //按钮点击事件统计上报
        BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
        btnClickEventBean.setBtn_id(" ");
        // With the holder's default empty text and a title "News", the label comes out as "_News".
        String label = holder.text+"_"+gatherData.getTitle();
        btnClickEventBean.setLabel(label);
        btnClickEventBean.setCurrent_page(holder.context.getClass().getSimpleName());
        btnClickEventBean.setSegmentation("");

        MATool.getInstance().sendBtnClick(holder.context, holder.text, btnClickEventBean, 1);
    }
}
