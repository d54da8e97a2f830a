/*
 * Handles a tap on a service tag: it opens the tapped service's jump target, then sends a button
 * click event labeled with the view's category and the service name.
 */
package com.jalrirex.official.ui.view;

import android.view.View;

import com.jalrirex.app.common.ui.view.flowlayout.FlowLayout;
import com.jalrirex.app.common.ui.view.flowlayout.TagFlowLayout;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

class TagClickListener implements TagFlowLayout.OnTagClickListener {
    final OfficialHomeServiceView view;

    TagClickListener(OfficialHomeServiceView view) {
        this.view = view;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {

        JumpUtils.openJump(this.view.context,this.view.services.get(position).getJump(),false,"","",this.view.services.get(position));

        BtnClickEventBean bean = new BtnClickEventBean();
        bean.setBtn_id(" ");
        // For category "news" and service "Pay" the label is "news_Pay"; a category never set
        // gives "null_Pay".
        bean.setLabel(this.view.category + "_" +this.view.services.get(position).getName());
        bean.setCurrent_page(this.view.context.getClass().getSimpleName());
        bean.setSegmentation("");
        MATool.getInstance().sendBtnClick(this.view.context,"",bean,1);
        // Returning true reports the tap as handled.
        return true;
    }
}
