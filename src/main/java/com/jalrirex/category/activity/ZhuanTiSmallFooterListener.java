/*
 * Footer actions for ZhuanTiSmallActivity: back finishes it, share sends the loaded category page,
 * refresh scrolls the view to the top, and close does nothing.
 */
package com.jalrirex.category.activity;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.share.sdk.ShareManager;

class ZhuanTiSmallFooterListener implements DetailBottomView3.OnBottomThreeClickListener {
    final ZhuanTiSmallActivity activity;

    ZhuanTiSmallFooterListener(ZhuanTiSmallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onShare() {
        // Does nothing before onLoadOver stores info; the description is passed as the summary
        // unchanged, with no default when it is empty.
        if(ObjectUtils.isNotEmpty(activity.info))
        {
        	String shareSummary = activity.info.getNowcat().getDescription();
            ShareManager.shareWebPageWithSwitch(activity.context,activity.info.getNowcat().getUrl(),activity.info.getNowcat().getImage(),activity.info.getNowcat().getThumb_share(),activity.info.getNowcat().getCatname(),shareSummary,activity.pageName,"content_view_share","长按二维码\n阅读全文","cat_small",null);
        }
    }

    @Override
    public void onRefresh() {
        boolean isPush = "1".equals(activity.pushFlag);
        activity.zhuanTiView.scrollToTop();
    }

    @Override
    public void onClose() {
    }
}
