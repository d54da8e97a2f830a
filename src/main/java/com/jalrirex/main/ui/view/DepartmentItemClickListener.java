/*
 * Handles a tap on an entry in DepartmentView's menu list. It opens the chosen menu, closes the
 * menu and sends a button-click event to analytics, labelled with the page name and the menu name.
 */
package com.jalrirex.main.ui.view;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.app.common.util.ClickUtil;
import com.jalrirex.app.common.util.JumpUtils;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.util.MATool;

import java.util.List;

class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
        final DepartmentView owner;
        /**
         * Items are cast to Block.MenusEntity when used, so the list must hold only that type, in
         * the same order as the adapter positions.
         */
        final List list;

        DepartmentItemClickListener(DepartmentView owner, List list) {
            this.owner = owner;
            this.list = list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rapid repeat taps are dropped so that one menu is not opened twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            JumpUtils.openMenu(owner.context, (Block.MenusEntity) list.get(position),
                    ((Block.MenusEntity) list.get(position)).getName());
            owner.dismissMenu();
            BtnClickEventBean btnClickEventBean = new BtnClickEventBean();
            btnClickEventBean.setBtn_id(" ");
            btnClickEventBean.setCurrent_page(owner.context.getClass().getSimpleName());
            // Example: page name "Home" and menu name "News" give the label "Home_News".
            btnClickEventBean.setLabel(owner.pageName + "_" + ((Block.MenusEntity) list.get(position)).getName());
            btnClickEventBean.setSegmentation("");
            MATool.getInstance().sendBtnClick(owner.context, owner.pageName, btnClickEventBean, 1);// 上报自定义功能点击

        }
    }
