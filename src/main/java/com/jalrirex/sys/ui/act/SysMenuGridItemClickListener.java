/*
 * Opens the tapped grid menu through JumpUtils and then sends the tap to MATool as a button-click
 * event labelled with the page name and the menu name.
 */
package com.jalrirex.sys.ui.act;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

class SysMenuGridItemClickListener implements AdapterView.OnItemClickListener {
    final SysMenuGridActivity activity;

    SysMenuGridItemClickListener(SysMenuGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Fast repeat taps return here, so neither the jump nor the click event happens.
        if(ClickUtil.isFastClick()) return;
        JumpUtils.openMenu(activity.context, activity.menus.get(position), activity.menus.get(position).getName());
        //统计
        BtnClickEventBean _btn_click = new BtnClickEventBean();
        _btn_click.setBtn_id(" ");
        _btn_click.setCurrent_page(activity.context.getClass().getSimpleName());
        // The label joins the page name and the menu name with an underscore, so page "Services"
        // and menu "Tax" give "Services_Tax".
        _btn_click.setLabel(activity.pageName + "_" + activity.menus.get(position).getName());
        _btn_click.setSegmentation("");
        MATool.getInstance().sendBtnClick(activity.context, activity.pageName, _btn_click,1);
    }
}
