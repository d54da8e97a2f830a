/*
 * On a banner tap, opens the tapped item from the owner's contents list and reports an ad click
 * event built from its category, id and title.
 */
package com.jalrirex.main.util;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.AdClickEventBean;
import com.jalrirex.protollib.util.MATool;
import com.youth.banner.listener.OnBannerListener;

import core.util.base.ObjectUtils;

/* 个人中心轮播图监听 */
class BannerClickListener implements OnBannerListener {
    final UserCenterBanner owner;

    BannerClickListener(UserCenterBanner owner) {
        this.owner = owner;
    }

    public void OnBannerClick(int position) {
        // Positions outside the owner's contents list are ignored, so a tap never indexes past the
        // list.
        if (position >= 0 && position < this.owner.contents.size()) {
            ContentStruct content = this.owner.contents.get(position);
            if (ObjectUtils.isNotEmpty(content)) {
                JumpUtils.openContent(this.owner.context, content, this.owner.pageName, "");
                if (ObjectUtils.isNotEmpty(content)) {
                    AdClickEventBean clickEventBean = new AdClickEventBean();
                    // The ad id joins the category id and the content id: catid 12 and id 345 give
                    // "12::345".
                    clickEventBean.setAd_id(content.getCatid() + "::" + content.getId());
                    // The current page is the simple class name of the owner's context.
                    clickEventBean.setCurrent_page(this.owner.context.getClass().getSimpleName());
                    clickEventBean.setLabel(content.getTitle());
                    if (ObjectUtils.isNotEmpty(content.getJump())) {
                        clickEventBean.setSegmentation("");
                    }
                    MATool.getInstance().sendAdClick(this.owner.context, this.owner.pageName, clickEventBean, 1);
                }
            }
        }
    }
}
