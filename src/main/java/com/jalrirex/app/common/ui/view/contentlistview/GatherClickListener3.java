/*
 * When a gather's title bar is tapped, opens the gather's target and then records the tap for
 * analytics. The holder supplies the context and the page name.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

class GatherClickListener3 implements View.OnClickListener {
    final HorizontalGatherHolder holder;
    final HomePageGather gather;

    GatherClickListener3(HorizontalGatherHolder holder, HomePageGather gather2) {

        this.holder=holder;
        this.gather=gather2;
    }

    @Override
    public void onClick(View view) {
        // The target is built from the gather's switch type and Android switch value; the gather
        // itself is also passed to openJump.
        JumpModel model = new JumpModel();
        model.setSwitch_type(gather.getSwitch_type());
        model.setSwitch_value(gather.getSwitch_value_android());
        JumpUtils.openJump(holder.context,model,false,"",gather.getTitle(), gather);

        BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
        btnClickEventBean.setBtn_id(" ");
        // The label joins page name and gather title with an underscore, so "home" and "News" give
        // "home_News". The current page is the context's simple class name.
        btnClickEventBean.setLabel(holder.pageName+"_"+gather.getTitle());
        btnClickEventBean.setCurrent_page(holder.context.getClass().getSimpleName());
        btnClickEventBean.setSegmentation("");
        MATool.getInstance().sendBtnClick(holder.context, holder.pageName, btnClickEventBean,1);
    }
}
