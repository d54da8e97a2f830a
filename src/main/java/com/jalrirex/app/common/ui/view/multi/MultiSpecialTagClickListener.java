/*
 * Handles taps on the tags of a MultiSpecialView. It opens the entry at the tapped position in
 * that view's contentList. It then reports a button-click event whose label joins the view's
 * category and the entry title with an underscore. Returning true marks the tap as handled.
 */
package com.jalrirex.app.common.ui.view.multi;

import android.view.View;

import com.jalrirex.app.common.ui.view.flowlayout.FlowLayout;
import com.jalrirex.app.common.ui.view.flowlayout.TagFlowLayout;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

/**
 * 标签点击监听器
 */
class MultiSpecialTagClickListener implements TagFlowLayout.OnTagClickListener {


    final MultiSpecialView specialView;

    MultiSpecialTagClickListener(MultiSpecialView specialView) {
        this.specialView = specialView;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The tag position indexes contentList directly, so the tags must be in the same order as
        // that list.
        JumpUtils.openContent(specialView.context, specialView.contentList.get(position), "", "");
        BtnClickEventBean event = new BtnClickEventBean();
        event.setBtn_id(" ");
        event.setLabel(specialView.category + "_" + specialView.contentList.get(position).getTitle());
        event.setCurrent_page(specialView.context.getClass().getSimpleName());
        event.setSegmentation("");
        // 子项点击
        MATool.getInstance().sendBtnClick(specialView.context, specialView.pageName, event, 1);
        return true;
    }

}
