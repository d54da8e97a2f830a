/*
 * Reacts to a tap on a ChildrenServiceView grid cell. It ignores rapid repeat taps, then opens the
 * tapped menu entry and asks the owner to request credit. Last, it sends a button-click analytics
 * event labelled with the section and menu name.
 */
package com.jalrirex.main.ui.view.service;

import android.view.View;

import com.jalrirex.app.common.adapter.ItemClickAdapter;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

class ChildrenItemClickListener implements ItemClickAdapter.OnItemClickListener {

    final ChildrenServiceView owner;

    ChildrenItemClickListener(ChildrenServiceView view){
        owner=view;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Returning early skips navigation, the credit request and the analytics event alike.
        if (ClickUtil.isFastClick()) {
            return;
        }

        JumpUtils.openMenu(owner.context,owner.menus.get(position),owner.menus.get(position).getName());
        owner.requestCredit();


        BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
        btnClickEventBean.setBtn_id(" ");
        btnClickEventBean.setCurrent_page(owner.context.getClass().getSimpleName());
        // The label joins the section and menu name with an underscore, e.g. section "Life" and
        // menu "Bills" give "Life_Bills".
        btnClickEventBean.setLabel(owner.sectionName
                + "_" + owner.menus.get(position).getName());
        btnClickEventBean.setSegmentation("");
        MATool.getInstance().sendBtnClick(owner.context, owner.sectionName, btnClickEventBean, 1);

    }

    /**
     * Long presses do nothing.
     */
    @Override
    public void onItemLongClick(View v, int position) {

    }
}
