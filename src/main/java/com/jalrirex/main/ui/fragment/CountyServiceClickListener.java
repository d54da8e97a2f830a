/*
 * Opens the tapped service menu through JumpUtils with the fragment's host activity and tag, then
 * reports the click with a label made of the fragment title and the menu name.
 */
package com.jalrirex.main.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.main.ui.view.ServiceGridView;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

/**
 * 描述：地方频道-服务菜单点击监听
 *
 */
class CountyServiceClickListener implements ServiceGridView.OnMenuClickListener
 {
    private final CountyPageFragmentNew fragment;

    CountyServiceClickListener(CountyPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuClick(AdapterView<?> parent, View view, int position, long id, Block.MenusEntity selectedMenu) {
        // The menu is read from the adapter at the tapped position, not from the selectedMenu
        // argument, and it is fetched a second time for openMenu.
        Block.MenusEntity menu = (Block.MenusEntity) parent.getAdapter().getItem(position);
        JumpUtils.openMenu(fragment.hostActivity,
                (Block.MenusEntity) parent.getAdapter().getItem(position), fragment.tag);

        // The event label takes the form title_menuName, so a title "A" and a menu "B" give "A_B".
        BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
        btnClickEventBean.setBtn_id(" ");
        btnClickEventBean.setCurrent_page(fragment.hostActivity.getClass().getSimpleName());
        btnClickEventBean.setLabel(fragment.title + "_" + menu.getName());
        btnClickEventBean.setSegmentation("");
        MATool.getInstance().sendBtnClick(fragment.hostActivity , fragment.title ,
                btnClickEventBean , 1);
    }
}
