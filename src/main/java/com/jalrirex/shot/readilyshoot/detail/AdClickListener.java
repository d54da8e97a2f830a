/*
 * Handles a tap on the header's ad banner. It builds an ad-click analytics event from the ad's
 * content struct, sends it, and then opens the ad's content with JumpUtils.
 */
package com.jalrirex.shot.readilyshoot.detail;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.AdClickEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.ObjectUtils;

class AdClickListener implements View.OnClickListener {
   final DetailShotHeadView view;
    final ContentStruct struct;

    AdClickListener(DetailShotHeadView view,ContentStruct struct){
        this.view=view;
        this.struct=struct;
    }

    @Override
    public void onClick(View v) {
        AdClickEventBean eventBean = new AdClickEventBean();
        // The ad id joins the category id and content id with '::'. For example, catid 7 and id 42
        // give '7::42'.
        eventBean.setAd_id(struct.getCatid() + "::" + struct.getId());
        // The page is reported as the simple class name of the header view's context, such as the
        // hosting Activity class.
        eventBean.setCurrent_page(view.context.getClass().getSimpleName());
        eventBean.setLabel(struct.getTitle());
        if (ObjectUtils.isNotEmpty(struct.getJump())) {
            eventBean.setSegmentation("");
        }
        // The event is sent before navigating, so it is recorded even when openContent leaves the
        // screen.
        MATool.getInstance().sendAdClick(view.context, "", eventBean,  1);
        JumpUtils.openContent(view.context, struct,"","");
    }
}
