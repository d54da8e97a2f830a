package com.jalrirex.sys.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

class MenuItemClickListener2 implements AdapterView.OnItemClickListener {

    final MenuGridHolder holder;
    final String name;

    MenuItemClickListener2(MenuGridHolder holder, String name) {
        this.holder = holder;
        this.name = name;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps flagged by ClickUtil.isFastClick are dropped before both navigation and the
        // analytics event.
        if(ClickUtil.isFastClick()){
            return;
        }
        // The position indexes holder.items, the same list the grid's MenuAdapter displays.
        JumpUtils.openMenu(holder.context, holder.items.get(position), holder.items.get(position).getName());
        BtnClickEventBean click = new BtnClickEventBean();
        click.setBtn_id(" ");
        click.setCurrent_page(holder.context.getClass().getSimpleName());
        // The label is the section name, then "_", then the item name. For example, "News" and
        // "Weather" give "News_Weather".
        click.setLabel(name + "_" + holder.items.get(position).getName());
        click.setSegmentation("");
        MATool.getInstance().sendBtnClick(holder.context, name, click, 1);
    }
}
