/*
 * Click handler for one BannerView2 item. It opens the item's content through JumpUtils, then
 * reports an ad click for it through MATool. An item whose content is empty does nothing.
 */
package com.jalrirex.app.common.ui.view.bannerview;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.AdClickEventBean;
import com.jalrirex.protollib.util.MATool;
import core.util.base.ObjectUtils;

class ItemClickListener implements View.OnClickListener {

    final BannerView2.ItemView owner;

    ItemClickListener(BannerView2.ItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ContentStruct cs = owner.content;
        if (ObjectUtils.isNotEmpty(cs)) {
            JumpUtils.openContent(owner.bannerView.context, cs, owner.bannerView.sourceName, owner.bannerView.sourceExtra);
            AdClickEventBean bean=new AdClickEventBean();
            // The ad id joins the category id and the id, so catid 7 and id 42 give "7::42". The
            // page name is the simple class name of the banner's context.
            bean.setAd_id(cs.getCatid()+"::"+cs.getId());
            bean.setCurrent_page(owner.bannerView.context.getClass().getSimpleName());
            bean.setLabel(cs.getTitle());
            if(ObjectUtils.isNotEmpty(cs.getJump())){
                bean.setSegmentation("");
            }
            MATool.getInstance().sendAdClick(owner.bannerView.context,owner.bannerView.sourceName,bean,1);
        }
    }
}
