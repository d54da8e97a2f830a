/*
 * Handles a tap on one cell of a recommend-service grid. It ignores rapid repeat taps, opens the
 * tapped menu through JumpUtils, then sends a button-click event to MATool labelled with the
 * owner's page name and the menu's name.
 */
package com.jalrirex.app.common.ui.view.recommendserviceview;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

class RecommendServiceChildItemClickListener implements AdapterView.OnItemClickListener{
    final RecommendServiceChildView owner;
    RecommendServiceChildItemClickListener(RecommendServiceChildView owner){
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(ClickUtil.isFastClick())return;

        // The position indexes the owner's menus list, which is the same list the grid adapter
        // shows, so the cell and the entry match.
        Block.MenusEntity item = owner.menus.get(position);

        //点击跳转到详情
        JumpUtils.openMenu(owner.context,item,owner.pageName);

        //点击事件统计
        BtnClickEventBean b = new BtnClickEventBean();
        b.setBtn_id(" ");
        b.setLabel(owner.pageName + "_" + item.getName());
        b.setCurrent_page(owner.context.getClass().getSimpleName());
        b.setSegmentation("");
        MATool.getInstance().sendBtnClick(owner.context, owner.pageName, b, 1);
    }
}
