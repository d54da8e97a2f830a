/*
 * Handles taps on the cells that MenuRowHolder builds by hand. Each cell's tag holds its index
 * into the holder's items. A real menu entry opens that menu and reports a click event labelled
 * with the row name and the menu name. The trailing placeholder opens SysMenuListActivity with the
 * whole row entity.
 */
package com.jalrirex.sys.adapter;

import android.os.Bundle;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import core.util.base.ActivityNav;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.sys.ui.act.SysMenuListActivity;

class MenuCellClickListener implements View.OnClickListener {

    final MenuRowHolder holder;

    MenuCellClickListener(MenuRowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The tag is the index set in createMenuItemView or createMoreView, so it matches items as
        // they were at the last bind.
        int index = (Integer) view.getTag();
        BaseBean model = holder.items.get(index);
        if(model instanceof Block.MenusEntity){
            // Rapid repeat taps are dropped before any navigation or event is sent.
            if(ClickUtil.isFastClick()){
                return;
            }
            Block.MenusEntity menu = (Block.MenusEntity) model;
            JumpUtils.openMenu(holder.context, menu, menu.getName());

            BtnClickEventBean click = new BtnClickEventBean();
            click.setBtn_id(" ");
            click.setCurrent_page(holder.context.getClass().getSimpleName());
            click.setLabel(holder.name + "_" + menu.getName());
            click.setSegmentation("");
            //频道点击次数统计
            MATool.getInstance().sendBtnClick(holder.context, holder.name, click, 1);
        }else{// 查看更多
            // Only the plain BaseBean placeholder reaches this branch; the parent entity is passed
            // under the key "data".
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", holder.entity);
            ActivityNav.startActivity(holder.context, SysMenuListActivity.class, bundle);
        }
    }
}
