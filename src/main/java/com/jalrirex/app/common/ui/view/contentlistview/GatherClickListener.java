/*
 * Handles a tap on a gather section's title bar. It opens the gather's jump target through
 * JumpUtils, then reports the tap to MATool as a button click labelled with the gather title. The
 * context comes from the owning GatherViewHolder, whose class simple name is also reported as the
 * current page.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import android.view.View;

import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.model.response.HomePageGather;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

class GatherClickListener implements View.OnClickListener {
    final GatherViewHolder outer;
    final HomePageGather gather;

    GatherClickListener(GatherViewHolder outer, HomePageGather gather) {
        this.outer = outer;
        this.gather = gather;
    }

    @Override
    public void onClick(View v) {
        // Jump type and the Android-specific value are copied from the gather into a fresh
        // JumpModel, and the gather and its title also go to openJump.
        JumpModel jumpModel = new JumpModel();
        jumpModel.setSwitch_type(gather.getSwitch_type());
        jumpModel.setSwitch_value(gather.getSwitch_value_android());
        JumpUtils.openJump(outer.context, jumpModel, false, "", gather.getTitle(), gather);

        BtnClickEventBean eventBean = new BtnClickEventBean();
        eventBean.setBtn_id(" ");
        // The label is the title with a leading underscore, e.g. title "News" gives "_News".
        eventBean.setLabel("_" + gather.getTitle());
        eventBean.setCurrent_page(outer.context.getClass().getSimpleName());
        eventBean.setSegmentation("");

        MATool.getInstance().sendBtnClick(outer.context, "", eventBean, 1);
    }
}
