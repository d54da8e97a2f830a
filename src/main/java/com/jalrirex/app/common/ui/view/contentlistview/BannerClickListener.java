/*
 * Handles a tap on one page of the small banner. It looks up the tapped entry in the holder's item
 * list, opens that content, and then sends an ad-click analytics event built from the entry's
 * fields.
 */
package com.jalrirex.app.common.ui.view.contentlistview;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.AdClickEventBean;
import com.jalrirex.protollib.util.MATool;
import com.youth.banner.listener.OnBannerListener;

import core.util.base.ObjectUtils;

class BannerClickListener implements OnBannerListener {
    final SmallBannerViewHolder holder;

    BannerClickListener(SmallBannerViewHolder smallBannerViewHolder) {
        this.holder = smallBannerViewHolder;
    }

    @Override
    public void OnBannerClick(int index) {
        // The index comes from the banner and must fall inside holder.items. SmallBannerViewHolder
        // fills that list before it installs this listener.
        ContentStruct bean = (ContentStruct) holder.items.get(index);
        JumpUtils.openContent(holder.context,bean,"","");

        //DCT 事件,banner图点击
        if(ObjectUtils.isNotEmpty(bean)){
            AdClickEventBean e_DCT = new AdClickEventBean();
            // The ad id joins the category id and the item id with "::". For example, catid 12 and
            // id 345 give "12::345".
            e_DCT.setAd_id(bean.getCatid() + "::" + bean.getId());
            e_DCT.setCurrent_page(holder.context.getClass().getSimpleName());
            e_DCT.setLabel(bean.getTitle());
            if(ObjectUtils.isNotEmpty(bean.getJump())) e_DCT.setSegmentation(""); //栏目名称
            MATool.getInstance().sendAdClick(holder.context, "", e_DCT, 1);
        }
    }
}
