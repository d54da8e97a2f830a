/*
 * Reports an ad click for the question header's content and then opens that content. The event
 * carries the content's category id and id, its title and the simple class name of the header
 * view's context. The event is sent before navigation starts.
 */
package com.jalrirex.qa.act.detail;

import android.view.View;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.AdClickEventBean;
import com.jalrirex.protollib.util.MATool;

import core.util.base.ObjectUtils;

class QaHeadAdClickListener implements View.OnClickListener {
    final DetailQaHeadView headView;
    final ContentStruct content;

    QaHeadAdClickListener(DetailQaHeadView headView, ContentStruct content) {
        this.headView = headView;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        AdClickEventBean adClickEventBean = new AdClickEventBean();
        // The ad id joins the category id and the content id with "::", so category 7 and id 42
        // give "7::42".
        adClickEventBean.setAd_id(content.getCatid() + "::" + content.getId());
        adClickEventBean.setCurrent_page(headView.context.getClass().getSimpleName());
        adClickEventBean.setLabel(content.getTitle());
        // Segmentation is set only when the content has a jump target; otherwise it stays unset on
        // the bean.
        if (ObjectUtils.isNotEmpty(content.getJump())) {
            adClickEventBean.setSegmentation("");
        }
        MATool.getInstance().sendAdClick(headView.context, "", adClickEventBean, 1);
        JumpUtils.openContent(headView.context, content, "", "");
    }
}
