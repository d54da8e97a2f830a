/*
 * Shares the NXLPXQActivity commodity through ShareManager. It passes the commodity's title, its
 * first picture for both image arguments, its id, url and info text, and fixed caption strings.
 */
package com.jalrirex.store.ui.act;

import android.view.View;

import com.jalrirex.share.sdk.ShareManager;

/**
 * 实物兑换详情页分享监听器
 */
class LpxqShareClickListener implements View.OnClickListener {

    final NXLPXQActivity activity;
    LpxqShareClickListener(NXLPXQActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareManager.shareContent(activity.context, activity.commodity.fa_title, "橙掌柜", activity.commodity.getFapics()[0], activity.commodity.getFapics()[0], activity.commodity.fa_id, activity.commodity.getUrl(), activity.commodity.getFa_info(), "长按二维码\n阅读全文", null);
    }
}
