/*
 * Handles taps on recommended tags in RecommendView by opening the entry of tags at the tapped
 * position, with empty strings for the two extra arguments.
 */
package com.jalrirex.livelist.ui.view;

import android.view.View;

import com.jalrirex.app.common.ui.view.flowlayout.FlowLayout;
import com.jalrirex.app.common.ui.view.flowlayout.TagFlowLayout;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

class RecommendTagClickListener implements TagFlowLayout.OnTagClickListener{

    final RecommendView recommendView;

    RecommendTagClickListener(RecommendView rv){
        this.recommendView = rv;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        JumpUtils.openContent(recommendView.context,recommendView.tags.get(position),"","");
        // The click event is sent only while visible is false; its label joins catName and the tag
        // title, e.g. catName News and title Morning give News_Morning.
        if(!recommendView.visible){
            BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
            btnClickEventBean.setBtn_id(" ");
            btnClickEventBean.setLabel(recommendView.catName+"_"+recommendView.tags.get(position).getTitle());
            btnClickEventBean.setCurrent_page(recommendView.context.getClass().getSimpleName());
            btnClickEventBean.setSegmentation("");
            MATool.getInstance().sendBtnClick(recommendView.context,recommendView.pageName,btnClickEventBean,1);
        }
        return true;
    }
}
