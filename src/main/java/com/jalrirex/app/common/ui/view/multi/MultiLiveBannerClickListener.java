/*
 * Opens the clicked banner's content from the view's data list, then reports an ad click event for
 * it.
 */
package com.jalrirex.app.common.ui.view.multi;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.AdClickEventBean;
import com.jalrirex.protollib.util.MATool;
import com.youth.banner.listener.OnBannerListener;

import core.util.base.ObjectUtils;

class MultiLiveBannerClickListener implements OnBannerListener {

    final MultiLiveBannerView view;

    MultiLiveBannerClickListener(MultiLiveBannerView view) {
        this.view = view;
    }

    @Override
    public void OnBannerClick(int position) {
        ContentStruct contentStruct = view.data.get(position);
        JumpUtils.openContent(view.context, contentStruct, view.pageName, "");

        if(ObjectUtils.isNotEmpty(contentStruct)){
            AdClickEventBean adClickEventBean = new AdClickEventBean();
            // The ad id joins the category and content id with "::", so catid 12 and id 345 give
            // "12::345". The page is the simple class name of the view's context.
            adClickEventBean.setAd_id(contentStruct.getCatid() + "::" + contentStruct.getId());
            adClickEventBean.setCurrent_page(view.context.getClass().getSimpleName());
            adClickEventBean.setLabel(contentStruct.getTitle());
            if (ObjectUtils.isNotEmpty(contentStruct.getJump())) {
                // Segmentation is set to an empty string only when the content has a jump;
                // otherwise it stays unset.
                adClickEventBean.setSegmentation("");
            }
            MATool.getInstance().sendAdClick(view.context, view.pageName, adClickEventBean, 1);
        }
    }
}
