/*
 * Footer actions for ZhuanTiActivity: back finishes it, share sends the loaded category page,
 * refresh goes to the view, and close does nothing.
 */
package com.jalrirex.category.activity;

import core.util.base.ObjectUtils;

import com.jalrirex.app.common.ui.view.DetailBottomView3;
import com.jalrirex.category.R;
import com.jalrirex.share.sdk.ShareManager;

class ZhuanTiFooterListener implements DetailBottomView3.OnBottomThreeClickListener {
    final ZhuanTiActivity activity;

    ZhuanTiFooterListener(ZhuanTiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onShare() {
        // Sharing does nothing until onLoadOver has stored info; the summary is the category
        // description, or the default share text when that is empty.
        if(ObjectUtils.isNotEmpty(activity.info))
        {
        	String shareSummary = "";
        	if(ObjectUtils.isNotEmpty(activity.info.getNowCat().getDescription()))
	    	{
	    		shareSummary = activity.info.getNowCat().getDescription();
	    	}else 
	    	{
	    		shareSummary = activity.getResources().getString(R.string.default_share_content);
	    	}
            ShareManager.shareWebPageWithSwitch(activity.context,activity.info.getNowCat().getUrl(),
            		activity.info.getNowCat().getImage(),activity.info.getNowCat().getThumb_share(),
            		activity.info.getNowCat().getCatname(),shareSummary,
            		activity.pageName,"content_view_share","长按二维码\n阅读全文","cat_big",null);
        }
    }

    /**
     * Delegates to zhuanTiView.refreshDelayed; the footer keeps no state of its own.
     */
    @Override
    public void onRefresh() {
        activity.zhuanTiView.refreshDelayed();
    }

    @Override
    public void onClose() {
    }
}
